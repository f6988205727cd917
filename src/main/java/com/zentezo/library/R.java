package com.zentezo.library;

public final class R {
    public static final class array {
        public static final int photo = 2131165184;
    }

    public static final class attr {
        public static final int alpha_factor = 2130772001;
        public static final int border_color = 2130771975;
        public static final int border_width = 2130771974;
        public static final int cb_color = 2130771972;
        public static final int cb_pressedRingWidth = 2130771973;
        public static final int centered = 2130771968;
        public static final int circleFillColor = 2130771983;
        public static final int circleGap = 2130771985;
        public static final int circleRadius = 2130771984;
        public static final int circleStrokeColor = 2130771982;
        public static final int circleStrokeWidth = 2130771981;
        public static final int circular_parallax = 2130772004;
        public static final int clipPadding = 2130772027;
        public static final int deleteLine = 2130771994;
        public static final int empty = 2130771989;
        public static final int fadeDelay = 2130772039;
        public static final int fadeLength = 2130772040;
        public static final int fades = 2130772038;
        public static final int fillColor = 2130771976;
        public static final int footerColor = 2130772028;
        public static final int footerIndicatorHeight = 2130772031;
        public static final int footerIndicatorStyle = 2130772030;
        public static final int footerIndicatorUnderlinePadding = 2130772032;
        public static final int footerLineHeight = 2130772029;
        public static final int footerPadding = 2130772033;
        public static final int gapWidth = 2130771997;
        public static final int inner_parallax_factor = 2130772002;
        public static final int linePosition = 2130772034;
        public static final int lineWidth = 2130771996;
        public static final int pageColor = 2130771977;
        public static final int parallax_factor = 2130772000;
        public static final int parallax_views_num = 2130772003;
        public static final int pstsDividerColorWe = 2130772049;
        public static final int pstsDividerPaddingWe = 2130772052;
        public static final int pstsIndicatorColorWe = 2130772047;
        public static final int pstsIndicatorHeightWe = 2130772050;
        public static final int pstsScrollOffsetWe = 2130772054;
        public static final int pstsSelectedTabTextColor = 2130772059;
        public static final int pstsShouldExpandWe = 2130772056;
        public static final int pstsTabBackgroundWe = 2130772055;
        public static final int pstsTabPaddingLeftRightWe = 2130772053;
        public static final int pstsTextAllCapsWe = 2130772057;
        public static final int pstsUnderlineColorWe = 2130772048;
        public static final int pstsUnderlineHeightWe = 2130772051;
        public static final int pstsVisibleCount = 2130772058;
        public static final int radius = 2130771978;
        public static final int rateIcon = 2130771999;
        public static final int rateValue = 2130771998;
        public static final int selectedBold = 2130772035;
        public static final int selectedColor = 2130771969;
        public static final int snap = 2130771979;
        public static final int strokeColor = 2130771980;
        public static final int strokeWidth = 2130771970;
        public static final int tbBackgroundColor = 2130772026;
        public static final int text = 2130771986;
        public static final int textColor = 2130771987;
        public static final int textSize = 2130771988;
        public static final int titlePadding = 2130772036;
        public static final int topPadding = 2130772037;
        public static final int underLine = 2130771995;
        public static final int unselectedColor = 2130771971;
        public static final int vpiCirclePageIndicatorStyle = 2130772041;
        public static final int vpiIconPageIndicatorStyle = 2130772042;
        public static final int vpiLinePageIndicatorStyle = 2130772043;
        public static final int vpiTabPageIndicatorStyle = 2130772045;
        public static final int vpiTitlePageIndicatorStyle = 2130772044;
        public static final int vpiUnderlinePageIndicatorStyle = 2130772046;
    }

    public static final class bool {
        public static final int default_circle_indicator_centered = 2131230720;
        public static final int default_circle_indicator_snap = 2131230721;
        public static final int default_line_indicator_centered = 2131230722;
        public static final int default_title_indicator_selected_bold = 2131230723;
        public static final int default_underline_indicator_fades = 2131230724;
    }

