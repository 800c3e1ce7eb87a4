/*
 * Supplies MobileLoginViewModel's fully qualified class name as a fixed string.
 */
package app.viewmodel2;

public final class MobileLoginViewModelClassName {
  public static String getClassName() {
    return "com.dallenia.loginsignupv2.viewmodels.MobileLoginViewModel";
  }
}
