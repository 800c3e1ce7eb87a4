package com.dallenia.loginsignupv2.repository;

import com.dallenia.loginsignupv2.endpoint.AuthEndPoint;

import xw.a_2;

/**
 * Each get() wraps whatever AuthEndPoint the provider returns at that moment in a fresh
 * LoginSignupRemoteSource.
 */
public final class LoginSignupRemoteSource_Factory implements a_2 {
  private final a_2<AuthEndPoint> authEndPointProvider;

  public LoginSignupRemoteSource_Factory(a_2<AuthEndPoint> authEndPointProvider) {
    this.authEndPointProvider = authEndPointProvider;
  }

  @Override
  public LoginSignupRemoteSource get() {
    return newInstance(authEndPointProvider.get());
  }

  public static LoginSignupRemoteSource_Factory create(a_2<AuthEndPoint> authEndPointProvider) {
    return new LoginSignupRemoteSource_Factory(authEndPointProvider);
  }

  /**
   * Static so code that already holds an AuthEndPoint can build the source without a factory.
   */
  public static LoginSignupRemoteSource newInstance(AuthEndPoint authEndPoint) {
    return new LoginSignupRemoteSource(authEndPoint);
  }
}
