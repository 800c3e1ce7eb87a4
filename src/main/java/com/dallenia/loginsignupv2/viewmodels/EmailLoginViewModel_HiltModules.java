/*
 * Holds two nested modules for EmailLoginViewModel. KeyModule returns the view model's fully
 * qualified class name, and BindsModule binds the view model to the ViewModel type.
 */
package com.dallenia.loginsignupv2.viewmodels;

import androidx.lifecycle.ViewModel;

public final class EmailLoginViewModel_HiltModules {
  private EmailLoginViewModel_HiltModules() {
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.dallenia.loginsignupv2.viewmodels.EmailLoginViewModel";
    }
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(EmailLoginViewModel viewModel);
  }
}
