package com.daldarix.upsdk.rice.libs.adsbase.bossmode;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.daldarix.upsdk.rice.libs.common.util.BitmapUtil;
import com.daldarix.upsdk.rice.libs.core.app.AppUtils;
import com.daldarix.upsdk.rice.libs.core.app.IconInfo;
import com.daldarix.upsdk.rice.libs.core.display.DisplayUtils;
import com.daldarix.upsdk.rice.libs.adsbase.res.StringIds;
import com.daldarix.upsdk.rice.libs.adsbase.res.LogoProvider;

class BossModeDialog extends Dialog {

    Context context;
    TextView appNameView;
    TextView titleView;
    TextView messageView;
    RelativeLayout contentLayout;
    TextView actionButton;
    boolean usageRequested = false;
    TextView hintView;
    TextView dividerView;
    ScrollView scrollView;
    ImageView brandIcon;
    ImageView appIcon;
    RelativeLayout iconRow;

    public BossModeDialog(Context context) {
        this(context, 0);
    }

    public BossModeDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    private Drawable createRoundedBackground(int color) {
        float radius = DisplayUtils.dpToPx(this.context, 6.0f);
        RoundRectShape shape = new RoundRectShape(
            new float[] { radius, radius, radius, radius, radius, radius, radius, radius },
            null, null);
        ShapeDrawable drawable = new ShapeDrawable(shape);
        drawable.getPaint().setColor(color);
        return drawable;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);

        String rawCode = "#ffffff";
        getWindow().setBackgroundDrawable(createRoundedBackground(Color.parseColor(rawCode)));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            scrollView = new ScrollView(this.context);
            scrollView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

            contentLayout = new RelativeLayout(this.context);
            contentLayout.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT));
            int pad = DisplayUtils.dpToPx(this.context, 8.0f);
            contentLayout.setPadding(pad, pad, pad, pad);

            titleView = new TextView(this.context);
            titleView.setId(0x1);
            titleView.setGravity(Gravity.CENTER);
            String titleText = StringIds.getDialogTitle();
            titleView.setText(titleText);
            String titleTextCode = "#333333";
            titleView.setTextColor(Color.parseColor(titleTextCode));
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21.0f);
            titleView.setPadding(0,DisplayUtils.dpToPx(this.context, 4.0f), 0, DisplayUtils.dpToPx(this.context, 12.0f));
            RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
            titleParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            contentLayout.addView(titleView, titleParams);

            messageView = new TextView(this.context);
            messageView.setId(0x2);
            String msgText = StringIds.getDialogMessage();
            messageView.setText(msgText);
            String msgText2 = "#666666";
            messageView.setTextColor(Color.parseColor(msgText2));
            messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
            messageView.setPadding(0,DisplayUtils.dpToPx(this.context, 4.0f), 0, DisplayUtils.dpToPx(this.context, 12.0f));
            RelativeLayout.LayoutParams msgParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
            msgParams.addRule(RelativeLayout.BELOW, 0x1);
            contentLayout.addView(messageView, msgParams);

            dividerView = new TextView(this.context);
            dividerView.setId(0x6);
            dividerView.setText("");
            dividerView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22.0f);
            String dividerBgCode = "#E5E5E5";
            dividerView.setBackgroundColor(Color.parseColor(dividerBgCode));
            RelativeLayout.LayoutParams dividerParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                DisplayUtils.dpToPx(this.context, 1.0f));
            dividerParams.addRule(RelativeLayout.BELOW, 0x2);
            int dm = DisplayUtils.dpToPx(this.context, 4.0f);
            dividerParams.setMargins(0, dm, 0, dm);
            contentLayout.addView(dividerView, dividerParams);

            hintView = new TextView(this.context);
            hintView.setId(0x7);
            String hintText = StringIds.getDialogHint();
            hintView.setText(hintText);
            String hintColor = "#999999";
            hintView.setTextColor(Color.parseColor(hintColor));
            hintView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
            hintView.setPadding(0, DisplayUtils.dpToPx(this.context, 4.0f), 0, DisplayUtils.dpToPx(this.context, 4.0f));
            RelativeLayout.LayoutParams hintParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
            hintParams.addRule(RelativeLayout.BELOW, 0x6);
            contentLayout.addView(hintView, hintParams);

            iconRow = new RelativeLayout(this.context);
            iconRow.setId(0x3);
            String iconRowBgCode = "#EEFFFFFF";
            iconRow.setBackgroundColor(Color.parseColor(iconRowBgCode));
            RelativeLayout.LayoutParams rowParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
            rowParams.addRule(RelativeLayout.BELOW, 0x7);
            iconRow.setLayoutParams(rowParams);
            int hpad = DisplayUtils.dpToPx(this.context, 5.0f);
            int vpad = DisplayUtils.dpToPx(this.context, 2.0f);
            iconRow.setPadding(hpad, vpad, hpad, vpad);

            appIcon = new ImageView(this.context);
            appIcon.setId(0x4);
            try {
                IconInfo icon = AppUtils.getAppInfo(this.context, this.context.getPackageName());
                if (icon != null) {
                    appIcon.setImageResource(icon.getIconResId());
                }
            } catch (Throwable ignored) {}
            RelativeLayout.LayoutParams appIconParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
            appIconParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            iconRow.addView(appIcon, appIconParams);

            brandIcon = new ImageView(this.context);
            brandIcon.setId(0x5);
            brandIcon.setImageBitmap(BitmapUtil.decodeBitmap(LogoProvider.getLogoData()));
            RelativeLayout.LayoutParams brandParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
            brandParams.addRule(RelativeLayout.CENTER_VERTICAL);
            brandParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            iconRow.addView(brandIcon, brandParams);

            appNameView = new TextView(this.context);
            appNameView.setText(AppUtils.getAppName(this.context));
            String appNameColor = "#666666";
            appNameView.setTextColor(Color.parseColor(appNameColor));
            RelativeLayout.LayoutParams appNameParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
            appNameParams.setMargins(hpad, 0, 0, 0);
            appNameParams.addRule(RelativeLayout.CENTER_VERTICAL);
            appNameParams.addRule(RelativeLayout.LEFT_OF, 0x5);
            appNameParams.addRule(RelativeLayout.RIGHT_OF, 0x4);
            iconRow.addView(appNameView, appNameParams);

            contentLayout.addView(iconRow, rowParams);

            actionButton = new TextView(this.context);
            actionButton.setId(0xa);
            String okText = StringIds.getOpenSettingsText();
            actionButton.setText(okText);
            actionButton.setTextColor(Color.WHITE);
            actionButton.setGravity(Gravity.CENTER);
            String btnBgCode = "#FC9E13";
            actionButton.setBackgroundDrawable(createRoundedBackground(Color.parseColor(btnBgCode)));
            RelativeLayout.LayoutParams btnParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
            btnParams.addRule(RelativeLayout.BELOW, 0x3);
            btnParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            btnParams.setMargins(0, DisplayUtils.dpToPx(this.context, 8.0f), 0, 0);
            actionButton.setPadding(
                DisplayUtils.dpToPx(this.context, 20.0f),
                DisplayUtils.dpToPx(this.context, 10.0f),
                DisplayUtils.dpToPx(this.context, 20.0f),
                DisplayUtils.dpToPx(this.context, 10.0f));
            actionButton.setOnClickListener(new UsageAccessClickListener(this));
            contentLayout.addView(actionButton, btnParams);

            scrollView.addView(contentLayout);
            setContentView(scrollView);
        }
    }
}
