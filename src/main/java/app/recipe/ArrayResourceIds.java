/*
 * Holds integer identifiers for array resources as public static final fields, one per array, with
 * values running consecutively from 2130903040 to 2130903057.
 */
package app.recipe;

public final class ArrayResourceIds {

  static {
    // Assigning the blank final here is legal even though its declaration comes later, because a
    // forward reference on the left side of an assignment is allowed; 2130903053 fills the gap
    // between preloaded_fonts and vip_campaign_pager_array.
    recipe_detail_pager_array = 2130903053;
  }

  public static final int com_google_android_gms_fonts_certs = 2130903040;

  public static final int com_google_android_gms_fonts_certs_dev = 2130903041;

  public static final int com_google_android_gms_fonts_certs_prod = 2130903042;

  public static final int community_bookmarks_array = 2130903043;

  public static final int community_profile_array = 2130903044;

  public static final int community_profile_country_array = 2130903045;

  public static final int community_profile_country_codes_array = 2130903046;

  public static final int community_profile_lang_codes_array = 2130903047;

  public static final int community_profile_language_array = 2130903048;

  public static final int community_search_array = 2130903049;

  public static final int community_search_array_param = 2130903050;

  /**
   * Being a blank final, this field is not a compile-time constant: callers read it at run time
   * rather than inlining it, and it cannot serve as a switch case label.
   */
  public static final int recipe_detail_pager_array;

  public static final int media_array  = 2130903051;

  public static final int preloaded_fonts = 2130903052;

  public static final int vip_campaign_pager_array = 2130903054;

  public static final int vip_content_creator_pager_array = 2130903055;

  public static final int vip_credit_history_arr = 2130903056;

  public static final int vip_edit_profile_pager_array = 2130903057;

}