    public static final class color {
        public static final int black = 2131296269;
        public static final int commom_bg = 2131296281;
        public static final int default_circle_indicator_fill_color = 2131296290;
        public static final int default_circle_indicator_page_color = 2131296291;
        public static final int default_circle_indicator_stroke_color = 2131296292;
        public static final int default_line_indicator_selected_color = 2131296293;
        public static final int default_line_indicator_unselected_color = 2131296294;
        public static final int default_title_indicator_footer_color = 2131296295;
        public static final int default_title_indicator_selected_color = 2131296296;
        public static final int default_title_indicator_text_color = 2131296297;
        public static final int default_underline_indicator_selected_color = 2131296298;
        public static final int font_black = 2131296302;
        public static final int font_gray = 2131296303;
        public static final int font_hint = 2131296304;
        public static final int line = 2131296308;
        public static final int lz_theme_color = 2131296310;
        public static final int mask_color = 2131296311;
        public static final int possible_result_points = 2131296318;
        public static final int red = 2131296320;
        public static final int result_view = 2131296321;
        public static final int umeng_comm_lv_header_color1 = 2131296337;
        public static final int umeng_comm_lv_header_color2 = 2131296338;
        public static final int umeng_comm_lv_header_color3 = 2131296339;
        public static final int umeng_comm_lv_header_color4 = 2131296340;
        public static final int viewfinder_mask = 2131296354;
        public static final int vpi__background_holo_dark = 2131296355;
        public static final int vpi__background_holo_light = 2131296356;
        public static final int vpi__bright_foreground_disabled_holo_dark = 2131296357;
        public static final int vpi__bright_foreground_disabled_holo_light = 2131296358;
        public static final int vpi__bright_foreground_holo_dark = 2131296359;
        public static final int vpi__bright_foreground_holo_light = 2131296360;
        public static final int vpi__bright_foreground_inverse_holo_dark = 2131296361;
        public static final int vpi__bright_foreground_inverse_holo_light = 2131296362;
        public static final int vpi__dark_theme = 2131296367;
        public static final int white = 2131296364;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131361795;
        public static final int activity_vertical_margin = 2131361796;
        public static final int default_circle_indicator_radius = 2131361805;
        public static final int default_circle_indicator_stroke_width = 2131361806;
        public static final int default_line_indicator_gap_width = 2131361807;
        public static final int default_line_indicator_line_width = 2131361808;
        public static final int default_line_indicator_stroke_width = 2131361809;
        public static final int default_title_indicator_clip_padding = 2131361810;
        public static final int default_title_indicator_footer_indicator_height = 2131361811;
        public static final int default_title_indicator_footer_indicator_underline_padding = 2131361812;
        public static final int default_title_indicator_footer_line_height = 2131361813;
        public static final int default_title_indicator_footer_padding = 2131361814;
        public static final int default_title_indicator_text_size = 2131361815;
        public static final int default_title_indicator_title_padding = 2131361816;
        public static final int default_title_indicator_top_padding = 2131361817;
        public static final int line = 2131361823;
    }

    public static final class drawable {
        public static final int common_editor_bg = 2130837534;
        public static final int default_im = 2130837565;
        public static final int dialog_bottom_corners_bg = 2130837570;
        public static final int dialog_corners_bg = 2130837571;
        public static final int empty_star = 2130837575;
        public static final int loading_circle = 2130837636;
        public static final int lz_back_ic = 2130837637;
        public static final int lz_gray_corner_boder_transparent = 2130837638;
        public static final int lz_search = 2130837639;
        public static final int lz_top_bottom_left_right_line = 2130837640;
        public static final int lz_top_bottom_line = 2130837641;
        public static final int progressbar = 2130837682;
        public static final int pulltorefresh_arrow = 2130837683;
        public static final int qr_back_ic = 2130837684;
        public static final int star = 2130837723;
        public static final int star_rating_bar = 2130837724;
        public static final int star_ratingbar_empty = 2130837725;
        public static final int star_ratingbar_filled = 2130837726;
        public static final int toast_bg = 2130837747;
        public static final int vpi__tab_indicator = 2130837927;
        public static final int vpi__tab_selected_focused_holo = 2130837928;
        public static final int vpi__tab_selected_holo = 2130837929;
        public static final int vpi__tab_selected_pressed_holo = 2130837930;
        public static final int vpi__tab_unselected_focused_holo = 2130837931;
        public static final int vpi__tab_unselected_holo = 2130837932;
        public static final int vpi__tab_unselected_pressed_holo = 2130837933;
        public static final int wechat_tab_bg = 2130837935;
        public static final int wheel_bg = 2130837947;
        public static final int wheel_val = 2130837948;
        public static final int white_btn = 2130837951;
        public static final int white_btn_normal = 2130837952;
        public static final int white_btn_press = 2130837953;
    }

