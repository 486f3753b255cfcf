package com.daldarix.upsdk;

public final class R$dimen {
    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131099716;
}
