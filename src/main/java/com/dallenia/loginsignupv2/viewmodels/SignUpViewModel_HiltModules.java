/*
 * Holds the modules for SignUpViewModel. KeyModule returns the view model's fully qualified class
 * name, and BindsModule binds the view model to the ViewModel type.
 */
package com.dallenia.loginsignupv2.viewmodels;

import androidx.lifecycle.ViewModel;

public final class SignUpViewModel_HiltModules {
  private SignUpViewModel_HiltModules() {
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.dallenia.loginsignupv2.viewmodels.SignUpViewModel";
    }
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(SignUpViewModel viewModel);
  }
}