    public static final class id {
        public static final int about_version_code = 2131427328;
        public static final int action_settings = 2131427991;
        public static final int auto_focus = 2131427329;
        public static final int back_btn = 2131427771;
        public static final int bottom = 2131427357;
        public static final int button_back = 2131427493;
        public static final int cancel_btn = 2131427654;
        public static final int center_fr = 2131427767;
        public static final int center_tv = 2131427769;
        public static final int confirm_btn = 2131427450;
        public static final int content = 2131427401;
        public static final int decode = 2131427330;
        public static final int decode_failed = 2131427331;
        public static final int decode_succeeded = 2131427332;
        public static final int dialog_btn_layout = 2131427518;
        public static final int dialog_content = 2131427514;
        public static final int encode_failed = 2131427333;
        public static final int encode_succeeded = 2131427334;
        public static final int gridview = 2131427335;
        public static final int include1 = 2131427372;
        public static final int iv_load = 2131427600;
        public static final int launch_product_query = 2131427336;
        public static final int left_fr = 2131427766;
        public static final int list_view = 2131427517;
        public static final int loading = 2131427597;
        public static final int loading_pb = 2131427598;
        public static final int loading_tv = 2131427599;
        public static final int message = 2131427516;
        public static final int negativeButton = 2131427519;
        public static final int none = 2131427354;
        public static final int positiveButton = 2131427520;
        public static final int preview_view = 2131427370;
        public static final int pull_to_arrow_image = 2131427660;
        public static final int pull_to_loading_progress = 2131427657;
        public static final int pull_to_loading_text = 2131427658;
        public static final int pull_to_refresh_progress = 2131427659;
        public static final int pull_to_refresh_text = 2131427661;
        public static final int pull_to_refresh_updated_at = 2131427662;
        public static final int quit = 2131427337;
        public static final int refresh_btn = 2131427601;
        public static final int refresh_text = 2131427602;
        public static final int refresh_tip = 2131427603;
        public static final int restart_preview = 2131427338;
        public static final int return_scan_result = 2131427339;
        public static final int right_fr = 2131427768;
        public static final int right_iv = 2131427773;
        public static final int right_tv = 2131427772;
        public static final int search_book_contents_failed = 2131427341;
        public static final int search_book_contents_succeeded = 2131427342;
        public static final int search_view = 2131427770;
        public static final int split = 2131427343;
        public static final int textview_title = 2131427494;
        public static final int title = 2131427373;
        public static final int titleLy = 2131427515;
        public static final int top = 2131427358;
        public static final int triangle = 2131427355;
        public static final int underline = 2131427356;
        public static final int viewfinder_view = 2131427371;
        public static final int webview = 2131427344;
        public static final int wheel = 2131427653;
    }

    public static final class integer {
        public static final int default_circle_indicator_orientation = 2131492864;
        public static final int default_title_indicator_footer_indicator_style = 2131492865;
        public static final int default_title_indicator_line_position = 2131492866;
        public static final int default_underline_indicator_fade_delay = 2131492867;
        public static final int default_underline_indicator_fade_length = 2131492868;
    }

    public static final class layout {
        public static final int activity_capture = 2130968578;
        public static final int activity_title = 2130968607;
        public static final int custom_dialog = 2130968618;
        public static final int loading = 2130968647;
        public static final int pop_window = 2130968660;
        public static final int pull_to_refresh_footer = 2130968662;
        public static final int pull_to_refresh_header = 2130968663;
        public static final int title_bar = 2130968692;
        public static final int title_bar_center = 2130968693;
        public static final int title_bar_left = 2130968694;
        public static final int title_bar_right = 2130968695;
        public static final int toast_view = 2130968696;
    }

    public static final class menu {
        public static final int menu_base_web_view = 2131689472;
    }

