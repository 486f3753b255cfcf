/*
 * Extends JsViewConfig with screen-layout settings: two ratios clamped to the range 0 to 1, two
 * margins, fixed width and height, a full-screen flag and a position. resolveWidth and
 * resolveHeight turn these into sizes using the DisplayUtils screen dimensions. They scale by the
 * ratios when both are positive, and otherwise return one margin chosen by whether the screen is
 * wider than it is tall.
 */
package com.daldarix.upsdk.rice.libs.adsbase.js.bridge;

import android.content.Context;

import com.daldarix.upsdk.rice.libs.core.display.DisplayUtils;

public class JsScreenConfig extends JsViewConfig {
    private int position;

    /**
     * Both fixed sizes start at -9999 until set, and neither resolve method reads them.
     */
    private int fixedWidth = -9999;
    private int fixedHeight = -9999;
    private int leftMargin = 0;
    private int rightMargin = 0;
    private double widthRatio = 0.0d;
    private double heightRatio = 0.0d;
    private boolean fullScreen = false;

    public JsScreenConfig(int height, int width) {
        super(height, width);
    }

    // Uses the ratio when both ratios are set, otherwise picks a value by orientation
    public int resolveWidth(Context ctx) {
        try {
            DisplayUtils dmu = DisplayUtils.getInstance(ctx);
            if (this.heightRatio > 0.0d && this.widthRatio > 0.0d) {
                // Both ratios must be positive to take this branch; for example, a 1080-wide
                // screen with width ratio 0.5 yields 540, and the int cast truncates any fraction.
                return (int) (dmu.getScreenWidth() * this.widthRatio);
            }
            // Returns rightMargin when the screen is wider than tall and leftMargin otherwise;
            // resolveHeight makes the opposite choice.
            return dmu.getScreenWidth() > dmu.getScreenHeight() ? this.rightMargin : this.leftMargin;
        } catch (Throwable th) {
            // Any failure, including one from DisplayUtils, yields 0.
            return 0;
        }
    }

    public void setWidthRatio(double val) {
        // Out-of-range input is clamped, so 1.5 is stored as 1.0 and -0.2 as 0.0; a stored 0
        // disables ratio sizing in both resolve methods.
        if (val < 0.0d) {
            val = 0.0d;
        }
        if (val > 1.0d) {
            val = 1.0d;
        }
        this.widthRatio = val;
    }

    public void setFullScreen(boolean full) {
        this.fullScreen = full;
    }

    public int resolveHeight(Context ctx) {
        try {
            DisplayUtils dmu = DisplayUtils.getInstance(ctx);
            if (this.heightRatio > 0.0d && this.widthRatio > 0.0d) {
                return (int) (dmu.getScreenHeight() * this.heightRatio);
            }
            // For example, on a 1920x1080 landscape screen with no ratios set this returns
            // leftMargin, while resolveWidth returns rightMargin.
            return dmu.getScreenWidth() > dmu.getScreenHeight() ? this.leftMargin : this.rightMargin;
        } catch (Throwable th) {
            return 0;
        }
    }

    public void setHeightRatio(double val) {
        if (val < 0.0d) {
            val = 0.0d;
        }
        if (val > 1.0d) {
            val = 1.0d;
        }
        this.heightRatio = val;
    }

    public void setFixedWidth(int val) {
        this.fixedWidth = val;
    }

    public void setFixedHeight(int val) {
        this.fixedHeight = val;
    }

    public void setLeftMargin(int val) {
        this.leftMargin = val;
    }

    public void setRightMargin(int val) {
        this.rightMargin = val;
    }

    public int getFixedWidth() {
        return this.fixedWidth;
    }

    public int getFixedHeight() {
        return this.fixedHeight;
    }

    public int getLeftMargin() {
        return this.leftMargin;
    }

    public int getRightMargin() {
        return this.rightMargin;
    }

    public boolean isFullScreen() {
        return this.fullScreen;
    }

    public double getWidthRatio() {
        return this.widthRatio;
    }

    public double getHeightRatio() {
        return this.heightRatio;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
