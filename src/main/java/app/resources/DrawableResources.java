/*
 * Holds named int identifiers, one public static final field per name, so other code can refer to
 * an entry by field name instead of repeating a literal number. Nothing is computed: each field is
 * a literal, the class has no methods, and callers only read the fields. Values rise with every
 * declaration, from 2131230866 at the top to 2131232463 at the bottom. Some stretches give
 * consecutive names consecutive numbers; elsewhere values are skipped, so a number's position in
 * the list cannot be worked out from its neighbours.
 */
package app.resources;

/**
 * Declared final so no subclass can exist. It declares no constructor, so Java supplies a public
 * no-argument one, but an instance holds no state and every member is static, so reads go through
 * the class name. Each field is a constant variable, a static final int set from a literal, which
 * lets it serve as a case label in a switch. A class that reads a field keeps the literal it was
 * compiled against, so changing a value here reaches other classes only once they are recompiled
 * as well.
 */
public final class DrawableResources {

    /**
     * First and lowest value in the class. The 1349 fields span 2131230866 to 2131232463, which is
     * 1598 possible values, so 249 numbers inside that span have no field here. The 79 fields from
     * this line down to abc_vector_test fill 2131230866 through 2131230944 with no gap: 944 minus
     * 866 is 78, plus one is 79, which equals the field count.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230866;

    /**
     * Each value in the class differs from every other, so any two of these fields can appear as
     * case labels in the same switch without a duplicate-label error. A new field that reused an
     * existing number would break every switch that already lists both names, and it would make
     * two names indistinguishable to any code comparing values.
     */
    public static final int abc_action_bar_item_background_material = 2131230867;

    public static final int abc_btn_borderless_material = 2131230868;

    public static final int abc_btn_check_material = 2131230869;

    public static final int abc_btn_check_material_anim = 2131230870;

    /**
     * The numeric suffix is not an offset. The _000 field is 2131230871 and the _015 field on the
     * next line is 2131230872, one apart rather than fifteen. Code that adds a name suffix to a
     * base value would land on unrelated fields, so refer to each one by its name.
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
     * The same holds for this pair. Suffixes 00001 and 00012 map to 2131230879 and 2131230880, so
     * a difference of eleven in the names is a difference of one in the values.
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

    /**
     * Another suffix pair that does not track its values: _000 is 2131230920 and _005 on the next
     * line is 2131230921. The names differ by five, the values by one.
     */
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230920;

    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230921;

    public static final int abc_scrubber_primary_mtrl_alpha = 2131230922;

    public static final int abc_scrubber_track_mtrl_alpha = 2131230923;

    public static final int abc_seekbar_thumb_material = 2131230924;

    public static final int abc_seekbar_tick_mark_material = 2131230925;

    public static final int abc_seekbar_track_material = 2131230926;

    public static final int abc_spinner_mtrl_am_alpha = 2131230927;

    public static final int abc_spinner_textfield_background_material = 2131230928;

    public static final int abc_star_black_48dp = 2131230929;

    public static final int abc_star_half_black_48dp = 2131230930;

    public static final int abc_switch_thumb_material = 2131230931;

    public static final int abc_switch_track_mtrl_alpha = 2131230932;

    public static final int abc_tab_indicator_material = 2131230933;

    public static final int abc_tab_indicator_mtrl_alpha = 2131230934;

    public static final int abc_text_cursor_material = 2131230935;

    public static final int abc_text_select_handle_left_mtrl = 2131230936;

    public static final int abc_text_select_handle_middle_mtrl = 2131230937;

    public static final int abc_text_select_handle_right_mtrl = 2131230938;

    public static final int abc_textfield_activated_mtrl_alpha = 2131230939;

    public static final int abc_textfield_default_mtrl_alpha = 2131230940;

    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230941;

    public static final int abc_textfield_search_default_mtrl_alpha = 2131230942;

    public static final int abc_textfield_search_material = 2131230943;

    /**
     * This is the last field with the abc_ prefix, at 2131230944. The numbering does not break
     * here, because above_shadow continues at 2131230945, so a range check on values cannot tell
     * where the prefix changes. Only the field names mark that boundary.
     */
    public static final int abc_vector_test = 2131230944;

    public static final int above_shadow = 2131230945;

    public static final int admob_close_button_black_circle_white_cross = 2131230946;

    public static final int admob_close_button_white_circle_black_cross = 2131230947;

    public static final int alphabet_background = 2131230948;

    /**
     * This is the last value before the first skip. anon_bg is 2131230949 and the next field is
     * 2131230952, so no field in this class holds 2131230950 or 2131230951. Stepping by one from a
     * known field does not guarantee a declared neighbour.
     */
    public static final int anon_bg = 2131230949;

    public static final int arrow_circle_down = 2131230952;

    public static final int avd_hide_password = 2131230953;

    public static final int avd_show_password = 2131230954;

    /**
     * badge_new at 2131230960 follows avd_show_password at 2131230954. The five values 2131230955
     * through 2131230959 lie between them with no name. This is why the distance between two lines
     * in this list says nothing exact about the distance between their values.
     */
    public static final int badge_new = 2131230960;

    public static final int below_shadow = 2131230961;

    /**
     * bg_app_share_tag starts the bg_ block at 2131230963, two above below_shadow at 2131230961,
     * so 2131230962 is not named here. Inside the block, most adjacent names differ by one, but
     * the block has its own skips.
     */
    public static final int bg_app_share_tag = 2131230963;

    public static final int bg_app_share_tag_selected = 2131230964;

    public static final int bg_badge = 2131230966;

    public static final int bg_black_overlay = 2131230967;

    public static final int bg_bottom_border = 2131230968;

    public static final int bg_bottom_border_trans = 2131230969;

    public static final int bg_bottomsheet = 2131230970;

    public static final int bg_btn = 2131230971;

    public static final int bg_btn_email = 2131230972;

    public static final int bg_btn_tracker = 2131230973;

    public static final int bg_btn_tracker_white = 2131230974;

    public static final int bg_button_login_phone = 2131230975;

    public static final int bg_button_selected = 2131230976;

    public static final int bg_button_unselected = 2131230977;

    public static final int bg_calculate_due = 2131230978;

    public static final int bg_cart_product_not_available = 2131230979;

    public static final int bg_cart_quanity_bg = 2131230980;

    public static final int bg_cart_seperator = 2131230981;

    public static final int bg_checkbox = 2131230982;

    public static final int bg_checkbox_inset = 2131230983;

    /**
     * bg_circle_rank jumps to 2131230986 from bg_checkbox_inset at 2131230983, so 2131230984 and
     * 2131230985 have no field. Names that look like siblings, such as bg_circle_rank and
     * bg_circle_white here, are not guaranteed to sit one apart throughout the list.
     */
    public static final int bg_circle_rank = 2131230986;

    public static final int bg_circle_white = 2131230987;

    public static final int bg_circular_gray_overlay = 2131230988;

    public static final int bg_circular_topic = 2131230989;

    public static final int bg_color_selected = 2131230990;

    public static final int bg_color_unselected = 2131230991;

    public static final int bg_coming_soon_toast = 2131230992;

    public static final int bg_comment_area = 2131230993;

    public static final int bg_community_add_img_frame = 2131230994;

    public static final int bg_community_reply_edittext = 2131230997;

    public static final int bg_community_sticker_selected = 2131230998;

    public static final int bg_contest_participated_dialog = 2131231000;

    public static final int bg_contest_winner_banner = 2131231001;

    public static final int bg_custom_snack = 2131231003;

    public static final int bg_dash_border = 2131231004;

    public static final int bg_dotted_circle = 2131231006;

    public static final int bg_ecommerce_recommended_product = 2131231008;

    public static final int bg_edit_field = 2131231009;

    public static final int bg_edit_profile_tab_selected = 2131231011;

    public static final int bg_edit_profile_tab_unselected = 2131231012;

    public static final int bg_edit_text_phone = 2131231013;

    public static final int bg_facebook = 2131231015;

    public static final int bg_form_tag = 2131231016;

    public static final int bg_google = 2131231017;

    public static final int bg_gradient_screenshot = 2131231018;

    public static final int bg_gray_frame = 2131231019;

    public static final int bg_home_selected = 2131231020;

    public static final int bg_home_unselected = 2131231021;

    public static final int bg_ic_image = 2131231022;

    /**
     * bg_layout_competitor is 2131231026, while bg_ic_image just above is 2131231022. The three
     * values 2131231023 to 2131231025 are not assigned in this class.
     */
    public static final int bg_layout_competitor = 2131231026;

    public static final int bg_light_blue = 2131231027;

    public static final int bg_light_blue_btn = 2131231028;

    public static final int bg_like_circle_background = 2131231029;

    public static final int bg_login_btn = 2131231031;

    public static final int bg_login_prohibit = 2131231032;

    public static final int bg_login_screen = 2131231033;

    public static final int bg_login_signup_btn = 2131231034;

    /**
     * bg_note at 2131231039 follows bg_login_signup_btn at 2131231034, skipping four values.
     * bg_note and bg_note_small are adjacent, 2131231039 and 2131231040, but vip_note_bg further
     * down is an unrelated field at 2131232459.
     */
    public static final int bg_note = 2131231039;

    public static final int bg_note_small = 2131231040;

    public static final int bg_office_selected = 2131231042;

    public static final int bg_office_unselected = 2131231043;

    public static final int bg_option = 2131231044;

    public static final int bg_otp_item = 2131231046;

    public static final int bg_phone_number_bg = 2131231047;

    public static final int bg_pin_digit = 2131231048;

    public static final int bg_pin_digit_focused = 2131231049;

    public static final int bg_post_title_length = 2131231050;

    public static final int bg_product_rating = 2131231051;

    public static final int bg_profile_accent_ring = 2131231053;

    public static final int bg_rating = 2131231056;

    public static final int bg_rect_diagonal = 2131231059;

    public static final int bg_rect_diagonal_white = 2131231060;

    public static final int bg_rounded_rectangle = 2131231061;

    public static final int bg_search = 2131231062;

    public static final int bg_selected_topic_tag = 2131231064;

    public static final int bg_sep = 2131231066;

    public static final int bg_signup_progress = 2131231067;

    public static final int bg_similar_question = 2131231068;

    public static final int bg_snippet_properties = 2131231069;

    public static final int bg_spinner_rounded_corner = 2131231070;

    public static final int bg_starting_price = 2131231071;

    public static final int bg_sub_total = 2131231072;

    public static final int bg_toggle = 2131231074;

    public static final int bg_toggle_inset = 2131231075;

    public static final int bg_toolbar = 2131231076;

    public static final int bg_topic_tag = 2131231077;

    /**
     * bg_user_role is 2131231095, while bg_topic_tag just above is 2131231077. That is the widest
     * skip in the bg_ block: 17 values, 2131231078 through 2131231094, have no field here. The bg_
     * fields run from 2131230963 to 2131231104 but name far fewer than those 142 values.
     */
    public static final int bg_user_role = 2131231095;

    public static final int bg_vip_complete_profile_card = 2131231096;

