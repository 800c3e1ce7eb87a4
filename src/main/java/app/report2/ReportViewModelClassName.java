/*
 * Supplies the fully qualified ReportViewModel class name as a fixed string.
 */
package app.report2;

public final class ReportViewModelClassName {
  public static String getClassName() {
    return "com.dallenia.report.viewmodels.ReportViewModel";
  }
}
