package com.daldarix.upsdk;

public final class R {
    public static final class attr {
        public static final int gif = 2130772047;
        public static final int gifViewStyle = 2130772038;
        public static final int layoutManager = 2130772065;
        public static final int mv_backgroundColor = 2130772057;
        public static final int mv_cornerRadius = 2130772058;
        public static final int mv_isRadiusHalfHeight = 2130772061;
        public static final int mv_isWidthHeightEqual = 2130772062;
        public static final int mv_strokeColor = 2130772060;
        public static final int mv_strokeWidth = 2130772059;
        public static final int paused = 2130772048;
        public static final int reverseLayout = 2130772067;
        public static final int spanCount = 2130772066;
        public static final int stackFromEnd = 2130772068;
        public static final int tl_divider_color = 2130771972;
        public static final int tl_divider_padding = 2130771973;
        public static final int tl_divider_width = 2130771974;
        public static final int tl_iconGravity = 2130772036;
        public static final int tl_iconHeight = 2130772034;
        public static final int tl_iconMargin = 2130772037;
        public static final int tl_iconVisible = 2130772035;
        public static final int tl_iconWidth = 2130772033;
        public static final int tl_indicator_anim_duration = 2130771975;
        public static final int tl_indicator_anim_enable = 2130771976;
        public static final int tl_indicator_bounce_enable = 2130771977;
        public static final int tl_indicator_color = 2130771978;
        public static final int tl_indicator_corner_radius = 2130771979;
        public static final int tl_indicator_gravity = 2130771980;
        public static final int tl_indicator_height = 2130771981;
        public static final int tl_indicator_margin_bottom = 2130771982;
        public static final int tl_indicator_margin_left = 2130771983;
        public static final int tl_indicator_margin_right = 2130771984;
        public static final int tl_indicator_margin_top = 2130771985;
        public static final int tl_indicator_style = 2130771986;
        public static final int tl_indicator_width = 2130771987;
        public static final int tl_indicator_width_equal_title = 2130771988;
        public static final int tl_tab_padding = 2130771989;
        public static final int tl_tab_space_equal = 2130771990;
        public static final int tl_tab_width = 2130771991;
        public static final int tl_textAllCaps = 2130771992;
        public static final int tl_textBold = 2130771993;
        public static final int tl_textSelectColor = 2130771994;
        public static final int tl_textUnselectColor = 2130771995;
        public static final int tl_textsize = 2130771996;
        public static final int tl_underline_color = 2130771997;
        public static final int tl_underline_gravity = 2130771998;
        public static final int tl_underline_height = 2130771999;
        public static final int ups_cp_borderWidth = 2130772210;
        public static final int ups_dpbtn_backgroud_color = 2130772217;
        public static final int ups_dpbtn_bg_second_color = 2130772218;
        public static final int ups_dpbtn_radius = 2130772216;
        public static final int ups_dpbtn_text_color = 2130772219;
        public static final int ups_dpbtn_text_covercolor = 2130772220;
        public static final int ups_rpb_max = 2130772226;
        public static final int ups_rpb_roundColor = 2130772221;
        public static final int ups_rpb_roundProgressColor = 2130772222;
        public static final int ups_rpb_roundWidth = 2130772223;
        public static final int ups_rpb_style = 2130772228;
        public static final int ups_rpb_textColor = 2130772224;
        public static final int ups_rpb_textIsDisplayable = 2130772227;
        public static final int ups_rpb_textSize = 2130772225;
    }