    public static final int bg_vip_job_title_gradient = 2131231097;

    public static final int bg_vip_profile_lyt = 2131231098;

    public static final int bg_vip_response = 2131231100;

    public static final int bg_vip_tabs = 2131231101;

    public static final int bg_white_rectangle = 2131231103;

    public static final int bg_white_rounded_rect = 2131231104;

    public static final int blue_btn = 2131231105;

    public static final int border_image_count = 2131231106;

    public static final int bottom_bg = 2131231107;

    /**
     * The btn_checkbox and btn_radio fields hold 2131231108 through 2131231115, eight contiguous
     * values, with the two fixed states and the two transitions of each control interleaved.
     * checked_to_unchecked (2131231109) and unchecked_to_checked (2131231111) are separate values,
     * so a caller must pick by direction, not by a shared base.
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
     * by_welcome_login sits at 2131231119, four above btn_radio_on_to_off_mtrl_animation at
     * 2131231115. That leaves 2131231116 to 2131231118 without a field.
     */
    public static final int by_welcome_login = 2131231119;

    /**
     * checkbox (2131231122) and checkboxselected (2131231123) are adjacent. Other checkbox-like
     * names, such as bg_checkbox, checklist_checkbox, ic_checkbox_selected and ic_square_checkbox,
     * are separate fields with far-apart values. Matching fields by a substring of the name would
     * gather all of them, not one pair.
     */
    public static final int checkbox = 2131231122;

    public static final int checkboxselected = 2131231123;

    public static final int checklist_checkbox = 2131231124;

    public static final int circle_badge_gray = 2131231125;

    public static final int circle_bg = 2131231126;

    public static final int circle_bg_blue = 2131231127;

    public static final int circle_bg_gray = 2131231128;

    public static final int circle_bg_grey_light = 2131231129;

    public static final int circle_btn_bg = 2131231130;

    public static final int circle_btn_bg_white = 2131231131;

    public static final int circle_btn_bg_white_pressed = 2131231132;

    public static final int circle_btn_grey = 2131231133;

    public static final int circle_camera_pressed = 2131231134;

    public static final int circle_white_bg = 2131231135;

    /**
     * The nineteen fields from here through the last tooltip xout entry hold 2131231136 to
     * 2131231154 without a gap: 154 minus 136 is 18, plus one is 19. The prefix on these names is
     * kept whole, so callers must spell it in full.
     */
    public static final int com_facebook_auth_dialog_background = 2131231136;

    public static final int com_facebook_auth_dialog_cancel_background = 2131231137;

    public static final int com_facebook_auth_dialog_header_background = 2131231138;

    public static final int com_facebook_button_background = 2131231139;

    public static final int com_facebook_button_icon = 2131231140;

    public static final int com_facebook_button_like_background = 2131231141;

    public static final int com_facebook_button_like_icon_selected = 2131231142;

    public static final int com_facebook_close = 2131231143;

    public static final int com_facebook_favicon_blue = 2131231144;

    public static final int com_facebook_profile_picture_blank_portrait = 2131231145;

    public static final int com_facebook_profile_picture_blank_square = 2131231146;

    public static final int com_facebook_tooltip_black_background = 2131231147;

    public static final int com_facebook_tooltip_black_bottomnub = 2131231148;

    public static final int com_facebook_tooltip_black_topnub = 2131231149;

    public static final int com_facebook_tooltip_black_xout = 2131231150;

    public static final int com_facebook_tooltip_blue_background = 2131231151;

    public static final int com_facebook_tooltip_blue_bottomnub = 2131231152;

    public static final int com_facebook_tooltip_blue_topnub = 2131231153;

    public static final int com_facebook_tooltip_blue_xout = 2131231154;

    /**
     * A second block of nineteen contiguous values starts here, 2131231155 to 2131231173. It joins
     * the block above with no skip at the boundary, so the numbers alone do not show where one
     * prefix ends and the next begins.
     */
    public static final int common_full_open_on_phone = 2131231155;

    public static final int common_google_signin_btn_icon_dark = 2131231156;

    public static final int common_google_signin_btn_icon_dark_focused = 2131231157;

    public static final int common_google_signin_btn_icon_dark_normal = 2131231158;

    public static final int common_google_signin_btn_icon_dark_normal_background = 2131231159;

    public static final int common_google_signin_btn_icon_disabled = 2131231160;

    public static final int common_google_signin_btn_icon_light = 2131231161;

    public static final int common_google_signin_btn_icon_light_focused = 2131231162;

    public static final int common_google_signin_btn_icon_light_normal = 2131231163;

    public static final int common_google_signin_btn_icon_light_normal_background = 2131231164;

    public static final int common_google_signin_btn_text_dark = 2131231165;

    public static final int common_google_signin_btn_text_dark_focused = 2131231166;

    public static final int common_google_signin_btn_text_dark_normal = 2131231167;

    public static final int common_google_signin_btn_text_dark_normal_background = 2131231168;

    public static final int common_google_signin_btn_text_disabled = 2131231169;

    public static final int common_google_signin_btn_text_light = 2131231170;

    public static final int common_google_signin_btn_text_light_focused = 2131231171;

    public static final int common_google_signin_btn_text_light_normal = 2131231172;

    public static final int common_google_signin_btn_text_light_normal_background = 2131231173;

    /**
     * community_bookmark_button at 2131231174 closes a contiguous stretch that began at checkbox
     * (2131231122), 53 values long. custom_cursor on the next line is 2131231176, skipping
     * 2131231175.
     */
    public static final int community_bookmark_button = 2131231174;

    public static final int custom_cursor = 2131231176;

    public static final int custom_toast_background = 2131231177;

    public static final int design_fab_background = 2131231178;

    public static final int design_ic_visibility = 2131231179;

    public static final int design_ic_visibility_off = 2131231180;

    public static final int design_password_eye = 2131231181;

    public static final int design_snackbar_background = 2131231182;

    public static final int dotted_square = 2131231183;

    /**
     * drawable_toggle_animation is 2131231186, three above dotted_square at 2131231183. No field
     * here holds 2131231184 or 2131231185.
     */
    public static final int drawable_toggle_animation = 2131231186;

    public static final int due_date_label_bg_calculator = 2131231187;

    public static final int feedback_bg_rating = 2131231188;

    public static final int feedback_ic_blue_wave_full = 2131231189;

    public static final int feedback_rate_us_popup_custom_cursor = 2131231190;

    public static final int fill_in_downvote = 2131231191;

    public static final int fill_in_heart = 2131231192;

    public static final int fill_in_upvote = 2131231193;

    /**
     * The 244 flag_ fields from here to flag_zimbabwe hold 2131231194 through 2131231437 with no
     * gap: 1437 minus 1194 is 243, plus one is 244, matching the count. Within this run, a field's
     * value minus 2131231194 gives its position. For example, flag_albania is 2131231196, position
     * 2. That arithmetic is valid only for this exact list, since it rests on the run being
     * gapless.
     */
    public static final int flag_afghanistan = 2131231194;

    public static final int flag_aland_islands = 2131231195;

    public static final int flag_albania = 2131231196;

    public static final int flag_algeria = 2131231197;

    public static final int flag_american_samoa = 2131231198;

    public static final int flag_andorra = 2131231199;

    public static final int flag_angola = 2131231200;

    public static final int flag_anguilla = 2131231201;

    public static final int flag_antarctica = 2131231202;

    public static final int flag_antigua_and_barbuda = 2131231203;

    public static final int flag_argentina = 2131231204;

    public static final int flag_armenia = 2131231205;

    public static final int flag_aruba = 2131231206;

    public static final int flag_australia = 2131231207;

    public static final int flag_austria = 2131231208;

    public static final int flag_azerbaijan = 2131231209;

    public static final int flag_bahamas = 2131231210;

    public static final int flag_bahrain = 2131231211;

    public static final int flag_bangladesh = 2131231212;

    public static final int flag_barbados = 2131231213;

    public static final int flag_belarus = 2131231214;

    public static final int flag_belgium = 2131231215;

    public static final int flag_belize = 2131231216;

    public static final int flag_benin = 2131231217;

    public static final int flag_bermuda = 2131231218;

    public static final int flag_bhutan = 2131231219;

    public static final int flag_bolivia = 2131231220;

    public static final int flag_bosnia = 2131231221;

    public static final int flag_botswana = 2131231222;

    public static final int flag_brazil = 2131231223;

    public static final int flag_british_indian_ocean_territory = 2131231224;

    public static final int flag_british_virgin_islands = 2131231225;

    public static final int flag_brunei = 2131231226;

    public static final int flag_bulgaria = 2131231227;

    public static final int flag_burkina_faso = 2131231228;

    public static final int flag_burundi = 2131231229;

    public static final int flag_cambodia = 2131231230;

    public static final int flag_cameroon = 2131231231;

    public static final int flag_canada = 2131231232;

    public static final int flag_cape_verde = 2131231233;

    public static final int flag_cayman_islands = 2131231234;

    public static final int flag_central_african_republic = 2131231235;

    public static final int flag_chad = 2131231236;

    public static final int flag_chile = 2131231237;

    public static final int flag_china = 2131231238;

    public static final int flag_christmas_island = 2131231239;

    public static final int flag_cocos = 2131231240;

    public static final int flag_colombia = 2131231241;

    public static final int flag_comoros = 2131231242;

    public static final int flag_cook_islands = 2131231243;

    public static final int flag_costa_rica = 2131231244;

    public static final int flag_cote_divoire = 2131231245;

    public static final int flag_croatia = 2131231246;

    public static final int flag_cuba = 2131231247;

    public static final int flag_cyprus = 2131231248;

    public static final int flag_czech_republic = 2131231249;

    public static final int flag_democratic_republic_of_the_congo = 2131231250;

    public static final int flag_denmark = 2131231251;

    public static final int flag_djibouti = 2131231252;

    public static final int flag_dominica = 2131231253;

    public static final int flag_dominican_republic = 2131231254;

    public static final int flag_ecuador = 2131231255;

    public static final int flag_egypt = 2131231256;

    public static final int flag_el_salvador = 2131231257;

    public static final int flag_equatorial_guinea = 2131231258;

    public static final int flag_eritrea = 2131231259;

    public static final int flag_estonia = 2131231260;

    public static final int flag_ethiopia = 2131231261;

    public static final int flag_falkland_islands = 2131231262;

    public static final int flag_faroe_islands = 2131231263;

    public static final int flag_fiji = 2131231264;

    public static final int flag_finland = 2131231265;

    public static final int flag_france = 2131231266;

    public static final int flag_french_polynesia = 2131231267;

    public static final int flag_gabon = 2131231268;

    public static final int flag_gambia = 2131231269;

    public static final int flag_georgia = 2131231270;

    public static final int flag_germany = 2131231271;

    public static final int flag_ghana = 2131231272;

    public static final int flag_gibraltar = 2131231273;

    public static final int flag_greece = 2131231274;

    public static final int flag_greenland = 2131231275;

    public static final int flag_grenada = 2131231276;

    public static final int flag_guadeloupe = 2131231277;

