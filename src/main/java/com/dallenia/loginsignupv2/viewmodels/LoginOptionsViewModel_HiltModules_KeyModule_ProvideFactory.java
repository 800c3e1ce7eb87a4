package com.dallenia.loginsignupv2.viewmodels;

import pu.b_2;

import xw.a_2;

/**
 * Holds no state, so one InstanceHolder instance is shared; the JVM creates it lazily on the first
 * create() call.
 */
public final class LoginOptionsViewModel_HiltModules_KeyModule_ProvideFactory implements a_2 {
  @Override
  public String get() {
    return provide();
  }

  public static LoginOptionsViewModel_HiltModules_KeyModule_ProvideFactory create() {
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
