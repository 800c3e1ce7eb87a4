/*
 * Supplies LoginOptionsViewModel's fully qualified class name as a fixed string.
 */
package app.viewmodel2;

public final class LoginOptionsViewModelClassName {
  public static String getClassName() {
    return "com.dallenia.loginsignupv2.viewmodels.LoginOptionsViewModel";
  }
}
