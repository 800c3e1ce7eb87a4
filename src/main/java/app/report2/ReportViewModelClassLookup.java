/*
 * Provider returning the ReportViewModel class name from ReportViewModelClassName; each get passes
 * that name through ProvisionChecks.checkProvided before returning it.
 */
package app.report2;

import provisionchecks.ProvisionChecks;

import javax.inject.Provider;

public final class ReportViewModelClassLookup implements Provider<String> {
  @Override
  public String get() {
    return getReportViewModelClassRef();
  }

  public static String getReportViewModelClassRef() {
    return ProvisionChecks.checkProvided(ReportViewModelClassName.getClassName());
  }
}
