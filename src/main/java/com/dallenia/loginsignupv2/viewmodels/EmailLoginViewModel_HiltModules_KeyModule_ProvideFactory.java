/*
 * Exposes EmailLoginViewModel's class-name key through a Provider. get() and provide() both call
 * KeyModule.provide() and reject a null result. create() hands back one shared instance kept in
 * InstanceHolder, which the JVM initializes only on first access.
 */
package com.dallenia.loginsignupv2.viewmodels;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EmailLoginViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public String get() {
    return provide();
  }

  public static EmailLoginViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(EmailLoginViewModel_HiltModules.KeyModule.provide());
  }

  public static final class InstanceHolder {
    private static final EmailLoginViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EmailLoginViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
