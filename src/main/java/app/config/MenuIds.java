/*
 * Six int ids named for menus; as compile-time constants they are copied into calling code, so
 * changing one needs those callers recompiled.
 */
package app.config;

public final class MenuIds {

    public static final int menu_homescreen = 2131623954;

    public static final int menu_single_article_activity = 2131623963;

    public static final int menu_order_history = 2131623956;
    public static final int menu_cart = 2131623947;
    public static final int choose_topic_menu = 2131623938;
    public static final int custom_web_menu = 2131623939;

}
