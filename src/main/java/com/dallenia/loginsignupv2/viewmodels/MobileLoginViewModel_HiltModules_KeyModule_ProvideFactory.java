/*
 * Offers MobileLoginViewModel's class-name key as a Provider. get() and provide() both read
 * KeyModule.provide() and reject null. create() always hands out the one stateless instance kept
 * in InstanceHolder, which the JVM initializes lazily on first access.
 */
package com.dallenia.loginsignupv2.viewmodels;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MobileLoginViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public String get() {
    return provide();
  }

  public static MobileLoginViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(MobileLoginViewModel_HiltModules.KeyModule.provide());
  }

  public static final class InstanceHolder {
    private static final MobileLoginViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MobileLoginViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
