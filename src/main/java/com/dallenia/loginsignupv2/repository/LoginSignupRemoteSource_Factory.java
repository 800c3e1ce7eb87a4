/*
 * Builds a LoginSignupRemoteSource around an AuthEndPoint pulled from the stored provider. get()
 * asks the provider anew each time and hands the value to the static newInstance, which callers
 * already holding an AuthEndPoint can also call directly to get a new source.
 */
package com.dallenia.loginsignupv2.repository;

import com.dallenia.loginsignupv2.endpoint.AuthEndPoint;

import javax.inject.Provider;

public final class LoginSignupRemoteSource_Factory implements Provider {
  private final Provider<AuthEndPoint> authEndPointProvider;

  public LoginSignupRemoteSource_Factory(Provider<AuthEndPoint> authEndPointProvider) {
    this.authEndPointProvider = authEndPointProvider;
  }

  @Override
  public LoginSignupRemoteSource get() {
    return newInstance(authEndPointProvider.get());
  }

  public static LoginSignupRemoteSource_Factory create(Provider<AuthEndPoint> authEndPointProvider) {
    return new LoginSignupRemoteSource_Factory(authEndPointProvider);
  }

  public static LoginSignupRemoteSource newInstance(AuthEndPoint authEndPoint) {
    return new LoginSignupRemoteSource(authEndPoint);
  }
}