    public static final int flag_guam = 2131231278;

    public static final int flag_guatemala = 2131231279;

    public static final int flag_guernsey = 2131231280;

    public static final int flag_guinea = 2131231281;

    public static final int flag_guinea_bissau = 2131231282;

    public static final int flag_guyana = 2131231283;

    public static final int flag_guyane = 2131231284;

    public static final int flag_haiti = 2131231285;

    public static final int flag_honduras = 2131231286;

    public static final int flag_hong_kong = 2131231287;

    public static final int flag_hungary = 2131231288;

    public static final int flag_iceland = 2131231289;

    /**
     * Worked position: flag_india is 2131231290, and 1290 minus 1194 is 96, so 96 flag_ fields
     * come before it in this run. A table indexed by position must have the same 244 entries in
     * the same order, or every index after a difference would point at the wrong field.
     */
    public static final int flag_india = 2131231290;

    public static final int flag_indonesia = 2131231291;

    public static final int flag_iran = 2131231292;

    public static final int flag_iraq = 2131231293;

    public static final int flag_ireland = 2131231294;

    /**
     * The field is spelled flag_isleof_man. A lookup that builds a name by joining words with
     * underscores, such as flag_isle_of_man, finds no field, so lookups by name must use the exact
     * identifier.
     */
    public static final int flag_isleof_man = 2131231295;

    public static final int flag_israel = 2131231296;

    public static final int flag_italy = 2131231297;

    public static final int flag_jamaica = 2131231298;

    public static final int flag_japan = 2131231299;

    public static final int flag_jersey = 2131231300;

    public static final int flag_jordan = 2131231301;

    public static final int flag_kazakhstan = 2131231302;

    public static final int flag_kenya = 2131231303;

    public static final int flag_kiribati = 2131231304;

    public static final int flag_kosovo = 2131231305;

    public static final int flag_kuwait = 2131231306;

    public static final int flag_kyrgyzstan = 2131231307;

    public static final int flag_laos = 2131231308;

    public static final int flag_latvia = 2131231309;

    public static final int flag_lebanon = 2131231310;

    public static final int flag_lesotho = 2131231311;

    public static final int flag_liberia = 2131231312;

    public static final int flag_libya = 2131231313;

    public static final int flag_liechtenstein = 2131231314;

    public static final int flag_lithuania = 2131231315;

    public static final int flag_luxembourg = 2131231316;

    public static final int flag_macao = 2131231317;

    public static final int flag_macedonia = 2131231318;

    public static final int flag_madagascar = 2131231319;

    public static final int flag_malawi = 2131231320;

    public static final int flag_malaysia = 2131231321;

    public static final int flag_maldives = 2131231322;

    public static final int flag_mali = 2131231323;

    public static final int flag_malta = 2131231324;

    public static final int flag_marshall_islands = 2131231325;

    public static final int flag_martinique = 2131231326;

    public static final int flag_mauritania = 2131231327;

    public static final int flag_mauritius = 2131231328;

    public static final int flag_mexico = 2131231329;

    public static final int flag_micronesia = 2131231330;

    public static final int flag_moldova = 2131231331;

    public static final int flag_monaco = 2131231332;

    public static final int flag_mongolia = 2131231333;

    public static final int flag_montserrat = 2131231334;

    public static final int flag_morocco = 2131231335;

    public static final int flag_mozambique = 2131231336;

    public static final int flag_myanmar = 2131231337;

    public static final int flag_namibia = 2131231338;

    public static final int flag_nauru = 2131231339;

    public static final int flag_nepal = 2131231340;

    public static final int flag_netherlands = 2131231341;

    public static final int flag_netherlands_antilles = 2131231342;

    public static final int flag_new_caledonia = 2131231343;

    public static final int flag_new_zealand = 2131231344;

    public static final int flag_nicaragua = 2131231345;

    public static final int flag_niger = 2131231346;

    public static final int flag_nigeria = 2131231347;

    public static final int flag_niue = 2131231348;

    public static final int flag_norfolk_island = 2131231349;

    public static final int flag_north_korea = 2131231350;

    public static final int flag_northern_mariana_islands = 2131231351;

    public static final int flag_norway = 2131231352;

    /**
     * flag_of_montenegro (2131231353) sorts under its of_ prefix, between flag_norway and
     * flag_oman, rather than beside other m names. A lookup for flag_montenegro finds no field.
     * flag_serbia_and_montenegro (2131231385) is a distinct field again.
     */
    public static final int flag_of_montenegro = 2131231353;

    public static final int flag_oman = 2131231354;

    public static final int flag_pakistan = 2131231355;

    public static final int flag_palau = 2131231356;

    public static final int flag_palestian_territory = 2131231357;

    public static final int flag_panama = 2131231358;

    public static final int flag_papua_new_guinea = 2131231359;

    public static final int flag_paraguay = 2131231360;

    public static final int flag_peru = 2131231361;

    public static final int flag_philippines = 2131231362;

    public static final int flag_pitcairn_islands = 2131231363;

    public static final int flag_poland = 2131231364;

    public static final int flag_portugal = 2131231365;

    public static final int flag_puerto_rico = 2131231366;

    public static final int flag_qatar = 2131231367;

    public static final int flag_republic_of_the_congo = 2131231368;

    public static final int flag_romania = 2131231369;

    public static final int flag_russian_federation = 2131231370;

    public static final int flag_rwanda = 2131231371;

    public static final int flag_saint_barthelemy = 2131231372;

    public static final int flag_saint_helena = 2131231373;

    public static final int flag_saint_kitts_and_nevis = 2131231374;

    public static final int flag_saint_lucia = 2131231375;

    public static final int flag_saint_martin = 2131231376;

    public static final int flag_saint_pierre = 2131231377;

    public static final int flag_saint_vicent_and_the_grenadines = 2131231378;

    public static final int flag_samoa = 2131231379;

    public static final int flag_san_marino = 2131231380;

    public static final int flag_sao_tome_and_principe = 2131231381;

    public static final int flag_saudi_arabia = 2131231382;

    public static final int flag_senegal = 2131231383;

    public static final int flag_serbia = 2131231384;

    public static final int flag_serbia_and_montenegro = 2131231385;

    public static final int flag_seychelles = 2131231386;

    public static final int flag_sierra_leone = 2131231387;

    public static final int flag_singapore = 2131231388;

    public static final int flag_slovakia = 2131231389;

    public static final int flag_slovenia = 2131231390;

    public static final int flag_soloman_islands = 2131231391;

    public static final int flag_somalia = 2131231392;

    public static final int flag_south_africa = 2131231393;

    public static final int flag_south_georgia = 2131231394;

    public static final int flag_south_korea = 2131231395;

    public static final int flag_south_sudan = 2131231396;

    /**
     * flag_soviet_union is an ordinary member of the run at 2131231397, position 203. Code that
     * walks the full value range 2131231194 to 2131231437 visits it like any other flag_ field.
     */
    public static final int flag_soviet_union = 2131231397;

    public static final int flag_spain = 2131231398;

    public static final int flag_sri_lanka = 2131231399;

    public static final int flag_sudan = 2131231400;

    public static final int flag_suriname = 2131231401;

    public static final int flag_swaziland = 2131231402;

    public static final int flag_sweden = 2131231403;

    public static final int flag_switzerland = 2131231404;

    public static final int flag_syria = 2131231405;

    public static final int flag_taiwan = 2131231406;

    public static final int flag_tajikistan = 2131231407;

    public static final int flag_tanzania = 2131231408;

    public static final int flag_thailand = 2131231409;

    public static final int flag_tibet = 2131231410;

    public static final int flag_timor_leste = 2131231411;

    public static final int flag_togo = 2131231412;

    public static final int flag_tokelau = 2131231413;

    public static final int flag_tonga = 2131231414;

    /**
     * flag_transparent sits inside the run at 2131231415, position 221. Anything that treats every
     * value from 2131231194 to 2131231437 as one of the country-named entries also picks up this
     * one. To exclude it, compare against this field rather than against a range end.
     */
    public static final int flag_transparent = 2131231415;

    public static final int flag_trinidad_and_tobago = 2131231416;

    public static final int flag_tunisia = 2131231417;

    public static final int flag_turkey = 2131231418;

    public static final int flag_turkmenistan = 2131231419;

    public static final int flag_turks_and_caicos_islands = 2131231420;

    public static final int flag_tuvalu = 2131231421;

    public static final int flag_uae = 2131231422;

    public static final int flag_uganda = 2131231423;

    public static final int flag_ukraine = 2131231424;

    public static final int flag_united_kingdom = 2131231425;

    public static final int flag_united_states_of_america = 2131231426;

    public static final int flag_uruguay = 2131231427;

    public static final int flag_us_virgin_islands = 2131231428;

    public static final int flag_uzbekistan = 2131231429;

    public static final int flag_vanuatu = 2131231430;

    public static final int flag_vatican_city = 2131231431;

    public static final int flag_venezuela = 2131231432;

    public static final int flag_vietnam = 2131231433;

    public static final int flag_wallis_and_futuna = 2131231434;

    public static final int flag_yemen = 2131231435;

    public static final int flag_zambia = 2131231436;

    /**
     * This is the last flag_ field, 2131231437. food_graphic on the next line continues at
     * 2131231438, so the numbering does not stop where the prefix does. The run's end has to be
     * tested against this field's value, not found by looking for a gap.
     */
    public static final int flag_zimbabwe = 2131231437;

    public static final int food_graphic = 2131231438;

    public static final int googleg_disabled_color_18 = 2131231439;

    public static final int googleg_standard_color_18 = 2131231440;

    /**
     * The 17 hansel_ fields hold 2131231443 through 2131231459 contiguously: 1459 minus 1443 is
     * 16, plus one is 17. The block starts two above googleg_standard_color_18 (2131231440), and
     * heart at 2131231460 continues straight on from its end.
     */
    public static final int hansel_check = 2131231443;

    public static final int hansel_check_tick = 2131231444;

    public static final int hansel_check_untick = 2131231445;

    public static final int hansel_custom_seekbar = 2131231446;

    public static final int hansel_heart_border = 2131231447;

    public static final int hansel_heart_fill = 2131231448;

    public static final int hansel_hotspot_circle1 = 2131231449;

    public static final int hansel_hotspot_circle2 = 2131231450;

    public static final int hansel_hotspot_question = 2131231451;

    public static final int hansel_hotspot_star = 2131231452;

    public static final int hansel_radio = 2131231453;

    public static final int hansel_radio_tick = 2131231454;

    public static final int hansel_radio_untick = 2131231455;

    public static final int hansel_star_border = 2131231456;

    public static final int hansel_star_fill = 2131231457;

    public static final int hansel_thumbsup_border = 2131231458;

    public static final int hansel_thumbsup_fill = 2131231459;

    /**
     * heart, heart_like and heart_unlike are 2131231460 to 2131231462. ic_account_name then jumps
     * to 2131231475, so the twelve values 2131231463 to 2131231474 have no field.
     * hansel_heart_border and hansel_heart_fill above are separate fields with their own values.
     */
    public static final int heart = 2131231460;

