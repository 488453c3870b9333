package com.bridaren.toy.android;

public final class R {

    public static final class anim {
        public static final int error_frame_in = 2130968576;
        public static final int error_x_in = 2130968577;
        public static final int modal_in = 2130968578;
        public static final int modal_out = 2130968579;
        public static final int success_bow_roate = 2130968580;
        public static final int success_mask_layout = 2130968581;
    }

    public static final class attr {
        public static final int fromDeg = 2130771969;
        public static final int matProg_barColor = 2130771974;
        public static final int matProg_barSpinCycleTime = 2130771978;
        public static final int matProg_barWidth = 2130771981;
        public static final int matProg_circleRadius = 2130771979;
        public static final int matProg_fillRadius = 2130771980;
        public static final int matProg_linearProgress = 2130771982;
        public static final int matProg_progressIndeterminate = 2130771973;
        public static final int matProg_rimColor = 2130771975;
        public static final int matProg_rimWidth = 2130771976;
        public static final int matProg_spinSpeed = 2130771977;
        public static final int pivotX = 2130771971;
        public static final int pivotY = 2130771972;
        public static final int rollType = 2130771968;
        public static final int toDeg = 2130771970;
    }

    public static final class color {
        public static final int action_bar_background_color = 2131034114;
        public static final int app_wall_under_line_color = 2131034113;
        public static final int blue_btn_bg_color = 2131034121;
        public static final int blue_btn_bg_pressed_color = 2131034122;
        public static final int button_text_color = 2131034118;
        public static final int error_stroke_color = 2131034125;
        public static final int float_transparent = 2131034116;
        public static final int gray_btn_bg_color = 2131034119;
        public static final int gray_btn_bg_pressed_color = 2131034120;
        public static final int material_blue_grey_80 = 2131034130;
        public static final int material_blue_grey_90 = 2131034131;
        public static final int material_blue_grey_95 = 2131034132;
        public static final int material_deep_teal_20 = 2131034133;
        public static final int material_deep_teal_50 = 2131034134;
        public static final int ratingbar_star_color = 2131034115;
        public static final int red_btn_bg_color = 2131034123;
        public static final int red_btn_bg_pressed_color = 2131034124;
        public static final int success_stroke_color = 2131034126;
        public static final int sweet_dialog_bg_color = 2131034117;
        public static final int text_color = 2131034129;
        public static final int trans_success_stroke_color = 2131034127;
        public static final int translucent_background_color = 2131034112;
        public static final int warning_stroke_color = 2131034128;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131099653;
        public static final int activity_vertical_margin = 2131099654;
        public static final int alert_width = 2131099655;
        public static final int app_detail_screenshot_height = 2131099649;
        public static final int app_detail_screenshot_width = 2131099648;
        public static final int app_wall_title_height = 2131099652;
        public static final int common_circle_width = 2131099656;
        public static final int image_size = 2131099651;
        public static final int progress_circle_radius = 2131099657;
        public static final int text_size = 2131099650;
    }

    public static final class drawable {
        public static final int appwall_ratingbar_star = 2130837504;
        public static final int appwall_ratingbar_starclose = 2130837505;
        public static final int back = 2130837506;
        public static final int blue_button_background = 2130837507;
        public static final int card_background = 2130837508;
        public static final int dialog_background = 2130837509;
        public static final int error_center_x = 2130837510;
        public static final int error_circle = 2130837511;
        public static final int gray_button_background = 2130837512;
        public static final int ic_launcher = 2130837513;
        public static final int install_button = 2130837514;
        public static final int install_button_disable = 2130837515;
        public static final int install_button_enable = 2130837516;
        public static final int interstitial_close_banner = 2130837517;
        public static final int interstitial_close_non_banner = 2130837518;
        public static final int red_button_background = 2130837519;
        public static final int success_bow = 2130837520;
        public static final int success_circle = 2130837521;
        public static final int warning_circle = 2130837522;
        public static final int warning_sigh = 2130837523;
        public static final int white_corner_background = 2130837524;
    }

