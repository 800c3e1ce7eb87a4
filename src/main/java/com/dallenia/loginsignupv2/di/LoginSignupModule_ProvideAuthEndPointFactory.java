/*
 * Supplies the AuthEndPoint by asking the shared LoginSignupModule.INSTANCE for it and rejecting a
 * null result through checkNotNullFromProvides. The factory holds no state, so create() returns
 * one shared instance held in InstanceHolder, and each get() asks the module again.
 */
package com.dallenia.loginsignupv2.di;

import com.dallenia.loginsignupv2.endpoint.AuthEndPoint;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginSignupModule_ProvideAuthEndPointFactory implements Provider {
  @Override
  public AuthEndPoint get() {
    return provideAuthEndPoint();
  }

  public static LoginSignupModule_ProvideAuthEndPointFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AuthEndPoint provideAuthEndPoint() {
    return Preconditions.checkNotNullFromProvides(LoginSignupModule.INSTANCE.provideAuthEndPoint());
  }

  public static final class InstanceHolder {
    private static final LoginSignupModule_ProvideAuthEndPointFactory INSTANCE = new LoginSignupModule_ProvideAuthEndPointFactory();

    private InstanceHolder() {
    }
  }
}
