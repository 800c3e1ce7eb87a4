/*
 * Provider whose get calls newInstance, so every call builds a fresh ReportViewModel with its
 * no-argument constructor.
 */
package app.report2;

import com.dallenia.report.viewmodels.ReportViewModel;

import javax.inject.Provider;

public final class ReportViewModelFactory implements Provider<ReportViewModel> {
  @Override
  public ReportViewModel get() {
    return newInstance();
  }

  public static ReportViewModel newInstance() {
    return new ReportViewModel();
  }
}
