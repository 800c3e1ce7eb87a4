/*
 * Contains the modules for LoginOptionsViewModel. KeyModule returns the view model's fully
 * qualified class name, and BindsModule ties the view model to the ViewModel type.
 */
package com.dallenia.loginsignupv2.viewmodels;

import androidx.lifecycle.ViewModel;

public final class LoginOptionsViewModel_HiltModules {
  private LoginOptionsViewModel_HiltModules() {
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.dallenia.loginsignupv2.viewmodels.LoginOptionsViewModel";
    }
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(LoginOptionsViewModel viewModel);
  }
}
