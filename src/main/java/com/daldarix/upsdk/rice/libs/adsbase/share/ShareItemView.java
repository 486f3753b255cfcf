/*
 * One grid cell of the share dialog, built in code: an icon centred at the top and a small centred
 * label placed below it. ShareAdapter creates each cell once and rebinds it through setIcon and
 * setLabel whenever the grid reuses it.
 */
package com.daldarix.upsdk.rice.libs.adsbase.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daldarix.upsdk.rice.libs.core.display.DisplayUtils;

class ShareItemView extends RelativeLayout {
  private ImageView iconView;
  private TextView labelView;
  final ShareDialog dialog;

  public ShareItemView(ShareDialog dialog, Context context) {
    super(context);
    this.dialog = dialog;
    // Padding is 5dp left and right and 10dp top and bottom, converted with the dialog's context.
    setPadding(DisplayUtils.dpToPx(dialog.context, 5), DisplayUtils.dpToPx(dialog.context, 10), DisplayUtils.dpToPx(dialog.context, 5), DisplayUtils.dpToPx(dialog.context, 10));

    iconView = new ImageView(dialog.context);
    // These ids only need to be unique inside this cell; they let the label's BELOW rule point at
    // the icon.
    iconView.setId(0x100);
    final RelativeLayout.LayoutParams l = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    l.addRule(RelativeLayout.CENTER_HORIZONTAL);
    // The icon's layout asks to fill the cell, and FIT_CENTER scales the bitmap inside it while
    // keeping its aspect ratio.
    iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
    addView(iconView, l);

    labelView = new TextView(dialog.context);
    labelView.setId(0x101);
    labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
    labelView.setTextColor(Color.parseColor("#4A4A4A"));
    labelView.setGravity(Gravity.CENTER);
    RelativeLayout.LayoutParams l2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    labelView.setPadding(0, DisplayUtils.dpToPx(dialog.context, 2), 0, 0);
    l2.addRule(RelativeLayout.CENTER_HORIZONTAL);
    // Places the label under the icon, centred horizontally, with 2dp of top padding separating
    // them.
    l2.addRule(RelativeLayout.BELOW, 0x100);
    addView(labelView, l2);
  }

  public void setIcon(Bitmap bm){
    this.iconView.setImageBitmap(bm);
  }

  public void setLabel(String s){
    this.labelView.setText(s);
  }
}