    public static final int heart_like = 2131231461;

    public static final int heart_unlike = 2131231462;

    /**
     * The ic_ fields run from here to ic_youtube: 464 fields over the values 2131231475 to
     * 2131232076. That span holds 602 numbers, so 138 of them inside it have no field. Adjacent
     * ic_ names are therefore often, but not always, one apart.
     */
    public static final int ic_account_name = 2131231475;

    public static final int ic_action_pause = 2131231476;

    public static final int ic_action_play = 2131231477;

    public static final int ic_activities_drawer = 2131231478;

    public static final int ic_add = 2131231479;

    public static final int ic_add_a_photo_black_24dp = 2131231480;

    public static final int ic_add_a_photo_black_48dp = 2131231481;

    public static final int ic_add_due_date = 2131231482;

    /**
     * ic_add_image is 2131231484, two above ic_add_due_date at 2131231482, and ic_add_more_24dp on
     * the next line is 2131231486. The skipped values 2131231483 and 2131231485 fall between them,
     * so this small group alternates between named and unnamed numbers.
     */
    public static final int ic_add_image = 2131231484;

    public static final int ic_add_more_24dp = 2131231486;

    public static final int ic_add_photo = 2131231487;

    public static final int ic_add_story = 2131231489;

    public static final int ic_address = 2131231490;

    public static final int ic_address_pin = 2131231491;

    public static final int ic_alert_post = 2131231493;

    public static final int ic_allowed = 2131231494;

    public static final int ic_app_icon = 2131231495;

    public static final int ic_arrow = 2131231496;

    public static final int ic_arrow_back_black_24dp = 2131231497;

    public static final int ic_arrow_background = 2131231498;

    public static final int ic_arrow_drop_down_black_24dp = 2131231499;

    public static final int ic_arrow_left = 2131231500;

    public static final int ic_arrow_right = 2131231501;

    public static final int ic_arrow_right_black = 2131231502;

    public static final int ic_arrow_right_blue = 2131231503;

    public static final int ic_article_24dp = 2131231504;

    public static final int ic_article_notification = 2131231505;

    public static final int ic_article_selected_24dp = 2131231506;

    public static final int ic_articles_tab_selector = 2131231507;

    public static final int ic_audio_pause = 2131231508;

    public static final int ic_audio_play = 2131231509;

    public static final int ic_baby_contest_participated = 2131231511;

    public static final int ic_baby_five_star = 2131231512;

    public static final int ic_baby_four_star = 2131231513;

    public static final int ic_baby_icon = 2131231515;

    public static final int ic_baby_kick_start = 2131231516;

    public static final int ic_baby_one_star = 2131231517;

    public static final int ic_baby_size = 2131231518;

    public static final int ic_baby_size_baloon = 2131231519;

    public static final int ic_baby_three_star = 2131231520;

    public static final int ic_baby_two_star = 2131231521;

    public static final int ic_baby_widget = 2131231522;

    /**
     * ic_back, ic_back_1, ic_back_arrow and ic_back_white are 2131231523 to 2131231526. The
     * trailing _1 is part of the name and says nothing about the value. Here it happens to be one
     * above ic_back, but that is a matter of position, not a rule.
     */
    public static final int ic_back = 2131231523;

    public static final int ic_back_1 = 2131231524;

    public static final int ic_back_arrow = 2131231525;

    public static final int ic_back_white = 2131231526;

    public static final int ic_baseline_help_outline_24 = 2131231528;

    public static final int ic_basic = 2131231530;

    public static final int ic_beyeu_square_checkbox = 2131231532;

    public static final int ic_bg_3_no_grad = 2131231533;

    public static final int ic_bg_service_small = 2131231534;

    public static final int ic_block_user = 2131231536;

    public static final int ic_blue_tick = 2131231537;

    public static final int ic_bookmark_drawer_icon = 2131231539;

    public static final int ic_bookmark_filled = 2131231540;

    public static final int ic_bookmark_unfilled = 2131231542;

    public static final int ic_booth_selected = 2131231543;

    public static final int ic_booth_tab_selector = 2131231544;

    public static final int ic_booth_unselected = 2131231545;

    public static final int ic_bought = 2131231546;

    public static final int ic_building = 2131231547;

    /**
     * ic_calender_24dp is 2131231550, and ic_cancel_24dp on the next line is 2131231557, so six
     * values are skipped. The spellings calender and calendar both appear as field names
     * elsewhere, for example icon_calendar and icon_calender, and each refers to its own value.
     */
    public static final int ic_calender_24dp = 2131231550;

    public static final int ic_cancel_24dp = 2131231557;

    public static final int ic_cancel_red_24dp = 2131231558;

    public static final int ic_cautious = 2131231559;

    public static final int ic_cc_submission_female = 2131231561;

    public static final int ic_check_24dp = 2131231562;

    public static final int ic_check_empty_2 = 2131231563;

    public static final int ic_check_filled = 2131231564;

    public static final int ic_check_green = 2131231565;

    public static final int ic_check_unfilled = 2131231566;

    public static final int ic_check_white_16dp = 2131231567;

    public static final int ic_checkbox_new = 2131231568;

    public static final int ic_checkbox_selected = 2131231569;

    public static final int ic_checkbox_unselected = 2131231570;

    public static final int ic_checklist = 2131231572;

    public static final int ic_checklist_checkbox = 2131231573;

    public static final int ic_checklist_checked_check_box = 2131231574;

    public static final int ic_checklist_create_profile = 2131231575;

    public static final int ic_checklist_graphic = 2131231576;

    public static final int ic_checklist_icon = 2131231577;

    public static final int ic_checklist_unchecked_check_box = 2131231578;

    public static final int ic_chevron_left_black_24dp = 2131231579;

    public static final int ic_chevron_right_black_24dp = 2131231580;

    public static final int ic_circle_bookmark = 2131231582;

    public static final int ic_circle_bookmarked = 2131231583;

    public static final int ic_circle_grey_24dp = 2131231584;

    public static final int ic_circle_play = 2131231585;

    public static final int ic_circle_tick = 2131231586;

    public static final int ic_clock = 2131231588;

    public static final int ic_clock_black_24dp = 2131231589;

    public static final int ic_close_24dp = 2131231590;

    public static final int ic_close_circle = 2131231591;

    public static final int ic_close_white_24dp = 2131231592;

    /**
     * ic_comment_24dp at 2131231595 follows ic_close_white_24dp at 2131231592. The values
     * 2131231593 and 2131231594 have no field.
     */
    public static final int ic_comment_24dp = 2131231595;

    public static final int ic_comment_icon = 2131231596;

    public static final int ic_comment_notification = 2131231597;

    public static final int ic_comment_reply = 2131231598;

    /**
     * The 25 ic_community_ fields from here to ic_community_user_anonymous hold 2131231599 through
     * 2131231623 with no gap: 1623 minus 1599 is 24, plus one is 25. The checkbox variants by
     * colour (blue, green, red) and the check variants are each separate fields, so code that
     * switches on state must list each one.
     */
    public static final int ic_community_24dp = 2131231599;

    public static final int ic_community_add = 2131231600;

    public static final int ic_community_add_gif = 2131231601;

    public static final int ic_community_add_img = 2131231602;

    public static final int ic_community_block = 2131231603;

    public static final int ic_community_blue_checkbox = 2131231604;

    public static final int ic_community_cancel_black = 2131231605;

    public static final int ic_community_check_blue = 2131231606;

    public static final int ic_community_check_empty = 2131231607;

    public static final int ic_community_check_green = 2131231608;

    public static final int ic_community_check_red = 2131231609;

    public static final int ic_community_gallery = 2131231610;

    public static final int ic_community_gif = 2131231611;

    public static final int ic_community_green_checkbox = 2131231612;

    public static final int ic_community_no_blocked_user = 2131231613;

    public static final int ic_community_poll_response_recoreded = 2131231614;

    public static final int ic_community_red_checkbox = 2131231615;

    public static final int ic_community_reminder = 2131231616;

    public static final int ic_community_selected_24dp = 2131231617;

    public static final int ic_community_star = 2131231618;

    public static final int ic_community_sticker = 2131231619;

    public static final int ic_community_sticker_v2 = 2131231620;

    public static final int ic_community_tab_selector = 2131231621;

    public static final int ic_community_unblock = 2131231622;

    public static final int ic_community_user_anonymous = 2131231623;

    public static final int ic_content_copy_24dp = 2131231624;

    public static final int ic_contest = 2131231625;

    public static final int ic_contest_winner_trophy = 2131231626;

    public static final int ic_context_winner_arrow = 2131231627;

    public static final int ic_country = 2131231629;

    public static final int ic_credit_history_bg = 2131231632;

    public static final int ic_credit_trophy = 2131231633;

    public static final int ic_dial = 2131231634;

    public static final int ic_dob = 2131231635;

    public static final int ic_done_24dp = 2131231636;

    public static final int ic_down_arrow_black = 2131231637;

    public static final int ic_downarrow = 2131231638;

    public static final int ic_download_screenshot = 2131231640;

    /**
     * ic_downvote_active (2131231641) and ic_downvote_inactive (2131231642) have counterparts
     * named icon_downvote_active and icon_downvote_inactive at 2131232096 and 2131232097, 455
     * higher. The two pairs are different fields, and a view set from one pair will not compare
     * equal to the other.
     */
    public static final int ic_downvote_active = 2131231641;

    public static final int ic_downvote_inactive = 2131231642;

    public static final int ic_drop_down_up = 2131231643;

    public static final int ic_dropdown = 2131231644;

    public static final int ic_due_date_bottomsheet_close = 2131231645;

    public static final int ic_edit = 2131231646;

    public static final int ic_edit_image = 2131231647;

    public static final int ic_education = 2131231648;

    public static final int ic_email = 2131231649;

    public static final int ic_email_black_24dp = 2131231650;

    public static final int ic_email_form = 2131231651;

    public static final int ic_email_logo = 2131231652;

    public static final int ic_email_logo_small = 2131231653;

    public static final int ic_email_pink_24dp = 2131231654;

    public static final int ic_embed_url = 2131231655;

    public static final int ic_embed_url_grey = 2131231656;

    public static final int ic_emoji_24dp = 2131231657;

    public static final int ic_error = 2131231658;

    public static final int ic_error_outline_black = 2131231659;

    public static final int ic_expand_more_black_24dp = 2131231660;

    public static final int ic_expand_more_white_24dp = 2131231661;

    public static final int ic_face_book = 2131231663;

    public static final int ic_facebook = 2131231664;

    public static final int ic_facebook_1 = 2131231665;

    public static final int ic_facebook_flag = 2131231666;

    public static final int ic_favorite_border_white_24dp = 2131231667;

    public static final int ic_fb = 2131231668;

    public static final int ic_fb_embed = 2131231669;

    public static final int ic_feedback_icon = 2131231670;

    public static final int ic_female = 2131231671;

    public static final int ic_food = 2131231676;

    public static final int ic_form_calendar = 2131231677;

