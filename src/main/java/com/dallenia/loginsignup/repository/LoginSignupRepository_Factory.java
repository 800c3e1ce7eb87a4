/*
 * Supplies LoginSignupRepository instances to Dagger by combining three dependencies: the
 * Application, a remote source and a local source. The constructor stores the three providers;
 * get() resolves each one and passes them to newInstance, which calls the repository constructor.
 * Nothing is cached here, so any single-instance behaviour depends on how Dagger scopes the
 * binding that wraps this factory.
 */
package com.dallenia.loginsignup.repository;

import android.app.Application;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoginSignupRepository_Factory implements Provider<LoginSignupRepository> {
  private final Provider<Application> contextProvider;

  private final Provider<LoginSignupRemoteSource> remoteSourceProvider;

  private final Provider<LoginSignupLocalSource> localSourceProvider;

  public LoginSignupRepository_Factory(Provider<Application> contextProvider,
      Provider<LoginSignupRemoteSource> remoteSourceProvider,
      Provider<LoginSignupLocalSource> localSourceProvider) {
    this.contextProvider = contextProvider;
    this.remoteSourceProvider = remoteSourceProvider;
    this.localSourceProvider = localSourceProvider;
  }

  @Override
  public LoginSignupRepository get() {
    // Providers are resolved in argument order (context, then remote, then local), and each get()
    // call repeats all three lookups.
    return newInstance(contextProvider.get(), remoteSourceProvider.get(), localSourceProvider.get());
  }

  public static LoginSignupRepository_Factory create(Provider<Application> contextProvider,
      Provider<LoginSignupRemoteSource> remoteSourceProvider,
      Provider<LoginSignupLocalSource> localSourceProvider) {
    return new LoginSignupRepository_Factory(contextProvider, remoteSourceProvider, localSourceProvider);
  }

  public static LoginSignupRepository newInstance(Application context,
      LoginSignupRemoteSource remoteSource, LoginSignupLocalSource localSource) {
    return new LoginSignupRepository(context, remoteSource, localSource);
  }
}
