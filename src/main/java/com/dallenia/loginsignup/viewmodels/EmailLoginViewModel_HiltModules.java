/*
 * Holds the two Hilt modules for EmailLoginViewModel: BindsModule maps the concrete view model to
 * ViewModel, and KeyModule supplies its fully qualified class name as the lookup key.
 */
package com.dallenia.loginsignup.viewmodels;

import androidx.lifecycle.ViewModel;

public final class EmailLoginViewModel_HiltModules {
  private EmailLoginViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(EmailLoginViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.dallenia.loginsignup.viewmodels.EmailLoginViewModel";
    }
  }
}