    public static final class drawable {
        public static final int banner_dian_blur = 2130837564;
        public static final int banner_dian_focus = 2130837565;
        public static final int btn_main_banner = 2130837566;
        public static final int custom_dialog_bg = 2130837567;
        public static final int emotion_aini = 2130837568;
        public static final int emotion_aoteman = 2130837569;
        public static final int emotion_baibai = 2130837570;
        public static final int emotion_baobao = 2130837571;
        public static final int emotion_beiju = 2130837572;
        public static final int emotion_beishang = 2130837573;
        public static final int emotion_bianbian = 2130837574;
        public static final int emotion_bishi = 2130837575;
        public static final int emotion_bizui = 2130837576;
        public static final int emotion_buyao = 2130837577;
        public static final int emotion_chanzui = 2130837578;
        public static final int emotion_xin = 2130837579;
        public static final int ups_arrow_down = 2130837618;
        public static final int ups_browser_loading = 2130837619;
        public static final int ups_btn_bg = 2130837620;
        public static final int ups_btn_head_back = 2130837621;
        public static final int ups_btn_head_setting = 2130837622;
        public static final int ups_btn_task_cannotdo = 2130837623;
        public static final int ups_btn_task_finished = 2130837624;
        public static final int ups_btn_task_normal = 2130837625;
        public static final int ups_cumenu_selector = 2130837626;
        public static final int ups_custom_dialog_bg = 2130837627;
        public static final int ups_day_task_todo = 2130837628;
        public static final int ups_default_icon = 2130837629;
        public static final int ups_detail_task_adbg = 2130837630;
        public static final int ups_icon_binder_bg = 2130837631;
        public static final int ups_item_task_bg = 2130837632;
        public static final int ups_main_btn_bg = 2130837633;
        public static final int ups_red_barbg = 2130837634;
        public static final int ups_rounded_rectangle = 2130837635;
        public static final int ups_selected_pressed = 2130837636;
        public static final int ups_setting_divider_line = 2130837637;
        public static final int ups_setting_icon_change = 2130837638;
        public static final int ups_setting_icon_guide = 2130837639;
        public static final int ups_setting_icon_userinfo = 2130837640;
        public static final int ups_setting_menu_bg = 2130837641;
        public static final int ups_task_bg = 2130837642;
        public static final int ups_task_dialog_icon = 2130837643;
        public static final int ups_task_icon_help = 2130837644;
        public static final int ups_task_no_list = 2130837645;
        public static final int ups_task_no_network = 2130837646;
        public static final int ups_toast_loading_bg = 2130837647;
        public static final int ups_user_center = 2130837648;
        public static final int ups_white_bg = 2130837649;
        public static final int uxbg_task_menu = 2130837650;
        public static final int uxc_task_menu_normal = 2130837651;
        public static final int uxc_task_menu_pressed = 2130837652;
    }

    public static final class layout {
        public static final int ad_cycle_view = 2130903067;
        public static final int fragment_upszhuan = 2130903068;
        public static final int http_util_dialog = 2130903069;
        public static final int http_util_item = 2130903070;
        public static final int ups_activity_browser = 2130903090;
        public static final int ups_activity_credit = 2130903091;
        public static final int ups_activity_day_task = 2130903092;
        public static final int ups_activity_login = 2130903093;
        public static final int ups_activity_main = 2130903094;
        public static final int ups_activity_password = 2130903095;
        public static final int ups_activity_task_detail = 2130903096;
        public static final int ups_activity_zhuan = 2130903097;
        public static final int ups_activity_zhuan_task = 2130903098;
        public static final int ups_dialog_appstore_layout = 2130903099;
        public static final int ups_dialog_binder_layout = 2130903100;
        public static final int ups_dialog_task_layout = 2130903101;
        public static final int ups_fragment_task_list = 2130903102;
        public static final int ups_include_head_layout = 2130903103;
        public static final int ups_include_head_main = 2130903104;
        public static final int ups_include_pull_head = 2130903105;
        public static final int ups_include_td_down = 2130903106;
        public static final int ups_include_td_up = 2130903107;
        public static final int ups_item_menu = 2130903108;
        public static final int ups_item_menu_layout = 2130903109;
        public static final int ups_layout_events_webview = 2130903110;
        public static final int ups_list_item_task_steps = 2130903111;
        public static final int ups_loading_dialog_layout = 2130903112;
        public static final int ups_screen_shot_layout = 2130903113;
        public static final int ups_tablayout_bottom = 2130903114;
        public static final int ups_tablayout_left = 2130903115;
        public static final int ups_tablayout_main = 2130903116;
        public static final int ups_tablayout_right = 2130903117;
        public static final int ups_tablayout_segment = 2130903118;
        public static final int ups_tablayout_top = 2130903119;
        public static final int ups_task_no_list = 2130903120;
        public static final int ups_task_no_network = 2130903121;
        public static final int ups_title_popup = 2130903122;
        public static final int ups_zhuan_object = 2130903123;
    }

