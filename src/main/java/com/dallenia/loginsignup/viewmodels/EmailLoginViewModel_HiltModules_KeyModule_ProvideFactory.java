package com.dallenia.loginsignup.viewmodels;

import pu.b_2;

import xw.a_2;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EmailLoginViewModel_HiltModules_KeyModule_ProvideFactory implements a_2<String> {
  @Override
  public String get() {
    return provide();
  }

  public static EmailLoginViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The factory is stateless, so one shared instance serves all callers. The holder class delays
    // building it until first use.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return b_2.d(EmailLoginViewModel_HiltModules.KeyModule.provide());
  }

  public static final class InstanceHolder {
    private static final EmailLoginViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EmailLoginViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