    public static final int ic_form_clock = 2131231678;

    public static final int ic_form_drop_down = 2131231679;

    public static final int ic_frames = 2131231680;

    public static final int ic_gallery_storage = 2131231681;

    public static final int ic_gender = 2131231682;

    public static final int ic_gif = 2131231683;

    public static final int ic_go_arrow_blue_icon = 2131231685;

    public static final int ic_google = 2131231687;

    public static final int ic_google_plus = 2131231688;

    /**
     * ic_have_baby at 2131231695 sits seven above the field just before it (2131231688), so six
     * values are skipped. ic_head_size then skips one more, to 2131231697.
     */
    public static final int ic_have_baby = 2131231695;

    public static final int ic_head_size = 2131231697;

    public static final int ic_healing_card_discuss = 2131231698;

    public static final int ic_healing_tracker = 2131231699;

    public static final int ic_healing_tracker_selected = 2131231700;

    public static final int ic_help_graphic = 2131231701;

    public static final int ic_hint = 2131231702;

    public static final int ic_history = 2131231703;

    public static final int ic_home_plus_24dp = 2131231705;

    /**
     * The doubled ic_ic_ prefix is part of these field names. ic_ic_reset_active is 2131231708,
     * ic_ic_stop_active is 2131231710 and ic_im_preganant is 2131231715, with small skips between
     * each.
     */
    public static final int ic_ic_reset_active = 2131231708;

    public static final int ic_ic_stop_active = 2131231710;

    public static final int ic_im_preganant = 2131231715;

    public static final int ic_info = 2131231716;

    public static final int ic_info_black = 2131231718;

    public static final int ic_info_popup = 2131231719;

    public static final int ic_info_white = 2131231720;

    public static final int ic_instagram = 2131231721;

    public static final int ic_keyboard_black_24dp = 2131231723;

    /**
     * ic_kick_blue is 2131231725, ic_kick_mark 2131231730, ic_kick_reminder 2131231731 and
     * ic_kid_placeholder 2131231735. That gives skips of four, none and three, so fields whose
     * names share the kick prefix are not one contiguous block.
     */
    public static final int ic_kick_blue = 2131231725;

    public static final int ic_kick_mark = 2131231730;

    public static final int ic_kick_reminder = 2131231731;

    public static final int ic_kid_placeholder = 2131231735;

    public static final int ic_kid_tracker = 2131231736;

    public static final int ic_kid_tracker_selected = 2131231737;

    public static final int ic_language_24dp = 2131231738;

    /**
     * ic_like at 2131231744 follows ic_language_24dp at 2131231738, skipping five values.
     * ic_like_active, ic_like_filled and ic_like_inactive follow consecutively, but the filled
     * variant sits between active and inactive, so active plus one is not inactive.
     */
    public static final int ic_like = 2131231744;

    public static final int ic_like_active = 2131231745;

    public static final int ic_like_filled = 2131231746;

    public static final int ic_like_inactive = 2131231747;

    public static final int ic_like_notification = 2131231748;

    public static final int ic_liked_gray_back = 2131231749;

    public static final int ic_limited = 2131231750;

    public static final int ic_list_white_24dp = 2131231752;

    public static final int ic_little_allowed = 2131231753;

    public static final int ic_location = 2131231754;

    public static final int ic_location_24dp = 2131231755;

    public static final int ic_location_pin = 2131231756;

    public static final int ic_lock = 2131231757;

    public static final int ic_lock_grey_24dp = 2131231758;

    public static final int ic_login_check = 2131231759;

    public static final int ic_login_toggle_btn = 2131231760;

    public static final int ic_login_uncheck = 2131231761;

    public static final int ic_logo_48dp = 2131231762;

    public static final int ic_logo_splash = 2131231763;

    /**
     * The ic_m3_chip_ fields (2131231764 to 2131231766) and the ic_mtrl_ chip fields (2131231784
     * to 2131231787) are separate sets. The m3_ fields without the ic_ prefix start much later, at
     * 2131232148. Similar suffixes across these sets do not give matching values.
     */
    public static final int ic_m3_chip_check = 2131231764;

    public static final int ic_m3_chip_checked_circle = 2131231765;

    public static final int ic_m3_chip_close = 2131231766;

    public static final int ic_male = 2131231767;

    public static final int ic_mamac = 2131231768;

    public static final int ic_mamac_logo = 2131231769;

    public static final int ic_mamac_selected = 2131231770;

    public static final int ic_mamac_tab_selector = 2131231771;

    public static final int ic_marital_status = 2131231772;

    public static final int ic_media = 2131231773;

    public static final int ic_media_bookmark = 2131231774;

    public static final int ic_media_tab_selector = 2131231775;

    public static final int ic_medicine = 2131231776;

    public static final int ic_medicine_caution = 2131231777;

    public static final int ic_medicine_graphic = 2131231778;

    public static final int ic_medicines = 2131231779;

    public static final int ic_mobile = 2131231780;

    public static final int ic_more = 2131231781;

    public static final int ic_more_screenshot = 2131231782;

    public static final int ic_more_tools = 2131231783;

    public static final int ic_mtrl_checked_circle = 2131231784;

    public static final int ic_mtrl_chip_checked_black = 2131231785;

    public static final int ic_mtrl_chip_checked_circle = 2131231786;

    public static final int ic_mtrl_chip_close_circle = 2131231787;

    public static final int ic_music_note_black_24dp = 2131231788;

    public static final int ic_music_note_black_selected_24dp = 2131231789;

    public static final int ic_my_activity_24dp = 2131231790;

    /**
     * ic_name at 2131231799 follows ic_my_activity_24dp at 2131231790, skipping eight. The next
     * few fields skip in an irregular way: 2131231801, 2131231802, 2131231803, then 2131231805,
     * 2131231807 and 2131231809. No fixed stride describes this stretch.
     */
    public static final int ic_name = 2131231799;

    public static final int ic_no_balance = 2131231801;

    public static final int ic_no_content = 2131231802;

    public static final int ic_no_gif = 2131231803;

    public static final int ic_no_internet = 2131231805;

    public static final int ic_no_que = 2131231807;

    public static final int ic_no_voucher = 2131231809;

    public static final int ic_not_allowed = 2131231810;

    public static final int ic_notification = 2131231811;

    public static final int ic_notification_24dp = 2131231812;

    public static final int ic_notification_logo = 2131231813;

    public static final int ic_notification_selected_24dp = 2131231814;

    public static final int ic_notifications_tab_selector = 2131231815;

    public static final int ic_nric_number = 2131231816;

    public static final int ic_nutrition = 2131231817;

    public static final int ic_od_ob_user_avatar = 2131231818;

    public static final int ic_on_1 = 2131231820;

    public static final int ic_on_2 = 2131231821;

    public static final int ic_on_3 = 2131231822;

    public static final int ic_onboarding_add = 2131231823;

    public static final int ic_onboarding_exp1_back = 2131231824;

    public static final int ic_onboarding_remove = 2131231825;

    public static final int ic_option_cam = 2131231827;

    public static final int ic_option_embedurl = 2131231828;

    public static final int ic_option_gif = 2131231829;

    /**
     * The ten ic_order_ fields hold 2131231830 through 2131231839 contiguously. They are ordered
     * by name, so nothing in the number reflects the order in which an order moves through its
     * states. Any mapping from a status to one of these fields has to be written out name by name.
     */
    public static final int ic_order_cancelled = 2131231830;

    public static final int ic_order_delivered = 2131231831;

    public static final int ic_order_failed = 2131231832;

    public static final int ic_order_on_hold = 2131231833;

    public static final int ic_order_out_for_delivery = 2131231834;

    public static final int ic_order_packaging = 2131231835;

    public static final int ic_order_pending_payment = 2131231836;

    public static final int ic_order_processing = 2131231837;

    public static final int ic_order_refunded = 2131231838;

    public static final int ic_order_shipped = 2131231839;

    public static final int ic_otc = 2131231840;

    public static final int ic_other = 2131231841;

    public static final int ic_password = 2131231843;

    public static final int ic_pause_24dp = 2131231844;

    public static final int ic_pause_black_24dp = 2131231845;

    public static final int ic_pb_camera = 2131231846;

    public static final int ic_pb_facebook = 2131231847;

    public static final int ic_pb_instagram = 2131231848;

    public static final int ic_pb_select = 2131231849;

    public static final int ic_pencil_accent_24dp = 2131231851;

    public static final int ic_pencil_edit_black_24dp = 2131231852;

    public static final int ic_phone = 2131231853;

    public static final int ic_phone_black_24 = 2131231854;

    public static final int ic_phone_codes_no_result = 2131231855;

    public static final int ic_phone_contact = 2131231856;

    public static final int ic_photo_camera_accent_24dp = 2131231857;

    public static final int ic_photo_camera_black_24dp = 2131231858;

    /**
     * ic_privario (2131231859) lies between ic_photo_camera_black_24dp (2131231858) and ic_photos
     * (2131231860), out of alphabetical order by name. Value order follows declaration order, not
     * name order. Searching this list by name as if it were sorted can therefore miss a field.
     * privario_tab_text_selector further down is placed the same way.
     */
    public static final int ic_privario = 2131231859;

    public static final int ic_photos = 2131231860;

    public static final int ic_pin = 2131231861;

    public static final int ic_placeholder_circle = 2131231862;

    public static final int ic_placeholder_rectangle = 2131231863;

    public static final int ic_placeholder_rectangle_portrait = 2131231864;

    public static final int ic_play_arrow_black_24dp = 2131231865;

    /**
     * ic_poll at 2131231869 is four above ic_play_arrow_black_24dp at 2131231865. The eight poll
     * fields from here to ic_polls_tab_selector then run contiguously to 2131231876.
     */
    public static final int ic_poll = 2131231869;

    public static final int ic_poll_active = 2131231870;

    public static final int ic_poll_blue_24dp = 2131231871;

    public static final int ic_poll_inactive = 2131231872;

    public static final int ic_poll_multichoice_option = 2131231873;

    public static final int ic_poll_single_radio_button = 2131231874;

    public static final int ic_polls = 2131231875;

    public static final int ic_polls_tab_selector = 2131231876;

    public static final int ic_pop_bg = 2131231877;

    public static final int ic_post = 2131231878;

    public static final int ic_post_24dp = 2131231879;

    public static final int ic_post_info = 2131231880;

    public static final int ic_preg_tracker = 2131231881;

    public static final int ic_preg_tracker_selected = 2131231882;

    public static final int ic_pregnancy_placeholder = 2131231884;

    public static final int ic_pregnancy_tracker = 2131231885;

    public static final int ic_pregnency_download = 2131231886;

    public static final int ic_pregnency_share = 2131231887;

    public static final int ic_privacy_policy_24dp = 2131231888;

    public static final int ic_product_share = 2131231889;

    public static final int ic_product_tag = 2131231891;

    public static final int ic_product_tag_reply = 2131231892;

    public static final int ic_products_bought_list = 2131231893;

    public static final int ic_products_info = 2131231894;

    public static final int ic_products_share = 2131231895;

