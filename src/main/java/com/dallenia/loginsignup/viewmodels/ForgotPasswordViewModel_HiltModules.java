/*
 * Groups the Hilt modules for ForgotPasswordViewModel: BindsModule binds it as a ViewModel, and
 * KeyModule returns its fully qualified class name, used as the key for that binding.
 */
package com.dallenia.loginsignup.viewmodels;

import androidx.lifecycle.ViewModel;

public final class ForgotPasswordViewModel_HiltModules {
  private ForgotPasswordViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(ForgotPasswordViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.dallenia.loginsignup.viewmodels.ForgotPasswordViewModel";
    }
  }
}
