/*
 * Maps drawable names to fixed int identifiers, one public static final int field per name, with
 * no methods and no state that changes. Callers read a field by name and use the int it holds.
 * Because each field is a constant initialized with a literal, javac copies its value into every
 * class that reads it, so editing a number here does not reach code compiled earlier until that
 * code is rebuilt. Field names run in ASCII order and the values rise strictly with them, so no
 * two fields share a number.
 */
package com.google.android.material;

/**
 * Declared final so no subclass can be made; every member is static, so callers go through the
 * class name and never need an instance.
 */
public final class R$drawable {
  /**
   * The abc_ group starts here and runs to abc_vector_test, holding the lowest numbers in the
   * class; most neighbours in it differ by exactly one, as 2131230866 and 2131230867 do for the
   * first two fields.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131230866;
  
  public static final int abc_action_bar_item_background_material = 2131230867;
  
  public static final int abc_btn_borderless_material = 2131230868;
  
  public static final int abc_btn_check_material = 2131230869;
  
  public static final int abc_btn_check_material_anim = 2131230870;
  
  /**
   * The two abc_btn_check_to_on_mtrl_ fields differ only in the suffix 000 versus 015, which is
   * part of the name and sorts as text, not as a value.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 2131230871;
  
  public static final int abc_btn_check_to_on_mtrl_015 = 2131230872;
  
  public static final int abc_btn_colored_material = 2131230873;
  
  public static final int abc_btn_default_mtrl_shape = 2131230874;
  
  public static final int abc_btn_radio_material = 2131230875;
  
  public static final int abc_btn_radio_material_anim = 2131230876;
  
  public static final int abc_btn_radio_to_on_mtrl_000 = 2131230877;
  
  public static final int abc_btn_radio_to_on_mtrl_015 = 2131230878;
  
  /**
   * Suffix 00001 sorts before 00012 because names are compared character by character, and the
   * values follow that order: 2131230879, then 2131230880.
   */
  public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230879;
  
  public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230880;
  
  public static final int abc_cab_background_internal_bg = 2131230881;
  
  public static final int abc_cab_background_top_material = 2131230882;
  
  public static final int abc_cab_background_top_mtrl_alpha = 2131230883;
  
  public static final int abc_control_background_material = 2131230884;
  
  public static final int abc_dialog_material_background = 2131230885;
  
  public static final int abc_edit_text_material = 2131230886;
  
  public static final int abc_ic_ab_back_material = 2131230887;
  
  public static final int abc_ic_arrow_drop_right_black_24dp = 2131230888;
  
  public static final int abc_ic_clear_material = 2131230889;
  
  public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230890;
  
  public static final int abc_ic_go_search_api_material = 2131230891;
  
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230892;
  
  public static final int abc_ic_menu_cut_mtrl_alpha = 2131230893;
  
  public static final int abc_ic_menu_overflow_material = 2131230894;
  
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230895;
  
  public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230896;
  
  public static final int abc_ic_menu_share_mtrl_alpha = 2131230897;
  
  public static final int abc_ic_search_api_material = 2131230898;
  
  public static final int abc_ic_voice_search_api_material = 2131230899;
  
  public static final int abc_item_background_holo_dark = 2131230900;
  
  public static final int abc_item_background_holo_light = 2131230901;
  
  public static final int abc_list_divider_material = 2131230902;
  
  public static final int abc_list_divider_mtrl_alpha = 2131230903;
  
  public static final int abc_list_focused_holo = 2131230904;
  
  public static final int abc_list_longpressed_holo = 2131230905;
  
  public static final int abc_list_pressed_holo_dark = 2131230906;
  
  public static final int abc_list_pressed_holo_light = 2131230907;
  
  public static final int abc_list_selector_background_transition_holo_dark = 2131230908;
  
  public static final int abc_list_selector_background_transition_holo_light = 2131230909;
  
  public static final int abc_list_selector_disabled_holo_dark = 2131230910;
  
  public static final int abc_list_selector_disabled_holo_light = 2131230911;
  
  public static final int abc_list_selector_holo_dark = 2131230912;
  
  public static final int abc_list_selector_holo_light = 2131230913;
  
  public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230914;
  
  public static final int abc_popup_background_mtrl_mult = 2131230915;
  
  public static final int abc_ratingbar_indicator_material = 2131230916;
  
