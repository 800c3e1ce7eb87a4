/*
 * Groups the modules for ForgotPasswordViewModel. KeyModule supplies the view model's fully
 * qualified class name, and BindsModule maps the view model onto the ViewModel type.
 */
package com.dallenia.loginsignupv2.viewmodels;

import androidx.lifecycle.ViewModel;

public final class ForgotPasswordViewModel_HiltModules {
  private ForgotPasswordViewModel_HiltModules() {
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.dallenia.loginsignupv2.viewmodels.ForgotPasswordViewModel";
    }
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(ForgotPasswordViewModel viewModel);
  }
}