    public static final class mipmap {
        public static final int ic_launcher = 2130903040;
    }

    public static final class raw {
        public static final int beep = 2131099648;
        public static final int realm_properties = 2131099649;
    }

    public static final class string {
        public static final int action_settings = 2131558416;
        public static final int app_name = 2131558447;
        public static final int hello_world = 2131558639;
        public static final int load_mode_label = 2131558670;
        public static final int pull_to_refresh_load_label = 2131558806;
        public static final int pull_to_refresh_pull_label = 2131558807;
        public static final int pull_to_refresh_refreshing_label = 2131558808;
        public static final int pull_to_refresh_release_label = 2131558809;
        public static final int pull_to_refresh_tap_label = 2131558810;
        public static final int pull_to_refresh_update_time_label = 2131558811;
        public static final int refresh = 2131558817;
        public static final int running = 2131558827;
        public static final int scan_text = 2131558830;
        public static final int search_hint = 2131558836;
        public static final int title_activity_base_web_view = 2131558949;
    }

    public static final class style {
        public static final int AppTheme = 2131623942;
        public static final int DatePickerDialog = 2131623951;
        public static final int MyDialog = 2131623953;
        public static final int TextAppearance_TabPageIndicator = 2131623960;
        public static final int Theme_PageIndicatorDefaults = 2131623961;
        public static final int Widget = 2131623965;
        public static final int Widget_IconPageIndicator = 2131623966;
        public static final int Widget_TabPageIndicator = 2131623967;
        public static final int starRatingBar = 2131623979;
    }

