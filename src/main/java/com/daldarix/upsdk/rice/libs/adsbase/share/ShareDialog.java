/*
 * Builds a rounded share dialog in code. On creation it asks ShareOption for the options the share
 * data allows. It then stacks a title, a thin divider and a DividerGridView of option cells in a
 * RelativeLayout. Tapping a cell goes through ShareItemClickListener to ShareDispatcher. When no
 * option is available, a single error message is shown instead. The adapter, item views and grid
 * read the context, options and data fields directly.
 */
package com.daldarix.upsdk.rice.libs.adsbase.share;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daldarix.upsdk.rice.libs.core.display.DisplayUtils;

import java.util.List;

public class ShareDialog extends Dialog {

  /**
   * These ids let the RelativeLayout place the divider below the title and the grid below the
   * divider.
   */
  final private static int ID_TITLE = 1;
  final private static int ID_DIVIDER = 2;

  TextView divider;
  RelativeLayout layout;
  /**
   * Kept as passed in; ShareItemClickListener casts it to Activity, so the dialog must be built
   * with an activity.
   */
  Context context;
  TextView titleView;

  GridView gridView;
  List shareOptions;
  ShareData data;

  public ShareDialog(Context context, int theme, ShareData data) {
    super(context, theme);
    this.context = context;
    this.data = data;
  }

  public ShareDialog(Context context, ShareData data){
    // A theme of 0 makes Dialog fall back to its default dialog theme.
    this(context, 0, data);
  }

  @Override
  protected void onCreate(Bundle savedState) {
    super.onCreate(savedState);
    // requestFeature must run before setContentView, which comes later in this method.
    this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    this.setCanceledOnTouchOutside(true);
    // rounded window background
    float radii = DisplayUtils.dpToPx(context, 6);
    // The eight values give the x and y radius of each of the four corners, all 6dp. The null
    // inset keeps the shape solid.
    float[] outerRadii = new float[]{radii, radii, radii, radii, radii, radii, radii, radii};
    RoundRectShape rr = new RoundRectShape(outerRadii, null, null);
    ShapeDrawable drawable = new ShapeDrawable(rr);
    drawable.getPaint().setColor(Color.parseColor("#EEEEEE"));
    this.getWindow().setBackgroundDrawable(drawable);

    // The list is null when building fails and empty when the data allows no channel; both cases
    // lead to the error view.
    shareOptions = ShareOption.buildOptions(data);

    if(shareOptions!=null&&!shareOptions.isEmpty()){
      layout = new RelativeLayout(context);
      RelativeLayout.LayoutParams l = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      layout.setLayoutParams(l);
      int padding = DisplayUtils.dpToPx(context, 8);
      layout.setPadding(padding, padding, padding, padding);

      RelativeLayout.LayoutParams l2 = null;

      titleView = new TextView(context);
      titleView.setId(ID_TITLE);
      titleView.setGravity(Gravity.CENTER);
      titleView.setText("您可以通过以下途径分享");
      titleView.setTextColor(Color.parseColor("#4A4A4A"));
      titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
      titleView.setPadding(0, DisplayUtils.dpToPx(context, 4), 0, DisplayUtils.dpToPx(context, 12));
      l2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      l2.addRule(RelativeLayout.CENTER_HORIZONTAL);
      layout.addView(titleView, l2);

      divider = new TextView(context);
      divider.setId(ID_DIVIDER);
      divider.setText("");
      // The grey background is what shows as the line; the 1dp layout height sets its thickness,
      // not the text size.
      divider.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
      divider.setBackgroundColor(Color.parseColor("#DDDDDD"));
      l2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(context, 1));
      l2.addRule(RelativeLayout.BELOW, ID_TITLE);
      layout.addView(divider, l2);

      gridView = new DividerGridView(this, context);
      l2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      l2.addRule(RelativeLayout.BELOW, ID_DIVIDER);
      // Columns follow the option count, capped at three: for example, 5 options give 3 columns
      // and 2 rows.
      if(shareOptions.size()==1){
        gridView.setNumColumns(1);
      } else if(shareOptions.size()==2){
        gridView.setNumColumns(2);
      } else {
        gridView.setNumColumns(3);
      }
      // Stretching widens the columns to share the full grid width.
      gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
      ShareAdapter adapter = new ShareAdapter(this);
      gridView.setAdapter(adapter);
      gridView.setOnItemClickListener(new ShareItemClickListener(this, adapter));
      layout.addView(gridView, l2);
      this.setContentView(layout);
    } else {
      TextView view = new TextView(context);
      int padding = DisplayUtils.dpToPx(context, 10);
      view.setPadding(padding, padding, padding, padding);
      view.setText("错误：当前广告不支持分享");
      view.setTextColor(Color.parseColor("#4A4A4A"));
      view.setGravity(Gravity.CENTER);
      view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
      view.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
      // In the no-option case, the error text fills the dialog window.
      this.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
  }
}