    public static final class string {
        public static final int app_key = 2131034160;
        public static final int ups_dialog_appstore_body = 2131034162;
        public static final int ups_dialog_binder_body = 2131034163;
        public static final int ups_dialog_login_body = 2131034164;
        public static final int ups_dialog_task_youmi = 2131034165;
        public static final int ups_downloaded = 2131034166;
        public static final int ups_hh_refresh_loading = 2131034167;
        public static final int ups_hh_refresh_normal = 2131034168;
        public static final int ups_hh_refresh_time = 2131034169;
        public static final int ups_ic_to_board = 2131034170;
        public static final int ups_login_loading = 2131034171;
        public static final int ups_login_phone_empty = 2131034172;
        public static final int ups_login_phone_right = 2131034173;
        public static final int ups_login_succeed = 2131034174;
        public static final int ups_main_params = 2131034175;
        public static final int ups_menu_change = 2131034176;
        public static final int ups_menu_guide = 2131034177;
        public static final int ups_menu_userinfo = 2131034178;
        public static final int ups_net_check_network = 2131034179;
        public static final int ups_net_data_exception = 2131034180;
        public static final int ups_net_request_data = 2131034181;
        public static final int ups_net_time_out = 2131034182;
        public static final int ups_no_init = 2131034183;
        public static final int ups_password_captchas_empty = 2131034184;
        public static final int ups_password_captching = 2131034185;
        public static final int ups_password_logining = 2131034186;
        public static final int ups_password_pass_empty = 2131034187;
        public static final int ups_password_phone_empty = 2131034188;
        public static final int ups_password_phone_right = 2131034189;
        public static final int ups_title_login = 2131034190;
        public static final int ups_title_password = 2131034191;
        public static final int ups_title_question = 2131034192;
        public static final int ups_title_task_detail = 2131034193;
        public static final int ups_title_task_list = 2131034194;
        public static final int ups_user_no_account = 2131034195;
        public static final int ups_zhuan_menu_day = 2131034196;
        public static final int ups_zhuan_menu_down = 2131034197;
    }

    public static final class dimen {
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131099716;
    }

    public static final class style {
        public static final int Widget_GifView = 2131165477;
        public static final int ups_et_input = 2131165479;
        public static final int ups_events_dialog = 2131165480;
        public static final int ups_exit_dialog = 2131165481;
        public static final int ups_loading_dialog = 2131165482;
        public static final int ups_menu_tab = 2131165483;
        public static final int ups_task_dialog = 2131165484;
        public static final int ups_text_style = 2131165485;
    }

    public static final class color {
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

    public static final class array {
        public static final int default_smiley_texts = 2131427328;
    }

