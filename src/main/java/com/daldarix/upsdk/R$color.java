package com.daldarix.upsdk;

public final class R$color {
    public static final int ups_bg_white = 2131361844;
    public static final int ups_black = 2131361845;
    public static final int ups_black_white = 2131361846;
    public static final int ups_blue = 2131361847;
    public static final int ups_divider_white = 2131361848;
    public static final int ups_extra_task_cannotdo = 2131361849;
    public static final int ups_green = 2131361850;
    public static final int ups_loading_progress = 2131361851;
    public static final int ups_main_bg_color = 2131361852;
    public static final int ups_main_black = 2131361853;
    public static final int ups_main_red = 2131361854;
    public static final int ups_normal_black = 2131361855;
    public static final int ups_red = 2131361856;
    public static final int ups_small_black = 2131361857;
    public static final int ups_text_black = 2131361858;
    public static final int ups_text_gray = 2131361859;
    public static final int ups_text_red = 2131361860;
    public static final int ups_text_white = 2131361861;
    public static final int ups_text_yellow = 2131361862;
    public static final int ups_title = 2131361863;
    public static final int ups_white = 2131361864;
    public static final int ups_yellow = 2131361865;
}
