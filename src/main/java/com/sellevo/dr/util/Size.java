package com.sellevo.dr.util;

/**
 * 宽高
 */
final class Size {
    final int width;
    final int height;

    Size(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
