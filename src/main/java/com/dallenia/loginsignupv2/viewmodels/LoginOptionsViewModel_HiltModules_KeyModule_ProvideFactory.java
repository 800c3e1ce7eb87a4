/*
 * Serves LoginOptionsViewModel's class-name key as a Provider. get() delegates to provide(), which
 * calls KeyModule.provide() and rejects null. create() returns the single stateless instance in
 * InstanceHolder, which the JVM creates on first access.
 */
package com.dallenia.loginsignupv2.viewmodels;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginOptionsViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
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
