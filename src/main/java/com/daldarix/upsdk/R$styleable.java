package com.daldarix.upsdk;

public final class R$styleable {

	public static final int[] ups_round_progressbar = {
		R$attr.ups_rpb_roundColor, R$attr.ups_rpb_roundProgressColor, R$attr.ups_rpb_roundWidth, R$attr.ups_rpb_textColor,
		R$attr.ups_rpb_textSize, R$attr.ups_rpb_max, R$attr.ups_rpb_textIsDisplayable, R$attr.ups_rpb_style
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
		R$attr.ups_dpbtn_radius, R$attr.ups_dpbtn_backgroud_color, R$attr.ups_dpbtn_bg_second_color, R$attr.ups_dpbtn_text_color, R$attr.ups_dpbtn_text_covercolor
	};

	public static final int ups_download_progress_ups_dpbtn_backgroud_color = 1;
	public static final int ups_download_progress_ups_dpbtn_bg_second_color = 2;
	public static final int ups_download_progress_ups_dpbtn_radius = 0;
	public static final int ups_download_progress_ups_dpbtn_text_color = 3;
	public static final int ups_download_progress_ups_dpbtn_text_covercolor = 4;

	public static final int[] UpsCircularProgress = { R$attr.ups_cp_borderWidth };

	public static final int UpsCircularProgress_ups_cp_borderWidth = 0;

	public static final int[] CommonTabLayout = {
		R$attr.tl_divider_color, R$attr.tl_divider_padding, R$attr.tl_divider_width, R$attr.tl_indicator_anim_duration,
		R$attr.tl_indicator_anim_enable, R$attr.tl_indicator_bounce_enable, R$attr.tl_indicator_color, R$attr.tl_indicator_corner_radius,
		R$attr.tl_indicator_gravity, R$attr.tl_indicator_height, R$attr.tl_indicator_margin_bottom, R$attr.tl_indicator_margin_left,
		R$attr.tl_indicator_margin_right, R$attr.tl_indicator_margin_top, R$attr.tl_indicator_style, R$attr.tl_indicator_width,
		R$attr.tl_tab_padding, R$attr.tl_tab_space_equal, R$attr.tl_tab_width, R$attr.tl_textAllCaps, R$attr.tl_textBold,
		R$attr.tl_textSelectColor, R$attr.tl_textUnselectColor, R$attr.tl_textsize, R$attr.tl_underline_color, R$attr.tl_underline_gravity,
		R$attr.tl_underline_height, R$attr.tl_iconWidth, R$attr.tl_iconHeight, R$attr.tl_iconVisible, R$attr.tl_iconGravity, R$attr.tl_iconMargin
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
		R$attr.gif, R$attr.paused };

	public static final int GifView_gif = 0;
	public static final int GifView_paused = 1;

	public static final int[] CustomTheme = {
		R$attr.gifViewStyle
	};

	public static final int CustomTheme_gifViewStyle = 0;

	public static final int[] RecyclerView = {
		android.R.attr.orientation,
		R$attr.layoutManager, R$attr.spanCount, R$attr.reverseLayout, R$attr.stackFromEnd
	};

	public static final int RecyclerView_android_orientation = 0;
	public static final int RecyclerView_layoutManager = 1;
	public static final int RecyclerView_spanCount = 2;
	public static final int RecyclerView_reverseLayout = 3;
	public static final int RecyclerView_stackFromEnd = 4;

	public static final int[] MsgView = {
		R$attr.mv_backgroundColor, R$attr.mv_cornerRadius, R$attr.mv_strokeWidth, R$attr.mv_strokeColor,
		R$attr.mv_isRadiusHalfHeight, R$attr.mv_isWidthHeightEqual
	};

	public static final int MsgView_mv_backgroundColor = 0;
	public static final int MsgView_mv_cornerRadius = 1;
	public static final int MsgView_mv_strokeWidth = 2;
	public static final int MsgView_mv_strokeColor = 3;
	public static final int MsgView_mv_isRadiusHalfHeight = 4;
	public static final int MsgView_mv_isWidthHeightEqual = 5;
}
