package com.dallenia.loginsignupv2.viewmodels;

import pu.b_2;

import xw.a_2;

/**
 * Holds no state, so the lone InstanceHolder instance is shared; the JVM builds it when create()
 * is first called.
 */
public final class MobileLoginViewModel_HiltModules_KeyModule_ProvideFactory implements a_2 {
  @Override
  public String get() {
    return provide();
  }

  public static MobileLoginViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return b_2.d(MobileLoginViewModel_HiltModules.KeyModule.provide());
  }

  public static final class InstanceHolder {
    private static final MobileLoginViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MobileLoginViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
