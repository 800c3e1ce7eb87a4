/*
 * Holds named int constants that rise one by one from 2130771968, with the same names and values
 * as LegacyAnimationIds. All but one are compile-time constants. layout_animation_from_bottom is
 * set in the static block instead, so other classes read it differently.
 */
package app.animation;

/**
 * Final class with only static fields, and no state beyond the constants.
 */
public final class AnimationIds {
    
    /**
     * This is the first value, and each following name takes the next integer, so abc_tooltip_exit
     * at 2130771979 is the twelfth.
     */
    public static final int abc_fade_in = 2130771968;
    
    public static final int abc_fade_out = 2130771969;
    
    public static final int abc_grow_fade_in_from_bottom = 2130771970;
    
    public static final int abc_popup_enter = 2130771971;
    
    public static final int abc_popup_exit = 2130771972;
    
    public static final int abc_shrink_fade_out_from_bottom = 2130771973;
    
    public static final int abc_slide_in_bottom = 2130771974;
    
    public static final int abc_slide_in_top = 2130771975;
    
    public static final int abc_slide_out_bottom = 2130771976;
    
    public static final int abc_slide_out_top = 2130771977;
    
    public static final int abc_tooltip_enter = 2130771978;
    
    public static final int abc_tooltip_exit = 2130771979;
    
    public static final int anim_enter_from_left = 2130771980;
    
    public static final int anim_enter_from_right = 2130771981;
    
    public static final int anim_exit_to_left = 2130771982;
    
    public static final int anim_exit_to_right = 2130771983;
    
    public static final int appear = 2130771984;
    
    public static final int bottom_sheet_slide_out = 2130771985;
    
    public static final int bottom_sheet_slide_up = 2130771986;
    
    public static final int bounce_effect = 2130771987;
    
    public static final int btn_checkbox_to_checked_box_inner_merged_animation = 2130771988;
    
    public static final int btn_checkbox_to_checked_box_outer_merged_animation = 2130771989;
    
    public static final int btn_checkbox_to_checked_icon_null_animation = 2130771990;
    
    public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 2130771991;
    
    public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 2130771992;
    
    public static final int btn_checkbox_to_unchecked_icon_null_animation = 2130771993;
    
    public static final int btn_radio_to_off_mtrl_dot_group_animation = 2130771994;
    
    public static final int btn_radio_to_off_mtrl_ring_outer_animation = 2130771995;
    
    public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 2130771996;
    
    public static final int btn_radio_to_on_mtrl_dot_group_animation = 2130771997;
    
    public static final int btn_radio_to_on_mtrl_ring_outer_animation = 2130771998;
    
    public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 2130771999;
    
    public static final int checklist_add_animation = 2130772000;
    
    public static final int checklist_remove_animation = 2130772001;
    
    public static final int design_bottom_sheet_slide_in = 2130772002;
    
    public static final int design_bottom_sheet_slide_out = 2130772003;
    
    public static final int design_snackbar_in = 2130772004;
    
    public static final int design_snackbar_out = 2130772005;
    
    public static final int expand_in = 2130772006;
    
    public static final int fragment_fast_out_extra_slow_in = 2130772007;
    
    public static final int gray_to_pink = 2130772008;
    
    public static final int item_animation_from_bottom = 2130772009;
    
    /**
     * Blank final that gets its value, 2130772010, in the static block. Unlike its neighbours it
     * is not a constant expression, so callers read it at run time after class initialization and
     * cannot use it as a switch case label.
     */
    public static final int layout_animation_from_bottom;
    
    public static final int mtrl_bottom_sheet_slide_in = 2130772011;
    
    public static final int mtrl_bottom_sheet_slide_out = 2130772012;
    
    /**
     * The run breaks after this value: 2130772014 through 2130772017 have no name here, so shake
     * resumes at 2130772018.
     */
    public static final int mtrl_card_lowers_interpolator = 2130772013;
    
    public static final int shake = 2130772018;
    
    public static final int slide_down = 2130772019;
    
    public static final int slide_in_likes_counter = 2130772020;
    
    public static final int slide_out_likes_counter = 2130772021;
    
    /**
     * Another gap follows: slide_up ends at 2130772022 and wheel_reset_in starts at 2130772025,
     * which leaves two values unnamed.
     */
    public static final int slide_up = 2130772022;
    
    public static final int wheel_reset_in = 2130772025;
    
    public static final int wheel_reset_out = 2130772026;

    static {
        // Runs once when the class is initialized and is the only place
        // layout_animation_from_bottom is assigned. As a final it cannot be set again, and its
        // value fills the slot between item_animation_from_bottom and mtrl_bottom_sheet_slide_in.
        layout_animation_from_bottom = 2130772010;
    }
}