  public static final int abc_ratingbar_material = 2131230917;
  
  public static final int abc_ratingbar_small_material = 2131230918;
  
  public static final int abc_scrubber_control_off_mtrl_alpha = 2131230919;
  
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230920;
  
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230921;
  
  public static final int abc_scrubber_primary_mtrl_alpha = 2131230922;
  
  public static final int abc_scrubber_track_mtrl_alpha = 2131230923;
  
  public static final int abc_seekbar_thumb_material = 2131230924;
  
  public static final int abc_seekbar_tick_mark_material = 2131230925;
  
  public static final int abc_seekbar_track_material = 2131230926;
  
  public static final int abc_spinner_mtrl_am_alpha = 2131230927;
  
  public static final int abc_spinner_textfield_background_material = 2131230928;
  
  /**
   * The value jumps from 2131230928 on the previous field to 2131230931 here, so the two numbers
   * in between belong to no field in this class.
   */
  public static final int abc_switch_thumb_material = 2131230931;
  
  public static final int abc_switch_track_mtrl_alpha = 2131230932;
  
  public static final int abc_tab_indicator_material = 2131230933;
  
  public static final int abc_tab_indicator_mtrl_alpha = 2131230934;
  
  public static final int abc_text_cursor_material = 2131230935;
  
  /**
   * Another jump: abc_text_cursor_material holds 2131230935 and this field 2131230939, leaving
   * three numbers unused. This name sorts after abc_text_cursor_material because '_' comes before
   * 'f' in ASCII.
   */
  public static final int abc_textfield_activated_mtrl_alpha = 2131230939;
  
  public static final int abc_textfield_default_mtrl_alpha = 2131230940;
  
  public static final int abc_textfield_search_activated_mtrl_alpha = 2131230941;
  
  public static final int abc_textfield_search_default_mtrl_alpha = 2131230942;
  
  public static final int abc_textfield_search_material = 2131230943;
  
  public static final int abc_vector_test = 2131230944;
  
  /**
   * The avd_ pair sits at 2131230953 and 2131230954, nine above abc_vector_test at 2131230944.
   */
  public static final int avd_hide_password = 2131230953;
  
  public static final int avd_show_password = 2131230954;
  
  /**
   * btn_ values begin at 2131231108, 154 above avd_show_password, and the eight btn_ fields are
   * consecutive up to 2131231115.
   */
  public static final int btn_checkbox_checked_mtrl = 2131231108;
  
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231109;
  
  public static final int btn_checkbox_unchecked_mtrl = 2131231110;
  
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231111;
  
  public static final int btn_radio_off_mtrl = 2131231112;
  
  public static final int btn_radio_off_to_on_mtrl_animation = 2131231113;
  
  public static final int btn_radio_on_mtrl = 2131231114;
  
  public static final int btn_radio_on_to_off_mtrl_animation = 2131231115;
  
  /**
   * The five design_ values run without a gap from 2131231178 to 2131231182.
   */
  public static final int design_fab_background = 2131231178;
  
  public static final int design_ic_visibility = 2131231179;
  
  public static final int design_ic_visibility_off = 2131231180;
  
  public static final int design_password_eye = 2131231181;
  
  public static final int design_snackbar_background = 2131231182;
  
  /**
   * The ic_ fields are spread wide: ic_clock_black_24dp at 2131231589 and ic_keyboard_black_24dp
   * at 2131231723 are 134 apart with no field between them, so the distance between two values
   * says nothing about how many fields lie between them.
   */
  public static final int ic_clock_black_24dp = 2131231589;
  
  public static final int ic_keyboard_black_24dp = 2131231723;
  
  /**
   * ic_m3_chip_ sorts before ic_mtrl_ because '3' precedes 't' in ASCII; the three ic_m3_ values
   * are consecutive, 2131231764 to 2131231766.
   */
  public static final int ic_m3_chip_check = 2131231764;
  
  public static final int ic_m3_chip_checked_circle = 2131231765;
  
  public static final int ic_m3_chip_close = 2131231766;
  
  public static final int ic_mtrl_checked_circle = 2131231784;
  
  public static final int ic_mtrl_chip_checked_black = 2131231785;
  
  public static final int ic_mtrl_chip_checked_circle = 2131231786;
  
  public static final int ic_mtrl_chip_close_circle = 2131231787;
  
