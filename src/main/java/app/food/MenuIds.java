package app.food;

/**
 * Holds only static integer ids, one per named menu. Any code that compares against them depends
 * on these exact values, so they must stay as they are.
 */
public final class MenuIds {
  public static final int choose_topic_menu = 0x7f0e0002;

  public static final int custom_web_menu = 0x7f0e0003;

  public static final int menu_cart = 0x7f0e000b;

  public static final int menu_food = 0x7f0e000f;

  public static final int menu_food_share = 0x7f0e0010;

  public static final int menu_homescreen = 0x7f0e0012;

  public static final int recipe_filter_menu = 0x7f0e002f;

  public static final int recipe_menu = 0x7f0e0030;
}
