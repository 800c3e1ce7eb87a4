/*
 * Six menu resource ids as compile-time constants that callers inline; the values rise but skip
 * numbers, so none can be computed from another.
 */
package app.res;

/**
 * Menu resource ids.
 */
public final class MenuIds {

    public final static int choose_topic_menu = 0x7f0e0002;

    public final static int custom_web_menu = 0x7f0e0003;

    public final static int menu_cart = 0x7f0e000b;

    public final static int menu_homescreen = 0x7f0e0012;

    public final static int menu_points_history = 0x7f0e0016;

    public final static int reward_menu_white = 0x7f0e002d;

}
