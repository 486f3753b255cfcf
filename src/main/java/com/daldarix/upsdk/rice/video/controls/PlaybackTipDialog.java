/*
 * Builds a modal message dialog entirely in code: a full-screen root with a radial backdrop, a
 * centred rounded panel holding a message picked by messageType, and one or two buttons below it.
 * buildLayout runs once from the constructor. All buttons share the single listener passed in, so
 * that listener tells them apart by view ID. Exceptions during building are swallowed, which can
 * leave the dialog partly built.
 */
package com.daldarix.upsdk.rice.video.controls;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.daldarix.upsdk.rice.libs.core.display.DisplayUtils;

public class PlaybackTipDialog extends Dialog {
	/**
	 * Types 1 to 8 get text and buttons; any other value leaves the message empty and adds no
	 * button.
	 */
	public int messageType;
	/**
	 * Read only for type 1 while building, where null selects the built-in exit warning; the empty
	 * initial value is replaced by the constructor even with null.
	 */
	private String message = "";
	private TextView messageView;
	private RelativeLayout panel;
	/**
	 * With both gradient stops at 0.5, the backdrop switches sharply from the first colour to
	 * black at half the radius instead of blending.
	 */
	private final int[] gradientColors = {Color.parseColor("#88000000"), Color.BLACK};
	private final int textColor = Color.parseColor("#646472");
	private View.OnClickListener clickListener;
	private Context context;
	private static int accentColor = Color.parseColor("#DA2624");
	private static int theme = android.R.style.Theme_Translucent_NoTitleBar;
	/**
	 * Eight radii in pixels, x and y for each corner; largeRadii shapes the panel layers and
	 * smallRadii the buttons.
	 */
	private static float[] largeRadii = {15, 15, 15, 15, 15, 15, 15, 15};
	private static int borderColor = Color.parseColor("#CCCCCC");
	private static float[] smallRadii = {10, 10, 10, 10, 10, 10, 10, 10};
	