    public static final class styleable {
        public static final int[] CircleButton = { 2130771972, 2130771973 };
        public static final int CircleButton_cb_color = 0;
        public static final int CircleButton_cb_pressedRingWidth = 1;
        public static final int[] CircleImageView = { 2130771974, 2130771975 };
        public static final int CircleImageView_border_color = 1;
        public static final int CircleImageView_border_width = 0;
        public static final int[] CirclePageIndicator = {
                16842948, 16842964, 2130771968, 2130771970, 2130771976, 2130771977, 2130771978, 2130771979,
                2130771980 };
        public static final int CirclePageIndicator_android_background = 1;
        public static final int CirclePageIndicator_android_orientation = 0;
        public static final int CirclePageIndicator_centered = 2;
        public static final int CirclePageIndicator_fillColor = 4;
        public static final int CirclePageIndicator_pageColor = 5;
        public static final int CirclePageIndicator_radius = 6;
        public static final int CirclePageIndicator_snap = 7;
        public static final int CirclePageIndicator_strokeColor = 8;
        public static final int CirclePageIndicator_strokeWidth = 3;
        public static final int[] CircleView = {
                2130771981, 2130771982, 2130771983, 2130771984, 2130771985, 2130771986, 2130771987, 2130771988,
                2130771989 };
        public static final int CircleView_circleFillColor = 2;
        public static final int CircleView_circleGap = 4;
        public static final int CircleView_circleRadius = 3;
        public static final int CircleView_circleStrokeColor = 1;
        public static final int CircleView_circleStrokeWidth = 0;
        public static final int CircleView_empty = 8;
        public static final int CircleView_text = 5;
        public static final int CircleView_textColor = 6;
        public static final int CircleView_textSize = 7;
        public static final int[] LZTextView = { 2130771994, 2130771995 };
        public static final int LZTextView_deleteLine = 0;
        public static final int LZTextView_underLine = 1;
        public static final int[] LinePageIndicator = {
                16842964, 2130771968, 2130771969, 2130771970, 2130771971, 2130771996, 2130771997 };
        public static final int LinePageIndicator_android_background = 0;
        public static final int LinePageIndicator_centered = 1;
        public static final int LinePageIndicator_gapWidth = 6;
        public static final int LinePageIndicator_lineWidth = 5;
        public static final int LinePageIndicator_selectedColor = 2;
        public static final int LinePageIndicator_strokeWidth = 3;
        public static final int LinePageIndicator_unselectedColor = 4;
        public static final int[] MyRatingStar = { 2130771998, 2130771999 };
        public static final int MyRatingStar_rateIcon = 1;
        public static final int MyRatingStar_rateValue = 0;
        public static final int[] ParallaxScroll = {
                2130772000, 2130772001, 2130772002, 2130772003, 2130772004 };
        public static final int ParallaxScroll_alpha_factor = 1;
        public static final int ParallaxScroll_circular_parallax = 4;
        public static final int ParallaxScroll_inner_parallax_factor = 2;
        public static final int ParallaxScroll_parallax_factor = 0;
        public static final int ParallaxScroll_parallax_views_num = 3;
        public static final int[] TitleBar = { 2130772026 };
        public static final int TitleBar_tbBackgroundColor = 0;
        public static final int[] TitlePageIndicator = {
                16842901, 16842904, 16842964, 2130771969, 2130772027, 2130772028, 2130772029, 2130772030,
                2130772031, 2130772032, 2130772033, 2130772034, 2130772035, 2130772036, 2130772037 };
        public static final int TitlePageIndicator_android_background = 2;
        public static final int TitlePageIndicator_android_textColor = 1;
        public static final int TitlePageIndicator_android_textSize = 0;
        public static final int TitlePageIndicator_clipPadding = 4;
        public static final int TitlePageIndicator_footerColor = 5;
        public static final int TitlePageIndicator_footerIndicatorHeight = 8;
        public static final int TitlePageIndicator_footerIndicatorStyle = 7;
        public static final int TitlePageIndicator_footerIndicatorUnderlinePadding = 9;
        public static final int TitlePageIndicator_footerLineHeight = 6;
        public static final int TitlePageIndicator_footerPadding = 10;
        public static final int TitlePageIndicator_linePosition = 11;
        public static final int TitlePageIndicator_selectedBold = 12;
        public static final int TitlePageIndicator_selectedColor = 3;
        public static final int TitlePageIndicator_titlePadding = 13;
        public static final int TitlePageIndicator_topPadding = 14;
        public static final int[] UnderlinePageIndicator = {
                16842964, 2130771969, 2130772038, 2130772039, 2130772040 };
        public static final int UnderlinePageIndicator_android_background = 0;
        public static final int UnderlinePageIndicator_fadeDelay = 3;
        public static final int UnderlinePageIndicator_fadeLength = 4;
        public static final int UnderlinePageIndicator_fades = 2;
        public static final int UnderlinePageIndicator_selectedColor = 1;
        public static final int[] ViewPagerIndicator = {
                2130772041, 2130772042, 2130772043, 2130772044, 2130772045, 2130772046 };
        public static final int ViewPagerIndicator_vpiCirclePageIndicatorStyle = 0;
        public static final int ViewPagerIndicator_vpiIconPageIndicatorStyle = 1;
        public static final int ViewPagerIndicator_vpiLinePageIndicatorStyle = 2;
        public static final int ViewPagerIndicator_vpiTabPageIndicatorStyle = 4;
        public static final int ViewPagerIndicator_vpiTitlePageIndicatorStyle = 3;
        public static final int ViewPagerIndicator_vpiUnderlinePageIndicatorStyle = 5;
        public static final int[] WechatTab = {
                2130772047, 2130772048, 2130772049, 2130772050, 2130772051, 2130772052, 2130772053, 2130772054,
                2130772055, 2130772056, 2130772057, 2130772058, 2130772059 };
        public static final int WechatTab_pstsDividerColorWe = 2;
        public static final int WechatTab_pstsDividerPaddingWe = 5;
        public static final int WechatTab_pstsIndicatorColorWe = 0;
        public static final int WechatTab_pstsIndicatorHeightWe = 3;
        public static final int WechatTab_pstsScrollOffsetWe = 7;
        public static final int WechatTab_pstsSelectedTabTextColor = 12;
        public static final int WechatTab_pstsShouldExpandWe = 9;
        public static final int WechatTab_pstsTabBackgroundWe = 8;
        public static final int WechatTab_pstsTabPaddingLeftRightWe = 6;
        public static final int WechatTab_pstsTextAllCapsWe = 10;
        public static final int WechatTab_pstsUnderlineColorWe = 1;
        public static final int WechatTab_pstsUnderlineHeightWe = 4;
        public static final int WechatTab_pstsVisibleCount = 11;
    }
}
