/*
 * Builds LoginSignupRemoteSource objects for Dagger from an AuthEndPoint provider. create() wraps
 * the provider; get() asks it for an endpoint each time and hands that to newInstance, which
 * constructs a new source without caching.
 */
package com.dallenia.loginsignup.repository;

import com.dallenia.loginsignup.endpoint.AuthEndPoint;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoginSignupRemoteSource_Factory implements Provider<LoginSignupRemoteSource> {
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

  // Usable directly when an AuthEndPoint is already at hand, bypassing the provider.
  public static LoginSignupRemoteSource newInstance(AuthEndPoint authEndPoint) {
    return new LoginSignupRemoteSource(authEndPoint);
  }
}