    public static final class id {
        public static final int back_button = 2131165226;
        public static final int banner_ad_container = 2131165206;
        public static final int cancel_button = 2131165220;
        public static final int confirm_button = 2131165221;
        public static final int content = 2131165205;
        public static final int content_text = 2131165219;
        public static final int custom_image = 2131165208;
        public static final int error_frame = 2131165209;
        public static final int error_x = 2131165210;
        public static final int fake_root = 2131165227;
        public static final int gridview = 2131165225;
        public static final int ll = 2131165204;
        public static final int loading = 2131165207;
        public static final int main_line = 2131165224;
        public static final int mask_left = 2131165213;
        public static final int mask_right = 2131165212;
        public static final int progressWheel = 2131165217;
        public static final int progress_dialog = 2131165216;
        public static final int star_rating = 2131165223;
        public static final int success_frame = 2131165211;
        public static final int success_tick = 2131165214;
        public static final int title_text = 2131165218;
        public static final int warning_frame = 2131165215;
        public static final int wdj_ad_cancel = 2131165190;
        public static final int wdj_ad_close = 2131165189;
        public static final int wdj_ad_description = 2131165187;
        public static final int wdj_ad_editor_comment = 2131165193;
        public static final int wdj_ad_editor_comment_container = 2131165194;
        public static final int wdj_ad_icon = 2131165184;
        public static final int wdj_ad_install = 2131165188;
        public static final int wdj_ad_install_count = 2131165192;
        public static final int wdj_ad_interstitial_banner = 2131165196;
        public static final int wdj_ad_interstitial_banner_img = 2131165197;
        public static final int wdj_ad_interstitial_non_banner = 2131165198;
        public static final int wdj_ad_notification_progress_bar = 2131165200;
        public static final int wdj_ad_notification_root = 2131165199;
        public static final int wdj_ad_screen_shot_container = 2131165195;
        public static final int wdj_ad_size = 2131165191;
        public static final int wdj_ad_sub_title = 2131165186;
        public static final int wdj_ad_title = 2131165185;
        public static final int wdj_ads_activity_root = 2131165222;
        public static final int x = 2131165201;
        public static final int y = 2131165202;
        public static final int z = 2131165203;
    }

    public static final class layout {
        public static final int activity_main = 2130903040;
        public static final int alert_dialog = 2130903041;
        public static final int app_detail = 2130903042;
        public static final int app_detail_hsep = 2130903043;
        public static final int app_grid_item = 2130903044;
        public static final int app_list_item = 2130903045;
        public static final int appwall_gridlayout = 2130903046;
        public static final int banner = 2130903047;
        public static final int confirm_download = 2130903048;
        public static final int fake_actionbar = 2130903049;
        public static final int interstitial = 2130903050;
    }

    public static final class string {
        public static final int LOADING = 2131230739;
        public static final int action_settings = 2131230734;
        public static final int app_name = 2131230732;
        public static final int app_wall_action_bar_title = 2131230731;
        public static final int cancel = 2131230721;
        public static final int default_progressbar = 2131230735;
        public static final int dialog_cancel = 2131230738;
        public static final int dialog_default_title = 2131230736;
        public static final int dialog_ok = 2131230737;
        public static final int download_failed = 2131230724;
        public static final int download_failed_toast = 2131230725;
        public static final int downloading = 2131230723;
        public static final int hello_world = 2131230733;
        public static final int install = 2131230720;
        public static final int install_format = 2131230726;
        public static final int installed = 2131230722;
        public static final int notification_touch_to_retry = 2131230728;
        public static final int notification_waiting_for_download = 2131230727;
        public static final int start_download = 2131230729;
        public static final int wait_wifi = 2131230730;
    }

    public static final class style {
        public static final int Activity = 2131296257;
        public static final int GdxTheme = 2131296262;
        public static final int InstallButton = 2131296256;
        public static final int InterstitialActivity = 2131296258;
        public static final int alert_dialog = 2131296260;
        public static final int dialog_blue_button = 2131296261;
        public static final int roomRatingBar = 2131296259;
    }

    public static final class styleable {
        public static final int ProgressWheel_matProg_barColor = 1;
        public static final int ProgressWheel_matProg_barSpinCycleTime = 5;
        public static final int ProgressWheel_matProg_barWidth = 8;
        public static final int ProgressWheel_matProg_circleRadius = 6;
        public static final int ProgressWheel_matProg_fillRadius = 7;
        public static final int ProgressWheel_matProg_linearProgress = 9;
        public static final int ProgressWheel_matProg_progressIndeterminate = 0;
        public static final int ProgressWheel_matProg_rimColor = 2;
        public static final int ProgressWheel_matProg_rimWidth = 3;
        public static final int ProgressWheel_matProg_spinSpeed = 4;
        public static final int Rotate3dAnimation_fromDeg = 1;
        public static final int Rotate3dAnimation_pivotX = 3;
        public static final int Rotate3dAnimation_pivotY = 4;
        public static final int Rotate3dAnimation_rollType = 0;
        public static final int Rotate3dAnimation_toDeg = 2;
        public static final int[] ProgressWheel = {2130771973, 2130771974, 2130771975, 2130771976, 2130771977, 2130771978, 2130771979, 2130771980, 2130771981, 2130771982};
        public static final int[] Rotate3dAnimation = {2130771968, 2130771969, 2130771970, 2130771971, 2130771972};
    }
}