    public static final class id {
        public static final int BLOCK = 2131492876;
        public static final int BOTTOM = 2131492874;
        public static final int FILL = 2131492907;
        public static final int LEFT = 2131492889;
        public static final int NORMAL = 2131492877;
        public static final int RIGHT = 2131492890;
        public static final int STROKE = 2131492908;
        public static final int TOP = 2131492875;
        public static final int TRIANGLE = 2131492878;
        public static final int ad_rl = 2131492954;
        public static final int adv_pager = 2131492955;
        public static final int btn_dialog_cancel = 2131493038;
        public static final int btn_dialog_sure = 2131493039;
        public static final int dialog_view = 2131492968;
        public static final int dp_task_detail_download = 2131493067;
        public static final int gv_ups_main = 2131492964;
        public static final int header_arrow = 2131493055;
        public static final int header_content = 2131493050;
        public static final int header_hint_text = 2131493052;
        public static final int header_hint_time = 2131493053;
        public static final int header_progressbar = 2131493054;
        public static final int header_text_layout = 2131493051;
        public static final int item_touch_helper_previous_elevation = 2131492869;
        public static final int iv_main_ad_banner_view = 2131492965;
        public static final int iv_tab_icon = 2131493078;
        public static final int iv_task_icon = 2131493081;
        public static final int layout_task_points = 2131493062;
        public static final int ll_tap = 2131493076;
        public static final int ll_task_detail_steps = 2131493056;
        public static final int lv_ups_main = 2131493034;
        public static final int niv_day_task_icon = 2131493013;
        public static final int nslv_task_detail_steps_extra = 2131493058;
        public static final int rl_task_detail = 2131493060;
        public static final int rtv_msg_tip = 2131493079;
        public static final int share_gridView = 2131492966;
        public static final int task_list = 2131493046;
        public static final int task_swipe = 2131493045;
        public static final int the_head_layout = 2131493011;
        public static final int the_task_detail_title = 2131493033;
        public static final int title_list = 2131493080;
        public static final int tv_day_task_name = 2131493014;
        public static final int tv_day_task_openapp = 2131493017;
        public static final int tv_day_task_point = 2131493016;
        public static final int tv_day_task_steps = 2131493015;
        public static final int tv_dialog_body = 2131493037;
        public static final int tv_http_util_item = 2131492967;
        public static final int tv_loading_msg = 2131493074;
        public static final int tv_tab_title = 2131493077;
        public static final int tv_task_appname = 2131493082;
        public static final int tv_task_description = 2131493083;
        public static final int tv_task_diamond = 2131493085;
        public static final int tv_task_status = 2131493086;
        public static final int tv_task_steps = 2131493084;
        public static final int tv_task_steps_adnum = 2131493072;
        public static final int tv_task_steps_adtext = 2131493073;
        public static final int ups_btn_exchange = 2131492963;
        public static final int ups_btn_login_login = 2131493022;
        public static final int ups_btn_password_login = 2131493031;
        public static final int ups_et_login_password = 2131493020;
        public static final int ups_et_login_phone = 2131493019;
        public static final int ups_et_password_captchas = 2131493028;
        public static final int ups_et_password_newpass = 2131493030;
        public static final int ups_et_password_phone = 2131493027;
        public static final int ups_gifview_loading = 2131493009;
        public static final int ups_iv_menu_icon = 2131493069;
        public static final int ups_iv_menu_setting = 2131493049;
        public static final int ups_iv_td_icon = 2131493061;
        public static final int ups_iv_tip_icon = 2131493068;
        public static final int ups_ll_bg = 2131493008;
        public static final int ups_main_bg = 2131493024;
        public static final int ups_main_divide = 2131493025;
        public static final int ups_nwiv_image_view = 2131493075;
        public static final int ups_nwiv_td_ads = 2131493059;
        public static final int ups_sv_content = 2131492958;
        public static final int ups_sv_main_pull = 2131492957;
        public static final int ups_sv_task_detail = 2131493032;
        public static final int ups_task_msg_cancel = 2131493042;
        public static final int ups_tl_login_input = 2131493018;
        public static final int ups_tl_password_input = 2131493026;
        public static final int ups_tv_head_back = 2131493047;
        public static final int ups_tv_head_title = 2131493048;
        public static final int ups_tv_login_forget = 2131493021;
        public static final int ups_tv_login_onekey_register = 2131493023;
        public static final int ups_tv_main_total_points = 2131492960;
        public static final int ups_tv_main_uic = 2131492959;
        public static final int ups_tv_menu_desc = 2131493070;
        public static final int ups_tv_now_balance = 2131492961;
        public static final int ups_tv_password_capthas = 2131493029;
        public static final int ups_tv_task_info = 2131493040;
        public static final int ups_tv_task_list_notice = 2131493044;
        public static final int ups_tv_task_msg = 2131493041;
        public static final int ups_tv_task_stepinfos = 2131493057;
        public static final int ups_tv_td_pkgname = 2131493063;
        public static final int ups_tv_td_pkgsize = 2131493064;
        public static final int ups_tv_td_points = 2131493065;
        public static final int ups_tv_td_steps = 2131493066;
        public static final int ups_tv_today_earn = 2131492962;
        public static final int ups_wv_browser_content = 2131493010;
        public static final int ups_zhuan_task_viewpager = 2131493036;
        public static final int usp_zhuan_task_tablayout = 2131493035;
        public static final int viewGroup = 2131492956;
        public static final int vs_task_detail_stub = 2131493043;
        public static final int wv_credit_main = 2131493012;
        public static final int wv_packet_main = 2131493071;
    }

