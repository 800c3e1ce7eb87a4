package com.dallenia.loginsignup.viewmodels;

import pu.b_2;

import xw.a_2;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoginOptionsViewModel_HiltModules_KeyModule_ProvideFactory implements a_2<String> {
  @Override
  public String get() {
    return provide();
  }

  public static LoginOptionsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The factory is stateless, so one shared instance serves all callers. The holder class delays
    // building it until first use.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return b_2.d(LoginOptionsViewModel_HiltModules.KeyModule.provide());
  }

  public static final class InstanceHolder {
    private static final LoginOptionsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LoginOptionsViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