	/**
	 * context is set before buildLayout because dpToPx and every view constructor use it. Because
	 * the dialog is not cancelable, back presses don't close it and dismissal is left to code such
	 * as the passed listener; with a null listener the buttons do nothing.
	 */
	public PlaybackTipDialog(Context context, int messageType, String message, View.OnClickListener clickListener) {
		super(context, theme);
		try {
			this.context = context;
			this.clickListener = clickListener;
			this.message = message;
			buildLayout(messageType);
			setCancelable(false);
		} catch (Exception e) {
		}
	}
	/**
	 * Scales by display density and truncates: at density 2.0, 40 dp gives 80 px and 1.5 dp gives
	 * 3.
	 */
	private int dpToPx(float dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
	}
	/**
	 * Stacks three rounded rects, and each layer's padding insets the next: the translucent dark
	 * layer pads 2 dp at the bottom, the white one 1 dp all round, so the grey fill sits on a
	 * white rim over a dark bottom edge.
	 */
	@SuppressWarnings("deprecation")
	private void applyBackground() {
		try {
			int shadowWidth = dpToPx(1);
			// Below API 14 the panel gets no background.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				return;
			}
			ShapeDrawable baseDrawable = new ShapeDrawable(new RoundRectShape(largeRadii, null, null));
			baseDrawable.getPaint().setColor(Color.parseColor("#EEEEEE"));
			ShapeDrawable shadowDrawable = new ShapeDrawable(new RoundRectShape(largeRadii, null, null));
			shadowDrawable.getPaint().setColor(Color.parseColor("#FFFFFF"));
			shadowDrawable.setPadding(shadowWidth, shadowWidth, shadowWidth, shadowWidth);
			ShapeDrawable borderDrawable = new ShapeDrawable(new RoundRectShape(largeRadii, null, null));
			borderDrawable.getPaint().setColor(Color.parseColor("#60000000"));
			borderDrawable.setPadding(0, 0, 0, dpToPx(2));
			// Bottom layer first, the light fill on top
			Drawable[] layers = new Drawable[]{ borderDrawable, shadowDrawable, baseDrawable};
			LayerDrawable finalDrawable = new LayerDrawable(layers);
			if (this.panel != null) {
				try {
					// Below API 16, or when setBackground throws, only the flat grey layer is
					// applied, without rim or edge.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
						this.panel.setBackground(finalDrawable);  
					}else{
						this.panel.setBackgroundDrawable(baseDrawable);
					}
				} catch (Throwable e) {
					this.panel.setBackgroundDrawable(baseDrawable); 
				}
			}
		} catch (Exception e) {
		}
	}
	/**
	 * Screen size stays 0 if DisplayUtils throws, which makes the panel width 0 and leaves the
	 * gradient centred at the origin.
	 */
	private void buildLayout(int messageType) {
		try {
			int screenWidth = 0;
			int screenHeight = 0;
			this.messageType = messageType;
			
			DisplayUtils deviceHelper = DisplayUtils.getInstance(context);
			try {
				screenWidth = deviceHelper.getScreenWidth();
				screenHeight = deviceHelper.getScreenHeight();
			} catch (Throwable t) {
				t.printStackTrace();
			}
			
			RelativeLayout root = new RelativeLayout(context);
			
			boolean landscape = (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
			// The backdrop is drawn only above API 16; otherwise root gets no background.
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN){
				ShapeDrawable backgroundDrawable = new ShapeDrawable();
				RadialGradient radialGradient;
				// Landscape swaps the centre to (height/2, width/2); the radius is 7/8 of the
				// width either way. For a 1080x1920 portrait screen: centre (540, 960), radius
				// 945, colour edge near 472.
				if ( landscape ) {
					radialGradient = new RadialGradient(screenHeight / 2, screenWidth / 2, screenWidth * 7 / 8, gradientColors, new float[]{0.5f, 0.5f}, Shader.TileMode.CLAMP);
				} else {
					radialGradient = new RadialGradient(screenWidth / 2, screenHeight / 2, screenWidth * 7 / 8, gradientColors, new float[]{0.5f, 0.5f}, Shader.TileMode.CLAMP);
						
				}
				backgroundDrawable.getPaint().setShader(radialGradient);
				try{
				root.setBackground(backgroundDrawable);  
				}catch(Exception e){
					root.setBackgroundDrawable(backgroundDrawable);
				}
			}
			setContentView(root, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			int panelWidth;
			int panelHeight;
			// In portrait the width is 80% of screen width, so 1080 gives 864; any other
			// orientation uses half the screen height.
			if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
				panelWidth = (int) (screenWidth * 0.8);
				panelHeight = (int) (panelWidth * 0.8);
			} else {
				panelWidth = (int) (screenHeight * 0.5);
				panelHeight = (int) (screenWidth * 0.5);
			}
			this.panel = new RelativeLayout(context);
			LayoutParams panelParams = new LayoutParams(panelWidth, LayoutParams.WRAP_CONTENT);
			// MATCH_PARENT equals RelativeLayout.TRUE (-1), so this switches the centring rule on.
			panelParams.addRule(RelativeLayout.CENTER_IN_PARENT, LayoutParams.MATCH_PARENT);
			// Must come after the panel is created, since applyBackground does nothing while panel
			// is null.
			applyBackground();
			root.addView(this.panel, panelParams);
			this.messageView = new TextView(context);
			// The button row is placed BELOW ID 3007, so this ID and that rule must change
			// together.
			this.messageView.setId(3007);
			this.messageView.setTextSize(18f);
			this.messageView.setTextColor(textColor);
			this.messageView.setEms(11);
			this.messageView.setLineSpacing(0, 1.5f);
			switch (messageType) {
			
			// Only type 1 uses the caller's message; an empty string shows as empty, and only null
			// brings in the default text.
			case 1:
				if (message == null) {
					this.messageView.setText("退出将无法获取奖励 \n确定要退出吗？");
				} else {
					this.messageView.setText(message);
				}
				break;
			case 2:
				this.messageView.setText("当前网络异常！\n不能正常播放！");
				break;
			case 3:
				this.messageView.setText("当前网络在非WiFi状态下，播放有流量损耗");
				break;
			case 4:
				this.messageView.setText("今天已无可播放视频！\n请明天再试。");
				break;
			case 5:
				this.messageView.setText("暂时无可播放视频！\n请稍后再试。");
				break;
			case 6:
				this.messageView.setText("是否下载此APP？");
				break;
			case 7:
				this.messageView.setText("请将手机时间调整为正确的时间！");
				break;
			case 8:
				this.messageView.setText("设备无法获取广告。播放失败！");
				break;
			}
			this.messageView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
			RelativeLayout.LayoutParams msgLp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			msgLp.topMargin = dpToPx(30);
			msgLp.leftMargin = dpToPx(20);
			msgLp.rightMargin = dpToPx(20);
			msgLp.bottomMargin = dpToPx(20);
			panel.addView(this.messageView, msgLp);
			
			final int buttonPadding = dpToPx(4);
			final int buttonHorizontalPadding = dpToPx(20);
			LinearLayout buttonLayout = new LinearLayout(context);
			buttonLayout.setId(3);
			buttonLayout.setPadding(buttonPadding, buttonPadding, buttonPadding, buttonPadding);
			final int height = dpToPx(40);
			// Types 1, 3 and 6 get a light grey exit button plus an accent-coloured action button;
			// 2, 4, 5, 7 and 8 get one accent-coloured confirm button.
			switch (messageType) {
			case 1:
			case 3:
			case 6:
				// Two buttons: exit and continue/download
				final Button cancelButton = new Button(context, null, android.R.attr.buttonStyleInset);
				cancelButton.setId(3004);
				cancelButton.setTextSize(16f);
				cancelButton.setPadding(buttonHorizontalPadding, 0, buttonHorizontalPadding, 0);
				cancelButton.setText(" 退出 ");
				cancelButton.setMaxLines(1);
				cancelButton.setTextColor(textColor);
				this.styleButton(cancelButton, borderColor);
				if (clickListener != null) {
					cancelButton.setOnClickListener(clickListener);
				}
				// Exit is 3004, type 1's action is 3005 and types 3 and 6 share 3006, so the
				// listener needs messageType as well to tell those two apart.
				Button clickButton = new Button(context, null, android.R.attr.buttonStyleInset);
				if (messageType == 1) {
					clickButton.setId(3005);
				} else {
					clickButton.setId(3006);
				}
				if (messageType == 6) {
					clickButton.setText(" 下载 ");
				} else {
					clickButton.setText(" 继续 ");
				}
				clickButton.setTextSize(16f);
				clickButton.setTextColor(Color.WHITE);
				clickButton.setPadding(buttonHorizontalPadding, 0, buttonHorizontalPadding, 0);
				clickButton.setMaxLines(1);
				this.styleButton(clickButton, accentColor);
				if (clickListener != null) {
					clickButton.setOnClickListener(clickListener);
				} 
				// Only the exit button carries the 20 dp right margin that spaces the pair; both
				// buttons are 40 dp tall.
				LinearLayout.LayoutParams exitLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, height);
				exitLayoutParams.rightMargin = dpToPx(20);
				cancelButton.setLayoutParams(exitLayoutParams);
				buttonLayout.addView(cancelButton);
				clickButton.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, height));
				buttonLayout.addView(clickButton);
				break;
			case 2:
			case 4:
			case 5:
			case 7:
			case 8:
				// Single confirm button
				Button alertButton = new Button(context, null, android.R.attr.buttonStyleInset);
				alertButton.setId(3003);
				alertButton.setTextSize(16f);
				alertButton.setText(" 确定 ");
				alertButton.setTextColor(Color.WHITE);
				this.styleButton(alertButton, accentColor);
				if (clickListener != null) {
					alertButton.setOnClickListener(clickListener);
				}
				alertButton.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, height));
				buttonLayout.addView(alertButton);
				break;
			}
			RelativeLayout.LayoutParams linearLp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			linearLp.addRule(RelativeLayout.CENTER_HORIZONTAL, LayoutParams.MATCH_PARENT);
			// Keeps the row under the message view; the CENTER_HORIZONTAL rule above uses the same
			// TRUE trick.
			linearLp.addRule(RelativeLayout.BELOW, 3007);
			linearLp.topMargin = dpToPx(10);
			buttonLayout.setLayoutParams(linearLp);
			panel.setPadding(0, 0, 0, dpToPx(14));
			panel.addView(buttonLayout);
		} catch (Exception e) {
		}
	}
	/**
	 * Replaces the background with a flat rounded rect in the given colour. The drawable's 40 dp
	 * side padding becomes the view's padding, so it overrides the 20 dp set before this call.
	 */
	@SuppressWarnings("deprecation")
	public void styleButton(View button, int color) {
		try {
			ShapeDrawable defaultShape = new ShapeDrawable(new RoundRectShape(smallRadii, null, null));
			defaultShape.getPaint().setColor(color);
			defaultShape.setPadding(dpToPx(40), 0, dpToPx(40), 0);
			try {
				// If this throws, the deprecated setter is tried once more; a second failure
				// leaves the default background.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
					button.setBackground(defaultShape);   
				} else {
					button.setBackgroundDrawable(defaultShape);
				}
			} catch (Exception e) {
				try {
					button.setBackgroundDrawable(defaultShape); 
				} catch (Exception e2) {
				}
			}
		} catch (Exception e) {
		}
	}
	/**
	 * Changes the shown text for any messageType once messageView exists; before that only the
	 * field is updated.
	 */
	public void setMessage(String text) {
		this.message = text;
		if (this.messageView != null) {
			this.messageView.setText(text);
		}
	}
}
