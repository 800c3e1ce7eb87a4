package com.dallenia.loginsignup.repository;

import com.dallenia.loginsignup.endpoint.AuthEndPoint;

import xw.a_2;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoginSignupRemoteSource_Factory implements a_2<LoginSignupRemoteSource> {
  private final a_2<AuthEndPoint> authEndPointProvider;

  public LoginSignupRemoteSource_Factory(a_2<AuthEndPoint> authEndPointProvider) {
    this.authEndPointProvider = authEndPointProvider;
  }

  @Override
  public LoginSignupRemoteSource get() {
    // Every get() asks authEndPointProvider again and builds a new LoginSignupRemoteSource, so
    // whether instances are shared depends only on that provider.
    return newInstance(authEndPointProvider.get());
  }

  public static LoginSignupRemoteSource_Factory create(a_2<AuthEndPoint> authEndPointProvider) {
    return new LoginSignupRemoteSource_Factory(authEndPointProvider);
  }

  public static LoginSignupRemoteSource newInstance(AuthEndPoint authEndPoint) {
    return new LoginSignupRemoteSource(authEndPoint);
  }
}
