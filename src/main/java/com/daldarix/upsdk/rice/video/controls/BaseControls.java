package com.daldarix.upsdk.rice.video.controls;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daldarix.upsdk.rice.video.VideoSettings;
import com.daldarix.upsdk.rice.video.model.VideoAdData;

/**
 * 视频上面的控制层：顶栏（剩余时间）、底栏（了解详情）、信息栏与安装面板
 */
public class BaseControls {

	static Context appContext;

	VideoAdData videoModel;
	public View controlsRoot, closeButton, installButton, topBar, bottomBar, infoBar, controlBar, loadingView;

	private final Context context;
	private final RelativeLayout container;
	private final TextView timeView;
	private final TextView clickTv;

	public BaseControls(Context context, boolean showVolume, int checkDownload) {
		this.context = context;
		appContext = context.getApplicationContext();
		container = new RelativeLayout(context);
		RelativeLayout root = new RelativeLayout(context);
		controlsRoot = root;

		timeView = new TextView(context);
		timeView.setTextColor(Color.WHITE);
		LinearLayout top = new LinearLayout(context);
		top.setGravity(Gravity.RIGHT);
		top.addView(timeView);
		// 关闭按钮：图标可由 VideoAdSetting.setCloseBtnImage 设置，点击如同返回键
		ImageView close = new ImageView(context);
		if (VideoSettings.closeBtnImagePath != null) {
			close.setImageDrawable(Drawable.createFromPath(VideoSettings.closeBtnImagePath));
		} else {
			close.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
		}
		close.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				((Activity) BaseControls.this.context).onBackPressed();
			}
		});
		top.addView(close);
		topBar = top;
		RelativeLayout.LayoutParams topLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		topLp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		root.addView(top, topLp);

		clickTv = new TextView(context);
		clickTv.setTextColor(Color.WHITE);
		LinearLayout bottom = new LinearLayout(context);
		bottom.setGravity(Gravity.RIGHT);
		bottom.addView(clickTv);
		bottomBar = bottom;
		RelativeLayout.LayoutParams bottomLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		bottomLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		root.addView(bottom, bottomLp);

		TextView info = new TextView(context);
		info.setTextColor(Color.WHITE);
		info.setText(VideoSettings.extendTips);
		infoBar = info;
		RelativeLayout.LayoutParams infoLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		infoLp.addRule(RelativeLayout.CENTER_IN_PARENT);
		root.addView(info, infoLp);

		// 加载图：视频加载完成前显示 VideoAdSetting.setLoadingLogo 设置的主、副图标
		LinearLayout loading = new LinearLayout(context);
		for (String path : new String[]{VideoSettings.loadingLogoPath, VideoSettings.loadingSubLogoPath}) {
			if (path != null) {
				ImageView logo = new ImageView(context);
				logo.setImageDrawable(Drawable.createFromPath(path));
				loading.addView(logo);
			}
		}
		loadingView = loading;
		RelativeLayout.LayoutParams loadingLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		loadingLp.addRule(RelativeLayout.CENTER_IN_PARENT);
		root.addView(loading, loadingLp);

		topBar.setVisibility(View.INVISIBLE);
		bottomBar.setVisibility(VideoSettings.hideControlBar ? View.GONE : View.INVISIBLE);
	}

	public RelativeLayout getContainer() {
		return container;
	}

	/**
	 * 把控制层放进容器
	 */
	public void prepareLayout() {
		if (controlsRoot.getParent() == null) {
			container.addView(controlsRoot, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
	}

	public TextView getClickTv() {
		return clickTv;
	}

	public void showControls() {
		controlsRoot.setVisibility(View.VISIBLE);
	}

	/**
	 * 淡出动画结束
	 */
	public void onHideComplete() {
		controlsRoot.setVisibility(View.GONE);
		controlsRoot.setAlpha(1f);
	}

	/**
	 * 剩余秒数
	 */
	public void setTime(int sec) {
		timeView.setText(sec + "s");
	}

	/**
	 * 建安装面板：安装与关闭按钮
	 */
	void createViews() {
		LinearLayout panel = new LinearLayout(context);
		panel.setGravity(Gravity.CENTER);
		Button install = new Button(context);
		install.setText("立即安装");
		Button close = new Button(context);
		close.setText("关闭");
		// 点击由整个面板（closeButton）处理
		close.setClickable(false);
		panel.addView(install);
		panel.addView(close);
		installButton = install;
		closeButton = panel;
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.CENTER_IN_PARENT);
		container.addView(panel, lp);
	}

	public void detach() {
		if (container.getParent() instanceof ViewGroup) {
			((ViewGroup) container.getParent()).removeView(container);
		}
	}
}
