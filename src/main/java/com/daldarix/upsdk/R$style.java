package com.daldarix.upsdk;

public final class R$style {
    public static final int Widget_GifView = 2131165477;
    public static final int ups_et_input = 2131165479;
    public static final int ups_events_dialog = 2131165480;
    public static final int ups_exit_dialog = 2131165481;
    public static final int ups_loading_dialog = 2131165482;
    public static final int ups_menu_tab = 2131165483;
    public static final int ups_task_dialog = 2131165484;
    public static final int ups_text_style = 2131165485;
}
