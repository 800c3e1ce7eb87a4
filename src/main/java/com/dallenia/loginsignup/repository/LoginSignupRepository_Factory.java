package com.dallenia.loginsignup.repository;

import android.app.Application;

import xw.a_2;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoginSignupRepository_Factory implements a_2<LoginSignupRepository> {
  private final a_2<Application> contextProvider;

  private final a_2<LoginSignupRemoteSource> remoteSourceProvider;

  private final a_2<LoginSignupLocalSource> localSourceProvider;

  public LoginSignupRepository_Factory(a_2<Application> contextProvider,
      a_2<LoginSignupRemoteSource> remoteSourceProvider,
      a_2<LoginSignupLocalSource> localSourceProvider) {
    this.contextProvider = contextProvider;
    this.remoteSourceProvider = remoteSourceProvider;
    this.localSourceProvider = localSourceProvider;
  }

  @Override
  public LoginSignupRepository get() {
    // Arguments must follow the LoginSignupRepository constructor order: context, remote source,
    // local source. Each get() fetches all three again and builds a new repository.
    return newInstance(contextProvider.get(), remoteSourceProvider.get(), localSourceProvider.get());
  }

  public static LoginSignupRepository_Factory create(a_2<Application> contextProvider,
      a_2<LoginSignupRemoteSource> remoteSourceProvider,
      a_2<LoginSignupLocalSource> localSourceProvider) {
    // Only stores the three sources; nothing is fetched until get() runs.
    return new LoginSignupRepository_Factory(contextProvider, remoteSourceProvider, localSourceProvider);
  }

  public static LoginSignupRepository newInstance(Application context,
      LoginSignupRemoteSource remoteSource, LoginSignupLocalSource localSource) {
    return new LoginSignupRepository(context, remoteSource, localSource);
  }
}
