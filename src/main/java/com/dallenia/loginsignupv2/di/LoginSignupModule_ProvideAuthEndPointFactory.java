package com.dallenia.loginsignupv2.di;

import com.dallenia.loginsignupv2.endpoint.AuthEndPoint;

import pu.b_2;

import xw.a_2;

/**
 * Stateless, so the single InstanceHolder instance returned by create() serves every caller.
 */
public final class LoginSignupModule_ProvideAuthEndPointFactory implements a_2 {
  @Override
  public AuthEndPoint get() {
    return provideAuthEndPoint();
  }

  public static LoginSignupModule_ProvideAuthEndPointFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AuthEndPoint provideAuthEndPoint() {
    // Nothing is cached here; every call goes back to the module's provideAuthEndPoint.
    return b_2.d(LoginSignupModule.INSTANCE.provideAuthEndPoint());
  }

  public static final class InstanceHolder {
    private static final LoginSignupModule_ProvideAuthEndPointFactory INSTANCE = new LoginSignupModule_ProvideAuthEndPointFactory();

    private InstanceHolder() {
    }
  }
}
