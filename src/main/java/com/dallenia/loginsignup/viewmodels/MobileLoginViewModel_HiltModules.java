/*
 * Holds the Hilt modules for MobileLoginViewModel: BindsModule binds the concrete class to
 * ViewModel, and KeyModule returns its fully qualified name as the key for that binding.
 */
package com.dallenia.loginsignup.viewmodels;

import androidx.lifecycle.ViewModel;

public final class MobileLoginViewModel_HiltModules {
  private MobileLoginViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(MobileLoginViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.dallenia.loginsignup.viewmodels.MobileLoginViewModel";
    }
  }
}
