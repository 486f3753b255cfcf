package com.sellevo.dr.util;

import android.widget.RelativeLayout;

/**
 * 浮点矩形
 */
final class FloatBounds {
    float left;
    float top;
    float width;
    float height;

    FloatBounds() {
    }

    FloatBounds(float width, float height) {
        this.width = width;
        this.height = height;
    }

    FloatBounds(float left, float top, RelativeLayout.LayoutParams params) {
        this.left = left;
        this.top = top;
        this.width = params.width;
        this.height = params.height;
    }
}
