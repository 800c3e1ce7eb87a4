package com.dallenia.loginsignupv2.repository;

import xw.a_2;

/**
 * Produces a new LoginSignupRepository on every get(); this class never holds on to one.
 */
public final class LoginSignupRepository_Factory implements a_2 {
  private final a_2<LoginSignupRemoteSource> remoteSourceProvider;

  private final a_2<LoginSignupLocalSource> localSourceProvider;

  public LoginSignupRepository_Factory(a_2<LoginSignupRemoteSource> remoteSourceProvider,
      a_2<LoginSignupLocalSource> localSourceProvider) {
    this.remoteSourceProvider = remoteSourceProvider;
    this.localSourceProvider = localSourceProvider;
  }

  @Override
  public LoginSignupRepository get() {
    // The remote source is resolved before the local one, since Java evaluates arguments left to
    // right; both are fetched only when get() runs.
    return newInstance(remoteSourceProvider.get(), localSourceProvider.get());
  }

  public static LoginSignupRepository_Factory create(
      a_2<LoginSignupRemoteSource> remoteSourceProvider,
      a_2<LoginSignupLocalSource> localSourceProvider) {
    return new LoginSignupRepository_Factory(remoteSourceProvider, localSourceProvider);
  }

  public static LoginSignupRepository newInstance(LoginSignupRemoteSource remoteSource,
      LoginSignupLocalSource localSource) {
    return new LoginSignupRepository(remoteSource, localSource);
  }
}