  /**
   * The m3_ group, eight consecutive values from 2131232148 to 2131232155, comes before material_
   * since '3' sorts before 'a'.
   */
  public static final int m3_appbar_background = 2131232148;
  
  public static final int m3_popupmenu_background_overlay = 2131232149;
  
  public static final int m3_radiobutton_ripple = 2131232150;
  
  public static final int m3_selection_control_ripple = 2131232151;
  
  public static final int m3_tabs_background = 2131232152;
  
  public static final int m3_tabs_line_indicator = 2131232153;
  
  public static final int m3_tabs_rounded_line_indicator = 2131232154;
  
  public static final int m3_tabs_transparent_background = 2131232155;
  
  /**
   * material_ fields run from 2131232176 to 2131232185 without a gap; the arrow names sort by
   * their direction word, giving left, next, previous, right in that order.
   */
  public static final int material_cursor_drawable = 2131232176;
  
  public static final int material_ic_calendar_black_24dp = 2131232177;
  
  public static final int material_ic_clear_black_24dp = 2131232178;
  
  public static final int material_ic_edit_black_24dp = 2131232179;
  
  public static final int material_ic_keyboard_arrow_left_black_24dp = 2131232180;
  
  public static final int material_ic_keyboard_arrow_next_black_24dp = 2131232181;
  
  public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131232182;
  
  public static final int material_ic_keyboard_arrow_right_black_24dp = 2131232183;
  
  public static final int material_ic_menu_arrow_down_black_24dp = 2131232184;
  
  public static final int material_ic_menu_arrow_up_black_24dp = 2131232185;
  
  /**
   * mtrl_ values start at 2131232189, four above material_ic_menu_arrow_up_black_24dp, and the ten
   * fields through mtrl_tabs_default_indicator are consecutive.
   */
  public static final int mtrl_dialog_background = 2131232189;
  
  public static final int mtrl_dropdown_arrow = 2131232190;
  
  public static final int mtrl_ic_arrow_drop_down = 2131232191;
  
  public static final int mtrl_ic_arrow_drop_up = 2131232192;
  
  public static final int mtrl_ic_cancel = 2131232193;
  
  public static final int mtrl_ic_error = 2131232194;
  
  public static final int mtrl_navigation_bar_item_background = 2131232195;
  
  public static final int mtrl_popupmenu_background = 2131232196;
  
  public static final int mtrl_popupmenu_background_overlay = 2131232197;
  
  public static final int mtrl_tabs_default_indicator = 2131232198;
  
  /**
   * navigation_empty_icon at 2131232200 skips 2131232199, which would have been one past
   * mtrl_tabs_default_indicator.
   */
  public static final int navigation_empty_icon = 2131232200;
  
  public static final int notification_action_background = 2131232201;
  
  /**
   * notification_bg is 2131232203, two above notification_action_background; the longer names that
   * begin with it, such as notification_bg_low, follow it because a name that is a prefix of
   * another sorts first.
   */
  public static final int notification_bg = 2131232203;
  
  public static final int notification_bg_low = 2131232204;
  
  public static final int notification_bg_low_normal = 2131232205;
  
  public static final int notification_bg_low_pressed = 2131232206;
  
  public static final int notification_bg_normal = 2131232207;
  
  public static final int notification_bg_normal_pressed = 2131232208;
  
  public static final int notification_icon_background = 2131232209;
  
  /**
   * notification_template_icon_bg at 2131232211 skips 2131232210 after
   * notification_icon_background.
   */
  public static final int notification_template_icon_bg = 2131232211;
  
  public static final int notification_template_icon_low_bg = 2131232212;
  
  public static final int notification_tile_bg = 2131232213;
  
  /**
   * notify_ sorts after every notification_ name because at the sixth letter 'y' comes after 'i'.
   */
  public static final int notify_panel_notification_icon_bg = 2131232214;
  
  /**
   * test_custom_background, at 2131232331, is 117 above notify_panel_notification_icon_bg.
   */
  public static final int test_custom_background = 2131232331;
  
  /**
   * The two tooltip_frame_ fields close the class with its highest values, 2131232336 and
   * 2131232337, the dark one first in both name and number.
   */
  public static final int tooltip_frame_dark = 2131232336;
  
  public static final int tooltip_frame_light = 2131232337;
}
