/*
 * Holds integer identifiers for menu resources; recipe_menu is assigned in the static block, so it
 * alone is not a compile-time constant.
 */
package app.recipe;

public final class MenuResourceIds {

  static {
    recipe_menu = 2131623980;
  }

  public static final int choose_topic_menu = 2131623938;

  public static final int custom_web_menu = 2131623939;

  public static final int menu_cart = 2131623947;

  public static final int menu_homescreen = 2131623954;

  public static final int recipe_filter_menu = 2131623979;

  public static final int recipe_menu;

}
