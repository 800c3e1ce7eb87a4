/*
 * Stores the given ReportCallback directly into the reportCallback field of the ReportViewModel
 * instance it is passed.
 */
package app.report2;

import com.dallenia.report.viewmodels.ReportViewModel;

import reporting.ReportCallback;

public final class ReportViewModelBinder {
  public static void setReportCallback(ReportViewModel instance, ReportCallback reportCallback) {
    instance.reportCallback = reportCallback;
  }
}
