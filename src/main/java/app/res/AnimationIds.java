/*
 * Named integer ids for the app's animation resources, so code can pick an animation by name
 * instead of a raw number. All fields are static final ints set from literals, which makes them
 * compile-time constants that the compiler copies into every caller. Changing a value therefore
 * takes effect only after callers are recompiled. The values rise in declaration order and each is
 * distinct, but they are not contiguous.
 */
package app.res;

/**
 * Animation resource ids.
 */
public final class AnimationIds {

    /**
     * The twelve abc_ entries take the lowest values, 0x7f010000 through 0x7f01000b, one step
     * apart.
     */
    public final static int abc_fade_in = 0x7f010000;

    public final static int abc_fade_out = 0x7f010001;

    public final static int abc_grow_fade_in_from_bottom = 0x7f010002;

    public final static int abc_popup_enter = 0x7f010003;

    public final static int abc_popup_exit = 0x7f010004;

    public final static int abc_shrink_fade_out_from_bottom = 0x7f010005;

    public final static int abc_slide_in_bottom = 0x7f010006;

    public final static int abc_slide_in_top = 0x7f010007;

    public final static int abc_slide_out_bottom = 0x7f010008;

    public final static int abc_slide_out_top = 0x7f010009;

    public final static int abc_tooltip_enter = 0x7f01000a;

    public final static int abc_tooltip_exit = 0x7f01000b;

    /**
     * Four consecutive ids, 0x7f01000c to 0x7f01000f, covering entering and exiting on the left
     * and right.
     */
    public final static int anim_enter_from_left = 0x7f01000c;

    public final static int anim_enter_from_right = 0x7f01000d;

    public final static int anim_exit_to_left = 0x7f01000e;

    public final static int anim_exit_to_right = 0x7f01000f;

    public final static int appear = 0x7f010010;

    public final static int bottom_sheet_slide_out = 0x7f010011;

    public final static int bottom_sheet_slide_up = 0x7f010012;

    public final static int bounce_effect = 0x7f010013;

    /**
     * The twelve checkbox and radio button ids run without a break from 0x7f010014 to 0x7f01001f:
     * six for the checkbox, then six for the radio button.
     */
    public final static int btn_checkbox_to_checked_box_inner_merged_animation = 0x7f010014;

    public final static int btn_checkbox_to_checked_box_outer_merged_animation = 0x7f010015;

    public final static int btn_checkbox_to_checked_icon_null_animation = 0x7f010016;

    public final static int btn_checkbox_to_unchecked_box_inner_merged_animation = 0x7f010017;

    public final static int btn_checkbox_to_unchecked_check_path_merged_animation = 0x7f010018;

    public final static int btn_checkbox_to_unchecked_icon_null_animation = 0x7f010019;

    public final static int btn_radio_to_off_mtrl_dot_group_animation = 0x7f01001a;

    public final static int btn_radio_to_off_mtrl_ring_outer_animation = 0x7f01001b;

    public final static int btn_radio_to_off_mtrl_ring_outer_path_animation = 0x7f01001c;

    public final static int btn_radio_to_on_mtrl_dot_group_animation = 0x7f01001d;

    public final static int btn_radio_to_on_mtrl_ring_outer_animation = 0x7f01001e;

    public final static int btn_radio_to_on_mtrl_ring_outer_path_animation = 0x7f01001f;

    public final static int checklist_add_animation = 0x7f010020;

    public final static int checklist_remove_animation = 0x7f010021;

    public final static int design_bottom_sheet_slide_in = 0x7f010022;

    public final static int design_bottom_sheet_slide_out = 0x7f010023;

    public final static int design_snackbar_in = 0x7f010024;

    public final static int design_snackbar_out = 0x7f010025;

    public final static int expand_in = 0x7f010026;

    public final static int fragment_fast_out_extra_slow_in = 0x7f010027;

    public final static int gray_to_pink = 0x7f010028;

    public final static int item_animation_from_bottom = 0x7f010029;

    public final static int layout_animation_from_bottom = 0x7f01002a;

    public final static int mtrl_bottom_sheet_slide_in = 0x7f01002b;

    public final static int mtrl_bottom_sheet_slide_out = 0x7f01002c;

    public final static int mtrl_card_lowers_interpolator = 0x7f01002d;

    /**
     * Values jump here from 0x7f01002d to 0x7f010032, so no id can be found by adding an offset to
     * its neighbour.
     */
    public final static int shake = 0x7f010032;

    public final static int slide_down = 0x7f010033;

    public final static int slide_in_likes_counter = 0x7f010034;

    public final static int slide_out_likes_counter = 0x7f010035;

    public final static int slide_up = 0x7f010036;

    /**
     * A second jump, from 0x7f010036 to 0x7f010039, follows slide_up.
     */
    public final static int wheel_reset_in = 0x7f010039;

    public final static int wheel_reset_out = 0x7f01003a;

}