    public static final class styleable {
        public static final int[] ups_round_progressbar = {
            R.attr.ups_rpb_roundColor, R.attr.ups_rpb_roundProgressColor, R.attr.ups_rpb_roundWidth, R.attr.ups_rpb_textColor,
            R.attr.ups_rpb_textSize, R.attr.ups_rpb_max, R.attr.ups_rpb_textIsDisplayable, R.attr.ups_rpb_style
        };

        public static final int ups_round_progressbar_ups_rpb_max = 5;
        public static final int ups_round_progressbar_ups_rpb_roundColor = 0;
        public static final int ups_round_progressbar_ups_rpb_roundProgressColor = 1;
        public static final int ups_round_progressbar_ups_rpb_roundWidth = 2;
        public static final int ups_round_progressbar_ups_rpb_style = 7;
        public static final int ups_round_progressbar_ups_rpb_textColor = 3;
        public static final int ups_round_progressbar_ups_rpb_textIsDisplayable = 6;
        public static final int ups_round_progressbar_ups_rpb_textSize = 4;

        public static final int[] ups_download_progress = {
            R.attr.ups_dpbtn_radius, R.attr.ups_dpbtn_backgroud_color, R.attr.ups_dpbtn_bg_second_color, R.attr.ups_dpbtn_text_color, R.attr.ups_dpbtn_text_covercolor
        };

        public static final int ups_download_progress_ups_dpbtn_backgroud_color = 1;
        public static final int ups_download_progress_ups_dpbtn_bg_second_color = 2;
        public static final int ups_download_progress_ups_dpbtn_radius = 0;
        public static final int ups_download_progress_ups_dpbtn_text_color = 3;
        public static final int ups_download_progress_ups_dpbtn_text_covercolor = 4;

        public static final int[] UpsCircularProgress = { R.attr.ups_cp_borderWidth };

        public static final int UpsCircularProgress_ups_cp_borderWidth = 0;

        public static final int[] CommonTabLayout = {
            R.attr.tl_divider_color, R.attr.tl_divider_padding, R.attr.tl_divider_width, R.attr.tl_indicator_anim_duration,
            R.attr.tl_indicator_anim_enable, R.attr.tl_indicator_bounce_enable, R.attr.tl_indicator_color, R.attr.tl_indicator_corner_radius,
            R.attr.tl_indicator_gravity, R.attr.tl_indicator_height, R.attr.tl_indicator_margin_bottom, R.attr.tl_indicator_margin_left,
            R.attr.tl_indicator_margin_right, R.attr.tl_indicator_margin_top, R.attr.tl_indicator_style, R.attr.tl_indicator_width,
            R.attr.tl_tab_padding, R.attr.tl_tab_space_equal, R.attr.tl_tab_width, R.attr.tl_textAllCaps, R.attr.tl_textBold,
            R.attr.tl_textSelectColor, R.attr.tl_textUnselectColor, R.attr.tl_textsize, R.attr.tl_underline_color, R.attr.tl_underline_gravity,
            R.attr.tl_underline_height, R.attr.tl_iconWidth, R.attr.tl_iconHeight, R.attr.tl_iconVisible, R.attr.tl_iconGravity, R.attr.tl_iconMargin
            };

