/*
 * Supplies EmailLoginViewModel's fully qualified class name as a fixed string.
 */
package app.viewmodel2;

public final class EmailLoginViewModelClassName {
  public static String getClassName() {
    return "com.dallenia.loginsignupv2.viewmodels.EmailLoginViewModel";
  }
}