    public static final int ic_profile_24dp = 2131231896;

    public static final int ic_prohibit = 2131231897;

    public static final int ic_question_24dp = 2131231899;

    public static final int ic_question_ask_24dp = 2131231900;

    public static final int ic_question_mark_icon_white = 2131231901;

    public static final int ic_question_notification = 2131231902;

    public static final int ic_question_post = 2131231903;

    public static final int ic_radio = 2131231904;

    public static final int ic_radio_filled = 2131231905;

    public static final int ic_radio_selected = 2131231906;

    public static final int ic_radio_unfilled = 2131231907;

    /**
     * ic_refresh_24dp at 2131231913 follows ic_radio_unfilled at 2131231907, leaving five values
     * unnamed. ic_radio, ic_radio_filled, ic_radio_selected and ic_radio_unfilled above are four
     * distinct fields, not two pairs that share a value.
     */
    public static final int ic_refresh_24dp = 2131231913;

    public static final int ic_refresh_accent_24dp = 2131231914;

    public static final int ic_reload_24dp = 2131231915;

    public static final int ic_remove = 2131231918;

    public static final int ic_remove_image = 2131231919;

    public static final int ic_replies = 2131231920;

    public static final int ic_reply = 2131231921;

    public static final int ic_reply_new_24dp = 2131231922;

    public static final int ic_review_submitted_female = 2131231925;

    public static final int ic_rewards = 2131231926;

    public static final int ic_ribbon = 2131231927;

    public static final int ic_right_arrow = 2131231928;

    public static final int ic_right_arrow_black = 2131231929;

    public static final int ic_rx = 2131231931;

    public static final int ic_sack = 2131231932;

    public static final int ic_save_money = 2131231933;

    public static final int ic_screening = 2131231934;

    public static final int ic_screening_complete = 2131231935;

    public static final int ic_search = 2131231936;

    public static final int ic_search_18dp = 2131231937;

    public static final int ic_search_24dp = 2131231938;

    public static final int ic_search_grey_24dp = 2131231939;

    public static final int ic_search_speech_text_24dp = 2131231940;

    public static final int ic_see_logs = 2131231941;

    public static final int ic_segmented_ring = 2131231942;

    public static final int ic_send_blue_24dp = 2131231943;

    public static final int ic_send_disable_24dp = 2131231944;

    public static final int ic_settings = 2131231945;

    public static final int ic_share = 2131231946;

    public static final int ic_share_bg_black = 2131231947;

    public static final int ic_share_circle = 2131231948;

    /**
     * The eleven ic_share_exp_ fields hold 2131231949 through 2131231959. ic_share_experience
     * continues at 2131231960, so a range check that ends at the last exp_ name must use
     * 2131231959, not the first value where the prefix changes.
     */
    public static final int ic_share_exp_activities = 2131231949;

    public static final int ic_share_exp_baby_size = 2131231950;

    public static final int ic_share_exp_baby_tracker = 2131231951;

    public static final int ic_share_exp_checklist = 2131231952;

    public static final int ic_share_exp_food = 2131231953;

    public static final int ic_share_exp_healing_tracker = 2131231954;

    public static final int ic_share_exp_kick_counter = 2131231955;

    public static final int ic_share_exp_medicine = 2131231956;

    public static final int ic_share_exp_pregnancy_tracker = 2131231957;

    public static final int ic_share_exp_product = 2131231958;

    public static final int ic_share_exp_tracker = 2131231959;

    public static final int ic_share_experience = 2131231960;

    public static final int ic_share_post = 2131231961;

    public static final int ic_share_reply = 2131231962;

    public static final int ic_side_effect = 2131231963;

    public static final int ic_side_menu_bg = 2131231964;

    public static final int ic_size = 2131231965;

    public static final int ic_sleeping_baby = 2131231966;

    public static final int ic_smt_close = 2131231967;

    public static final int ic_something_wrong = 2131231968;

    public static final int ic_square_checkbox = 2131231969;

    public static final int ic_square_checkbox_checked = 2131231970;

    public static final int ic_star_yellow = 2131231971;

    public static final int ic_stars_24dp = 2131231972;

    public static final int ic_stat_onesignal_default = 2131231973;

    public static final int ic_stickers = 2131231974;

    public static final int ic_strip_logo = 2131231975;

    public static final int ic_subtract = 2131231976;

    public static final int ic_success_redeem = 2131231977;

    public static final int ic_survey_not_eligible = 2131231978;

    public static final int ic_tagline = 2131231980;

    public static final int ic_tap = 2131231981;

    public static final int ic_tap_logo = 2131231982;

    public static final int ic_tap_logo_1 = 2131231983;

    public static final int ic_tap_logo_vector = 2131231984;

    public static final int ic_tap_widget = 2131231985;

    public static final int ic_terms_and_condition_24dp = 2131231988;

    public static final int ic_three_dee_symbol = 2131231990;

    public static final int ic_thumb_up_24dp = 2131231991;

    public static final int ic_tik_tok = 2131231992;

    public static final int ic_tiktok = 2131231993;

    public static final int ic_tip = 2131231994;

    public static final int ic_toast_error = 2131231995;

    public static final int ic_toast_success = 2131231996;

    public static final int ic_toast_warning = 2131231997;

    /**
     * The ic_toggle fields are 2131231998 to 2131232002. After ic_toggle_selected there is a skip
     * of fourteen values before ic_tracker_date_edit at 2131232017, so the number after a toggle
     * field is not a tracker field.
     */
    public static final int ic_toggle = 2131231998;

    public static final int ic_toggle_new = 2131231999;

    public static final int ic_toggle_off = 2131232000;

    public static final int ic_toggle_on = 2131232001;

    public static final int ic_toggle_selected = 2131232002;

    /**
     * The tracker fields are spread out: ic_tracker_date_edit is 2131232017,
     * ic_tracker_exit_healing 2131232021 and ic_tracker_next 2131232024. ic_trans_drawable then
     * jumps to 2131232031, so each of these has to be referenced by name.
     */
    public static final int ic_tracker_date_edit = 2131232017;

    public static final int ic_tracker_exit_healing = 2131232021;

    public static final int ic_tracker_next = 2131232024;

    public static final int ic_trans_drawable = 2131232031;

    public static final int ic_trans_logo = 2131232032;

    public static final int ic_twitter = 2131232037;

    public static final int ic_unlock_graphic = 2131232039;

    /**
     * ic_upvote_active (2131232040), ic_upvote_filled_new (2131232041), ic_upvote_inactive
     * (2131232042) and ic_upvote_new (2131232043) are four separate fields. Code that toggles
     * between active and inactive must choose one pair explicitly, because the filled_new value
     * sits between them.
     */
    public static final int ic_upvote_active = 2131232040;

    public static final int ic_upvote_filled_new = 2131232041;

    public static final int ic_upvote_inactive = 2131232042;

    public static final int ic_upvote_new = 2131232043;

    public static final int ic_user = 2131232044;

    public static final int ic_user_blocks_user = 2131232045;

    public static final int ic_user_image = 2131232046;

    public static final int ic_user_unblock_user = 2131232047;

    public static final int ic_verified = 2131232048;

    public static final int ic_verified_user = 2131232049;

    /**
     * The 18 ic_vip_ fields cover 2131232051 to 2131232070. That range holds 20 numbers, and the
     * two without a field are 2131232058 and 2131232061. Stepping by one through this block would
     * meet those two unnamed values.
     */
    public static final int ic_vip_applied_no_result = 2131232051;

    public static final int ic_vip_arrow = 2131232052;

    public static final int ic_vip_download = 2131232053;

    public static final int ic_vip_drawer_icon = 2131232054;

    public static final int ic_vip_info_campaigns = 2131232055;

    public static final int ic_vip_info_completion_time = 2131232056;

    public static final int ic_vip_info_monetary = 2131232057;

    public static final int ic_vip_poll_coming_soon = 2131232059;

    public static final int ic_vip_profile_bg = 2131232060;

    public static final int ic_vip_share = 2131232062;

    public static final int ic_vip_submission_dialog = 2131232063;

    public static final int ic_vip_tab_new = 2131232064;

    public static final int ic_vip_tab_selected = 2131232065;

    public static final int ic_vip_tab_selector = 2131232066;

    public static final int ic_vip_tab_unselected = 2131232067;

    public static final int ic_vip_toolbar_rectangle_bg = 2131232068;

    public static final int ic_vip_wallet = 2131232069;

    public static final int ic_vip_white_rectangle_bg = 2131232070;

    public static final int ic_vote = 2131232071;

    public static final int ic_weight = 2131232072;

    public static final int ic_whatsapp = 2131232073;

    public static final int ic_working_status = 2131232075;

    public static final int ic_youtube = 2131232076;

    /**
     * The 53 icon_ fields hold 2131232077 through 2131232131. That range has 55 numbers, so two
     * are skipped: 2131232093, after icon_date_picker, and 2131232110, after icon_language.
     */
    public static final int icon_alternate_email = 2131232077;

    public static final int icon_alternate_mobile = 2131232078;

    public static final int icon_apartment = 2131232079;

    public static final int icon_arrow_blue = 2131232080;

    public static final int icon_arrow_green = 2131232081;

    public static final int icon_arrow_right = 2131232082;

    public static final int icon_arrow_right_blue = 2131232083;

    public static final int icon_basic_details = 2131232084;

    /**
     * icon_calendar (2131232085) and icon_calender (2131232086) are adjacent but separate fields.
     * Swapping one for the other compiles without complaint and yields a different value.
     */
    public static final int icon_calendar = 2131232085;

    public static final int icon_calender = 2131232086;

    public static final int icon_cart = 2131232087;

    public static final int icon_cart_white = 2131232088;

    public static final int icon_contact_details = 2131232089;

    public static final int icon_country = 2131232090;

    public static final int icon_country_state = 2131232091;

    public static final int icon_date_picker = 2131232092;

    public static final int icon_download = 2131232094;

    public static final int icon_downvote = 2131232095;

    public static final int icon_downvote_active = 2131232096;

    public static final int icon_downvote_inactive = 2131232097;

    public static final int icon_drop_down_arrow = 2131232098;

    public static final int icon_edit = 2131232099;

    public static final int icon_empty_cart = 2131232100;

    public static final int icon_flat_number = 2131232101;

    public static final int icon_full_name = 2131232102;

    public static final int icon_gender = 2131232103;

    public static final int icon_highest_education = 2131232104;

    public static final int icon_home = 2131232105;

    public static final int icon_info = 2131232106;

    public static final int icon_info_gray = 2131232107;

    public static final int icon_infos = 2131232108;

    public static final int icon_language = 2131232109;

    public static final int icon_marital_status = 2131232111;

    public static final int icon_office = 2131232112;

    public static final int icon_option = 2131232113;

    public static final int icon_option_unchecked = 2131232114;

    public static final int icon_other_details = 2131232115;

    public static final int icon_primary_email = 2131232116;

    public static final int icon_primary_mobile = 2131232117;

    public static final int icon_product = 2131232118;

    public static final int icon_question = 2131232119;

