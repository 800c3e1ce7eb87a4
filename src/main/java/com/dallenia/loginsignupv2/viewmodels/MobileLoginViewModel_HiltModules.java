/*
 * Nests the modules for MobileLoginViewModel. KeyModule supplies the view model's fully qualified
 * class name, and BindsModule binds the view model to the ViewModel type.
 */
package com.dallenia.loginsignupv2.viewmodels;

import androidx.lifecycle.ViewModel;

public final class MobileLoginViewModel_HiltModules {
  private MobileLoginViewModel_HiltModules() {
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.dallenia.loginsignupv2.viewmodels.MobileLoginViewModel";
    }
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(MobileLoginViewModel viewModel);
  }
}
