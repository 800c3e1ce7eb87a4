/*
 * Assembles a LoginSignupRepository from a remote source and a local source, each pulled from its
 * own provider. create() or the constructor stores both providers, and get() resolves them and
 * passes the values to newInstance, which constructs a new repository on every call.
 */
package com.dallenia.loginsignupv2.repository;

import javax.inject.Provider;

public final class LoginSignupRepository_Factory implements Provider {
  private final Provider<LoginSignupRemoteSource> remoteSourceProvider;

  private final Provider<LoginSignupLocalSource> localSourceProvider;

  public LoginSignupRepository_Factory(Provider<LoginSignupRemoteSource> remoteSourceProvider,
      Provider<LoginSignupLocalSource> localSourceProvider) {
    this.remoteSourceProvider = remoteSourceProvider;
    this.localSourceProvider = localSourceProvider;
  }

  @Override
  public LoginSignupRepository get() {
    // The remote source is resolved first and then the local one, matching newInstance's parameter
    // order; the two parameter types differ, so swapping the arguments would not compile.
    return newInstance(remoteSourceProvider.get(), localSourceProvider.get());
  }

  public static LoginSignupRepository_Factory create(
      Provider<LoginSignupRemoteSource> remoteSourceProvider,
      Provider<LoginSignupLocalSource> localSourceProvider) {
    return new LoginSignupRepository_Factory(remoteSourceProvider, localSourceProvider);
  }

  public static LoginSignupRepository newInstance(LoginSignupRemoteSource remoteSource,
      LoginSignupLocalSource localSource) {
    return new LoginSignupRepository(remoteSource, localSource);
  }
}