        public static final int CommonTabLayout_tl_divider_color = 0;
        public static final int CommonTabLayout_tl_divider_padding = 1;
        public static final int CommonTabLayout_tl_divider_width = 2;
        public static final int CommonTabLayout_tl_indicator_anim_duration = 3;
        public static final int CommonTabLayout_tl_indicator_anim_enable = 4;
        public static final int CommonTabLayout_tl_indicator_bounce_enable = 5;
        public static final int CommonTabLayout_tl_indicator_color = 6;
        public static final int CommonTabLayout_tl_indicator_corner_radius = 7;
        public static final int CommonTabLayout_tl_indicator_gravity = 8;
        public static final int CommonTabLayout_tl_indicator_height = 9;
        public static final int CommonTabLayout_tl_indicator_margin_bottom = 10;
        public static final int CommonTabLayout_tl_indicator_margin_left = 11;
        public static final int CommonTabLayout_tl_indicator_margin_right = 12;
        public static final int CommonTabLayout_tl_indicator_margin_top = 13;
        public static final int CommonTabLayout_tl_indicator_style = 14;
        public static final int CommonTabLayout_tl_indicator_width = 15;
        public static final int CommonTabLayout_tl_tab_padding = 16;
        public static final int CommonTabLayout_tl_tab_space_equal = 17;
        public static final int CommonTabLayout_tl_tab_width = 18;
        public static final int CommonTabLayout_tl_textAllCaps = 19;
        public static final int CommonTabLayout_tl_textBold = 20;
        public static final int CommonTabLayout_tl_textSelectColor = 21;
        public static final int CommonTabLayout_tl_textUnselectColor = 22;
        public static final int CommonTabLayout_tl_textsize = 23;
        public static final int CommonTabLayout_tl_underline_color = 24;
        public static final int CommonTabLayout_tl_underline_gravity = 25;
        public static final int CommonTabLayout_tl_underline_height = 26;
        public static final int CommonTabLayout_tl_iconWidth=27;
        public static final int CommonTabLayout_tl_iconHeight=28;
        public static final int CommonTabLayout_tl_iconVisible=29;
        public static final int CommonTabLayout_tl_iconGravity=30;
        public static final int CommonTabLayout_tl_iconMargin=31;

        public static final int[] GifView = {
            R.attr.gif, R.attr.paused };

        public static final int GifView_gif = 0;
        public static final int GifView_paused = 1;

        public static final int[] CustomTheme = {
            R.attr.gifViewStyle
        };

        public static final int CustomTheme_gifViewStyle = 0;

        public static final int[] RecyclerView = {
            android.R.attr.orientation,
            R.attr.layoutManager, R.attr.spanCount, R.attr.reverseLayout, R.attr.stackFromEnd
        };

        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_layoutManager = 1;
        public static final int RecyclerView_spanCount = 2;
        public static final int RecyclerView_reverseLayout = 3;
        public static final int RecyclerView_stackFromEnd = 4;

        public static final int[] MsgView = {
            R.attr.mv_backgroundColor, R.attr.mv_cornerRadius, R.attr.mv_strokeWidth, R.attr.mv_strokeColor,
            R.attr.mv_isRadiusHalfHeight, R.attr.mv_isWidthHeightEqual
        };

        public static final int MsgView_mv_backgroundColor = 0;
        public static final int MsgView_mv_cornerRadius = 1;
        public static final int MsgView_mv_strokeWidth = 2;
        public static final int MsgView_mv_strokeColor = 3;
        public static final int MsgView_mv_isRadiusHalfHeight = 4;
        public static final int MsgView_mv_isWidthHeightEqual = 5;
    }
}