    public static final int icon_shopping = 2131232120;

    public static final int icon_short_bio = 2131232121;

    public static final int icon_star = 2131232122;

    public static final int icon_trash = 2131232123;

    public static final int icon_unverified = 2131232124;

    public static final int icon_upvote = 2131232125;

    public static final int icon_upvote_active = 2131232126;

    public static final int icon_upvote_inactive = 2131232127;

    public static final int icon_verified = 2131232128;

    public static final int icon_view_all = 2131232129;

    public static final int icon_working_status = 2131232130;

    public static final int icon_zipcode = 2131232131;

    /**
     * image_profile_placeholder is 2131232132. The next fields reach info_circle at 2131232136,
     * skipping 2131232135, and jwplayer_play_background at 2131232139 skips 2131232138... no, it
     * skips nothing after inset_for_divider_space_left at 2131232138.
     */
    public static final int image_profile_placeholder = 2131232132;

    public static final int image_view_elevation = 2131232133;

    public static final int img_input_username_baby = 2131232134;

    public static final int info_circle = 2131232136;

    public static final int inset_for_divider = 2131232137;

    public static final int inset_for_divider_space_left = 2131232138;

    public static final int jwplayer_play_background = 2131232139;

    public static final int lable_or_background = 2131232142;

    public static final int light_blue_curve_corners = 2131232144;

    public static final int login_options_bg = 2131232147;

    /**
     * The 38 fields from m3_appbar_background (2131232148) to material_ic_menu_arrow_up_black_24dp
     * (2131232185) are gapless: 185 minus 148 is 37, plus one is 38. They include the eight m3_
     * fields and the twenty material_button_ fields.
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
     * Every field is a plain int, so nothing in the type separates a material_button_ field whose
     * name ends in text_color from one for a background. The compiler accepts either wherever an
     * int is expected, and only the name tells them apart.
     */
    public static final int material_button_outline_states = 2131232156;

    public static final int material_button_primary_blue = 2131232157;

    public static final int material_button_primary_blue_text = 2131232158;

    public static final int material_button_primary_conceive = 2131232159;

    public static final int material_button_primary_pregnancy = 2131232160;

    public static final int material_button_primary_text_color = 2131232161;

    public static final int material_button_secondary_conceive = 2131232162;

    public static final int material_button_secondary_kids = 2131232163;

    public static final int material_button_secondary_pregnancy = 2131232164;

    public static final int material_button_secondary_white_stroke = 2131232165;

    public static final int material_button_solid_states = 2131232166;

    public static final int material_button_solid_states_blue = 2131232167;

    public static final int material_button_solid_states_green = 2131232168;

    public static final int material_button_solid_states_light_purple = 2131232169;

    public static final int material_button_solid_states_pink = 2131232170;

    public static final int material_button_solid_states_purple = 2131232171;

    public static final int material_button_solid_states_white = 2131232172;

    public static final int material_button_text_color_white = 2131232173;

    public static final int material_button_text_states_blue = 2131232174;

    public static final int material_button_text_states_white = 2131232175;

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
     * menu_reward_point_background at 2131232188 is three above
     * material_ic_menu_arrow_up_black_24dp at 2131232185. The values 2131232186 and 2131232187
     * have no field.
     */
    public static final int menu_reward_point_background = 2131232188;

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

    public static final int navigate_next = 2131232199;

    public static final int navigation_empty_icon = 2131232200;

    /**
     * The notification fields run from 2131232201 to 2131232214. One value, 2131232210, falls
     * between notification_icon_background and notification_template_icon_bg and has no name here.
     */
    public static final int notification_action_background = 2131232201;

    public static final int notification_badge_bg = 2131232202;

    public static final int notification_bg = 2131232203;

    public static final int notification_bg_low = 2131232204;

    public static final int notification_bg_low_normal = 2131232205;

    public static final int notification_bg_low_pressed = 2131232206;

    public static final int notification_bg_normal = 2131232207;

    public static final int notification_bg_normal_pressed = 2131232208;

    public static final int notification_icon_background = 2131232209;

    public static final int notification_template_icon_bg = 2131232211;

    public static final int notification_template_icon_low_bg = 2131232212;

    public static final int notification_tile_bg = 2131232213;

    public static final int notify_panel_notification_icon_bg = 2131232214;

    /**
     * The nine onboarding_ fields hold 2131232215 to 2131232223 contiguously. In four pairs the
     * pressed field is one above its base (btn 2215/2216, minus 2218/2219, next 2220/2221, plus
     * 2222/2223). onboarding_btn_bg_selected at 2131232217 breaks the rule for any other pattern,
     * so base plus one equals pressed only for these four pairs.
     */
    public static final int onboarding_btn_bg = 2131232215;

    public static final int onboarding_btn_bg_pressed = 2131232216;

    public static final int onboarding_btn_bg_selected = 2131232217;

    public static final int onboarding_minus_btn_bg = 2131232218;

    public static final int onboarding_minus_btn_bg_pressed = 2131232219;

    public static final int onboarding_next_btn_bg = 2131232220;

    public static final int onboarding_next_btn_bg_pressed = 2131232221;

    public static final int onboarding_plus_btn_bg = 2131232222;

    public static final int onboarding_plus_btn_bg_pressed = 2131232223;

    public static final int oval_progress_bg = 2131232224;

    public static final int pb_white_background = 2131232225;

    public static final int photo_selector = 2131232226;

    public static final int privario_tab_text_selector = 2131232227;

    /**
     * placeholder_3_4 (2131232228) and placeholder_4_3 (2131232229) differ only in digit order and
     * are different fields. Swapping the digits picks the other value.
     */
    public static final int placeholder_3_4 = 2131232228;

    public static final int placeholder_4_3 = 2131232229;

    public static final int placeholder_rect = 2131232230;

    public static final int placeholder_square = 2131232231;

    /**
     * poll_default_background at 2131232233 follows placeholder_square at 2131232231, skipping one
     * value. The six poll fields through polls_badge then run contiguously to 2131232238.
     */
    public static final int poll_default_background = 2131232233;

    public static final int poll_default_not_voted_background = 2131232234;

    public static final int poll_default_voted_background = 2131232235;

    public static final int poll_not_voted_background_new = 2131232236;

    public static final int poll_voted_background_new = 2131232237;

    public static final int polls_badge = 2131232238;

    public static final int product_ic_info = 2131232239;

    /**
     * profile_progress_bar (2131232243) and profile_progressbar (2131232244) differ only by an
     * underscore and hold different values. The first of these is four above product_ic_info at
     * 2131232239, skipping three.
     */
    public static final int profile_progress_bar = 2131232243;

    public static final int profile_progressbar = 2131232244;

    public static final int profile_reward_bg = 2131232245;

    public static final int profile_ring = 2131232246;

    public static final int progressbar = 2131232247;

    public static final int reactions_text_background = 2131232248;

    public static final int rect_frame = 2131232251;

    public static final int rectangle_badge_gray = 2131232252;

    public static final int reply_edittext_bg = 2131232254;

    public static final int reply_edittext_black_bg = 2131232255;

    /**
     * ring_2dp is 2131232258, three above reply_edittext_black_bg at 2131232255. The eight ripple_
     * fields after it fill 2131232259 to 2131232266 without a gap.
     */
    public static final int ring_2dp = 2131232258;

    public static final int ripple_button = 2131232259;

    public static final int ripple_button_onboarding = 2131232260;

    public static final int ripple_button_onboarding_selected = 2131232261;

    public static final int ripple_button_white = 2131232262;

    public static final int ripple_camera = 2131232263;

    public static final int ripple_minus_button_onboarding = 2131232264;

    public static final int ripple_next_onboarding = 2131232265;

    public static final int ripple_plus_button_onboarding = 2131232266;

    public static final int round_answer_bg = 2131232267;

    /**
     * rounded_active_btn (2131232268) and rounded_active_button (2131232269) are two distinct
     * fields whose names differ only in how button is spelled out.
     */
    public static final int rounded_active_btn = 2131232268;

    public static final int rounded_active_button = 2131232269;

    public static final int rounded_border_grey = 2131232270;

    public static final int rounded_border_light_gray_bg = 2131232271;

    public static final int rounded_corner_white_bg = 2131232273;

    public static final int rounded_cornors_previe_url = 2131232275;

    public static final int rounded_ctc_button = 2131232276;

    public static final int rounded_follow_user_button = 2131232277;

    public static final int rounded_food = 2131232278;

    public static final int rounded_gray_bg = 2131232279;

    public static final int rounded_light_blue_bg = 2131232280;

    public static final int search_bar_bg = 2131232284;

    public static final int selected_poll_progress_bar = 2131232287;

    public static final int shadow = 2131232288;

    public static final int shine_background = 2131232289;

    /**
     * The 14 smt_ fields hold 2131232290 through 2131232303 contiguously: 303 minus 290 is 13,
     * plus one is 14. splash_background continues at 2131232304.
     */
    public static final int smt_bg_empty_progressbar = 2131232290;

    public static final int smt_bg_progressbar_timer = 2131232291;

    public static final int smt_bg_rounded_timer = 2131232292;

    public static final int smt_custom_button_eight_dp = 2131232293;

    public static final int smt_custom_button_four_dp = 2131232294;

    public static final int smt_custom_button_sixteen_dp = 2131232295;

    public static final int smt_dot_indicator_bg = 2131232296;

    public static final int smt_ic_arrow_next = 2131232297;

    public static final int smt_ic_arrow_previous = 2131232298;

    public static final int smt_ic_star_empty = 2131232299;

    public static final int smt_ic_star_selected = 2131232300;

    public static final int smt_ripple_effect = 2131232301;

    public static final int smt_rounded_white_circle = 2131232302;

    public static final int smt_small_image_background_outline = 2131232303;

    public static final int splash_background = 2131232304;

    public static final int stage_active = 2131232305;

    public static final int stage_inactive = 2131232306;

    public static final int step1_btn_bg = 2131232307;

    public static final int step2_btn_bg = 2131232308;

    public static final int step3_btn_bg = 2131232309;

    /**
     * stroke_conceive_options at 2131232311 is two above step3_btn_bg at 2131232309, so 2131232310
     * has no field. The three step buttons are numbered 1 to 3 in their names and are consecutive
     * in value.
     */
    public static final int stroke_conceive_options = 2131232311;

    public static final int stroke_pregnancy_options = 2131232312;

    public static final int switch_selector = 2131232313;

    public static final int tab_background = 2131232314;

    public static final int tab_background_unselected = 2131232315;

    public static final int tab_center_drawable_selected = 2131232316;

    public static final int tab_center_drawable_unselected = 2131232317;

    public static final int tab_center_selector = 2131232318;

    public static final int tab_indicator = 2131232319;

    public static final int tab_layout_background = 2131232320;

    /**
     * The left, center and right tab groups each hold selected, unselected and selector in that
     * order, on consecutive values: center 2131232316 to 2131232318, left 2131232321 to 2131232323
     * and right 2131232324 to 2131232326. Within each group the selector is the selected value
     * plus two. The next value after the right group, 2131232327, has no field, and tab_selector
     * is 2131232328.
     */
    public static final int tab_left_drawable_selected = 2131232321;

