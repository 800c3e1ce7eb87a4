/*
 * Wraps LoginOptionsViewModel's KeyModule.provide() as a Provider<String>. Both get() and the
 * static provide() return the key string after Preconditions.checkNotNullFromProvides; create()
 * hands out the single instance from InstanceHolder, created on first use of that holder class.
 */
package com.dallenia.loginsignup.viewmodels;

import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoginOptionsViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static LoginOptionsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(LoginOptionsViewModel_HiltModules.KeyModule.provide());
  }

  public static final class InstanceHolder {
    private static final LoginOptionsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LoginOptionsViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
