/*
 * Supplies ForgotPasswordViewModel's fully qualified class name as a fixed string.
 */
package app.viewmodel2;

public final class ForgotPasswordViewModelClassName {
  public static String getClassName() {
    return "com.dallenia.loginsignupv2.viewmodels.ForgotPasswordViewModel";
  }
}