    public static final int tab_left_drawable_unselected = 2131232322;

    public static final int tab_left_selector = 2131232323;

    public static final int tab_right_drawable_selected = 2131232324;

    public static final int tab_right_drawable_unselected = 2131232325;

    public static final int tab_right_selector = 2131232326;

    public static final int tab_selector = 2131232328;

    public static final int tab_text_selector = 2131232329;

    public static final int tags_background = 2131232330;

    public static final int test_custom_background = 2131232331;

    public static final int test_level_drawable = 2131232332;

    public static final int textcolor_conceive_options = 2131232333;

    public static final int textcolor_kids_options = 2131232334;

    public static final int textcolor_pregnancy_options = 2131232335;

    public static final int tooltip_frame_dark = 2131232336;

    public static final int tooltip_frame_light = 2131232337;

    /**
     * transparent is 2131232341, four above tooltip_frame_light at 2131232337. flag_transparent,
     * ic_trans_drawable and transparent_black_circle are separate fields, so code testing for a
     * transparent entry must name the exact one it means.
     */
    public static final int transparent = 2131232341;

    public static final int transparent_black_circle = 2131232342;

    public static final int transparent_rectangle_with_border = 2131232343;

    /**
     * The 105 tw__ fields hold 2131232344 through 2131232448 with no gap: 448 minus 344 is 104,
     * plus one is 105. The sixty heart animation frames form the middle of this block.
     */
    public static final int tw__action_heart_off_default = 2131232344;

    public static final int tw__action_heart_on_default = 2131232345;

    public static final int tw__bg_media_badge = 2131232346;

    public static final int tw__btn_composer_tweet = 2131232347;

    public static final int tw__call_to_action = 2131232348;

    public static final int tw__composer_close = 2131232349;

    public static final int tw__composer_logo_blue = 2131232350;

    public static final int tw__composer_logo_white = 2131232351;

    public static final int tw__gif_badge = 2131232352;

    /**
     * Within the frame run, a frame's value equals 2131232353 plus its number. For example, frame
     * 00030 is 2131232383 and frame 00059 is 2131232412. This holds only because these sixty
     * fields are contiguous and ordered by frame number.
     */
    public static final int tw__heart_animation_detail_60fps_00000 = 2131232353;

    public static final int tw__heart_animation_detail_60fps_00001 = 2131232354;

    public static final int tw__heart_animation_detail_60fps_00002 = 2131232355;

    public static final int tw__heart_animation_detail_60fps_00003 = 2131232356;

    public static final int tw__heart_animation_detail_60fps_00004 = 2131232357;

    public static final int tw__heart_animation_detail_60fps_00005 = 2131232358;

    public static final int tw__heart_animation_detail_60fps_00006 = 2131232359;

    public static final int tw__heart_animation_detail_60fps_00007 = 2131232360;

    public static final int tw__heart_animation_detail_60fps_00008 = 2131232361;

    public static final int tw__heart_animation_detail_60fps_00009 = 2131232362;

    public static final int tw__heart_animation_detail_60fps_00010 = 2131232363;

    public static final int tw__heart_animation_detail_60fps_00011 = 2131232364;

    public static final int tw__heart_animation_detail_60fps_00012 = 2131232365;

    public static final int tw__heart_animation_detail_60fps_00013 = 2131232366;

    public static final int tw__heart_animation_detail_60fps_00014 = 2131232367;

    public static final int tw__heart_animation_detail_60fps_00015 = 2131232368;

    public static final int tw__heart_animation_detail_60fps_00016 = 2131232369;

    public static final int tw__heart_animation_detail_60fps_00017 = 2131232370;

    public static final int tw__heart_animation_detail_60fps_00018 = 2131232371;

    public static final int tw__heart_animation_detail_60fps_00019 = 2131232372;

    public static final int tw__heart_animation_detail_60fps_00020 = 2131232373;

    public static final int tw__heart_animation_detail_60fps_00021 = 2131232374;

    public static final int tw__heart_animation_detail_60fps_00022 = 2131232375;

    public static final int tw__heart_animation_detail_60fps_00023 = 2131232376;

    public static final int tw__heart_animation_detail_60fps_00024 = 2131232377;

    public static final int tw__heart_animation_detail_60fps_00025 = 2131232378;

    public static final int tw__heart_animation_detail_60fps_00026 = 2131232379;

    public static final int tw__heart_animation_detail_60fps_00027 = 2131232380;

    public static final int tw__heart_animation_detail_60fps_00028 = 2131232381;

    public static final int tw__heart_animation_detail_60fps_00029 = 2131232382;

    public static final int tw__heart_animation_detail_60fps_00030 = 2131232383;

    public static final int tw__heart_animation_detail_60fps_00031 = 2131232384;

    public static final int tw__heart_animation_detail_60fps_00032 = 2131232385;

    public static final int tw__heart_animation_detail_60fps_00033 = 2131232386;

    public static final int tw__heart_animation_detail_60fps_00034 = 2131232387;

    public static final int tw__heart_animation_detail_60fps_00035 = 2131232388;

    public static final int tw__heart_animation_detail_60fps_00036 = 2131232389;

    public static final int tw__heart_animation_detail_60fps_00037 = 2131232390;

    public static final int tw__heart_animation_detail_60fps_00038 = 2131232391;

    public static final int tw__heart_animation_detail_60fps_00039 = 2131232392;

    public static final int tw__heart_animation_detail_60fps_00040 = 2131232393;

    public static final int tw__heart_animation_detail_60fps_00041 = 2131232394;

    public static final int tw__heart_animation_detail_60fps_00042 = 2131232395;

    public static final int tw__heart_animation_detail_60fps_00043 = 2131232396;

    public static final int tw__heart_animation_detail_60fps_00044 = 2131232397;

    public static final int tw__heart_animation_detail_60fps_00045 = 2131232398;

    public static final int tw__heart_animation_detail_60fps_00046 = 2131232399;

    public static final int tw__heart_animation_detail_60fps_00047 = 2131232400;

    public static final int tw__heart_animation_detail_60fps_00048 = 2131232401;

    public static final int tw__heart_animation_detail_60fps_00049 = 2131232402;

    public static final int tw__heart_animation_detail_60fps_00050 = 2131232403;

    public static final int tw__heart_animation_detail_60fps_00051 = 2131232404;

    public static final int tw__heart_animation_detail_60fps_00052 = 2131232405;

    public static final int tw__heart_animation_detail_60fps_00053 = 2131232406;

    public static final int tw__heart_animation_detail_60fps_00054 = 2131232407;

    public static final int tw__heart_animation_detail_60fps_00055 = 2131232408;

    public static final int tw__heart_animation_detail_60fps_00056 = 2131232409;

    public static final int tw__heart_animation_detail_60fps_00057 = 2131232410;

    public static final int tw__heart_animation_detail_60fps_00058 = 2131232411;

    /**
     * This is the last frame, 2131232412. The next field, tw__ic_gif_badge, is 2131232413 with no
     * gap, so a loop over frames must stop after sixty entries by count rather than by finding a
     * break in the numbers.
     */
    public static final int tw__heart_animation_detail_60fps_00059 = 2131232412;

    public static final int tw__ic_gif_badge = 2131232413;

    public static final int tw__ic_inline_share = 2131232414;

    public static final int tw__ic_logo_blue = 2131232415;

    public static final int tw__ic_logo_default = 2131232416;

    public static final int tw__ic_logo_white = 2131232417;

    public static final int tw__ic_play_default = 2131232418;

    public static final int tw__ic_play_pressed = 2131232419;

    public static final int tw__ic_retweet_dark = 2131232420;

    public static final int tw__ic_retweet_light = 2131232421;

    public static final int tw__ic_seekbar_bg = 2131232422;

    public static final int tw__ic_seekbar_progress_bg = 2131232423;

    public static final int tw__ic_seekbar_secondary_bg = 2131232424;

    public static final int tw__ic_tweet_photo_error_dark = 2131232425;

    public static final int tw__ic_tweet_photo_error_light = 2131232426;

    public static final int tw__ic_tweet_verified = 2131232427;

    public static final int tw__ic_video_pause = 2131232428;

    public static final int tw__ic_video_pause_pressed = 2131232429;

    public static final int tw__ic_video_play = 2131232430;

    public static final int tw__ic_video_play_pressed = 2131232431;

    public static final int tw__ic_video_replay = 2131232432;

    public static final int tw__ic_video_replay_pressed = 2131232433;

    public static final int tw__ic_vine_badge = 2131232434;

    public static final int tw__like_action = 2131232435;

    /**
     * tw__login_btn and its default, disabled and pressed variants are consecutive, 2131232436 to
     * 2131232439. The plain name is the base, and the state names follow it in alphabetical order.
     */
    public static final int tw__login_btn = 2131232436;

    public static final int tw__login_btn_default = 2131232437;

    public static final int tw__login_btn_disabled = 2131232438;

    public static final int tw__login_btn_pressed = 2131232439;

    public static final int tw__player_overlay = 2131232440;

    public static final int tw__quote_tweet_border = 2131232441;

    public static final int tw__seekbar_thumb = 2131232442;

    public static final int tw__share_action = 2131232443;

    public static final int tw__video_pause_btn = 2131232444;

    public static final int tw__video_play_btn = 2131232445;

    public static final int tw__video_replay_btn = 2131232446;

    public static final int tw__video_seekbar = 2131232447;

    public static final int tw__vine_badge = 2131232448;

    public static final int unfollow_btn_topic = 2131232449;

    public static final int unselected_poll_progress_bar = 2131232450;

    /**
     * view_shadow is 2131232451, one above unselected_poll_progress_bar. vip_credit_tab_background
     * then skips to 2131232453, so 2131232452 has no field.
     */
    public static final int view_shadow = 2131232451;

    public static final int vip_credit_tab_background = 2131232453;

    public static final int vip_credit_tab_selector = 2131232454;

    public static final int vip_jobtype_info_bg_marshmellow = 2131232455;

    public static final int vip_jobtype_info_rectangle_bg = 2131232456;

    public static final int vip_jobtype_rectangle_bg_marshmellow = 2131232457;

    public static final int vip_jobtype_rectangle_overlay_bg = 2131232458;

    public static final int vip_note_bg = 2131232459;

    public static final int vip_rounded_border_white_bg = 2131232460;

    public static final int vip_static_banner_bg = 2131232461;

    /**
     * vip_tab_background (2131232462) is a different field from tab_background (2131232314) and
     * vip_credit_tab_background (2131232453). A shared suffix in the names does not mean a shared
     * value.
     */
    public static final int vip_tab_background = 2131232462;

    /**
     * This is the highest value in the class, 2131232463. Integer.MAX_VALUE, 2147483647, minus
     * this value is 16251184, so an int sum of this field and a larger offset wraps negative.
     * Every field here is positive and nonzero, so zero or any negative int matches none of them.
     */
    public static final int vip_tab_selector = 2131232463;
}
