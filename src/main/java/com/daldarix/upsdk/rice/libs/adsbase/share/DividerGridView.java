/*
 * Draws light grey separator lines over a grid of share cells once the children have been drawn.
 * Each cell gets a vertical line at its right edge unless it is in the last column, and a
 * horizontal line under it unless it is in the last row. The column count is worked out from the
 * grid width divided by the first child's width.
 */
package com.daldarix.upsdk.rice.libs.adsbase.share;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.view.View;
import android.widget.GridView;

import com.daldarix.upsdk.rice.libs.core.display.DisplayUtils;

class DividerGridView extends GridView {
  final ShareDialog dialog;

  public DividerGridView(ShareDialog dialog, Context context) {
    super(context);
    this.dialog = dialog;
  }

  // draws separator lines between the grid cells
  @Override
  protected void dispatchDraw(Canvas canvas) {  
    super.dispatchDraw(canvas); 
    View firstChild = getChildAt(0);  
    // The column count comes from measured widths: for example, a 900px grid with 300px cells
    // gives 3 columns.
    int columns = getWidth() / firstChild.getWidth();   
    int count = getChildCount();   
    // Rounds up, so 7 cells in 3 columns give 3 rows.
    int row = count % columns==0 ? count / columns : count / columns + 1; 
    Paint p = new Paint();
    p.setStyle(Style.FILL_AND_STROKE);
    p.setAntiAlias(true);
    p.setDither(true);
    p.setStrokeWidth(DisplayUtils.dpToPx(dialog.context, 1));
    p.setColor(Color.parseColor("#DDDDDD"));

    for (int i=0;i<count;i++){  
      View cellView = getChildAt(i);
      if((i+1)%columns!=0){
        // The vertical line is inset by 20% of the cell height at both top and bottom.
        canvas.drawLine(cellView.getRight(), cellView.getTop()+(int)(cellView.getHeight()*0.2), cellView.getRight(), cellView.getBottom()-(int)(cellView.getHeight()*0.2), p); 
      }
      // With 7 cells and 3 columns, columns*(row-1) is 6, so cells 1 to 6 get a bottom line and
      // cell 7, in the last row, does not.
      if(i+1<=columns*(row-1)){
        canvas.drawLine(cellView.getLeft(), cellView.getBottom(), cellView.getRight(), cellView.getBottom(), p);  
      }
    }
  }

}
