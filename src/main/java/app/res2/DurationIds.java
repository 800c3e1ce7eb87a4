/*
 * Int ids, one public static final constant each, that javac copies into every reader. Entries are
 * named for timings as well as for counts, sizes, visibility states and versions, such as
 * password_max_length and mtrl_view_gone, so an id alone doesn't say what kind of value it stands
 * for. The 70 values fill 2131427328 to 2131427397 in the alphabetical order of the names, from
 * abc_config_activityDefaultDur to stroke_width.
 */
package app.res2;

public final class DurationIds {

    public static final int cancel_button_image_alpha = 2131427336;

    public static final int status_bar_notification_info_maxnum = 2131427395;

    public static final int config_navAnimTime = 2131427337;

    public static final int config_tooltipAnimTime = 2131427338;

    /**
     * hide_password_duration (2131427348) and show_password_duration (2131427394) are far apart
     * because the values follow alphabetical order, with h near the start and s near the end.
     */
    public static final int hide_password_duration = 2131427348;
    public static final int show_password_duration = 2131427394;
    public static final int stroke_width = 2131427397;

    public static final int stroke = 2131427396;

    public static final int dock_enter_exit_duration = 2131427344;

    /**
     * anim_duration_long is 2131427330 and anim_duration_short is 2131427331, one apart, because
     * long sorts before short.
     */
    public static final int anim_duration_long = 2131427330;

    public static final int anim_duration_short = 2131427331;

    public static final int heart_animation_duration = 2131427347;

    public static final int button_pressed_animation_duration = 2131427335;

    public static final int button_pressed_animation_delay = 2131427334;

    public static final int disabled_alpha_animation_duration = 2131427343;

    public static final int app_bar_elevation_anim_duration = 2131427332;

    public static final int bottom_sheet_slide_duration = 2131427333;

    public static final int design_snackbar_text_max_lines = 2131427341;

    public static final int design_tab_indicator_anim_duration_ms = 2131427342;

    public static final int password_max_length = 2131427393;

    public static final int google_play_services_version = 2131427346;

    public static final int firebase_cache_expiration = 2131427345;

    public static final int m3_btn_anim_delay_ms = 2131427351;

    public static final int m3_btn_anim_duration_ms = 2131427352;

    public static final int m3_card_anim_delay_ms = 2131427353;

    public static final int m3_card_anim_duration_ms = 2131427354;

    public static final int m3_chip_anim_duration = 2131427355;

    /**
     * The m3_sys_motion_duration_ suffixes sort as text, not as numbers: _100 is 2131427356, _1000
     * is 2131427357 and _150 is 2131427358. _50 lands at 2131427365, between _450 and _500, so the
     * order of the values does not follow the durations the names give.
     */
    public static final int m3_sys_motion_duration_100 = 2131427356;

    public static final int m3_sys_motion_duration_1000 = 2131427357;

    public static final int m3_sys_motion_duration_150 = 2131427358;

    public static final int m3_sys_motion_duration_200 = 2131427359;

    public static final int m3_sys_motion_duration_250 = 2131427360;

    public static final int m3_sys_motion_duration_300 = 2131427361;

    public static final int m3_sys_motion_duration_350 = 2131427362;

    public static final int m3_sys_motion_duration_400 = 2131427363;

    public static final int m3_sys_motion_duration_450 = 2131427364;

    public static final int m3_sys_motion_duration_50 = 2131427365;

    public static final int m3_sys_motion_duration_500 = 2131427366;

    public static final int m3_sys_motion_duration_550 = 2131427367;

    public static final int m3_sys_motion_duration_600 = 2131427368;

    public static final int m3_sys_motion_duration_700 = 2131427369;

    public static final int m3_sys_motion_duration_800 = 2131427370;

    public static final int m3_sys_motion_duration_900 = 2131427371;

    public static final int m3_sys_motion_path = 2131427372;

    /**
     * The seven material_motion_ ids run from 2131427373 to 2131427379, with the path entry last
     * because p sorts after d, l, m and s are not reached.
     */
    public static final int material_motion_duration_long_1 = 2131427373;

    public static final int material_motion_duration_long_2 = 2131427374;

    public static final int material_motion_duration_medium_1 = 2131427375;

    public static final int material_motion_duration_medium_2 = 2131427376;

    public static final int material_motion_duration_short_1 = 2131427377;

    public static final int material_motion_duration_short_2 = 2131427378;

    public static final int material_motion_path = 2131427379;

    /**
     * The thirteen mtrl_ ids fill 2131427380 through 2131427392, from
     * mtrl_badge_max_character_count to mtrl_view_visible.
     */
    public static final int mtrl_badge_max_character_count = 2131427380;

    public static final int mtrl_btn_anim_delay_ms = 2131427381;

    public static final int mtrl_btn_anim_duration_ms = 2131427382;

    public static final int mtrl_calendar_header_orientation = 2131427383;

    public static final int mtrl_calendar_selection_text_lines = 2131427384;

    public static final int mtrl_calendar_year_selector_span = 2131427385;

    public static final int mtrl_card_anim_delay_ms = 2131427386;

    public static final int mtrl_card_anim_duration_ms = 2131427387;

    public static final int mtrl_chip_anim_duration = 2131427388;

    public static final int mtrl_tab_indicator_anim_duration_ms = 2131427389;

    public static final int mtrl_view_gone = 2131427390;

    public static final int mtrl_view_invisible = 2131427391;

    public static final int mtrl_view_visible = 2131427392;

    /**
     * The two abc_config_ ids hold the lowest values in the class, 2131427328 and 2131427329.
     */
    public static final int abc_config_activityDefaultDur = 2131427328;

    public static final int abc_config_activityShortDur = 2131427329;

    public static final int default_blur_radius = 2131427339;

    public static final int default_downsample_factor = 2131427340;

    /**
     * kg_carousel_angle (2131427349) comes before kg_glowpad_rotation_offset (2131427350) by
     * value, even though it is declared after it.
     */
    public static final int kg_glowpad_rotation_offset = 2131427350;

    public static final int kg_carousel_angle = 2131427349;
}
