/*
 * Creates a LoginOptionsViewModel from an Application provider and a LoginSignupRepository
 * provider. The constructor, or create(), stores them. get() resolves both and passes the values
 * to newInstance, which calls the view model constructor.
 */
package com.dallenia.loginsignupv2.viewmodels;

import android.app.Application;

import com.dallenia.loginsignupv2.repository.LoginSignupRepository;

import javax.inject.Provider;

public final class LoginOptionsViewModel_Factory implements Provider {
  private final Provider<Application> contextProvider;

  private final Provider<LoginSignupRepository> loginSignupRepositoryProvider;

  public LoginOptionsViewModel_Factory(Provider<Application> contextProvider,
      Provider<LoginSignupRepository> loginSignupRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.loginSignupRepositoryProvider = loginSignupRepositoryProvider;
  }

  @Override
  public LoginOptionsViewModel get() {
    // Both providers are resolved on every call, so each get() yields a new view model. Only two
    // dependencies are needed here, unlike the email and mobile login view models.
    return newInstance(contextProvider.get(), loginSignupRepositoryProvider.get());
  }

  public static LoginOptionsViewModel_Factory create(Provider<Application> contextProvider,
      Provider<LoginSignupRepository> loginSignupRepositoryProvider) {
    return new LoginOptionsViewModel_Factory(contextProvider, loginSignupRepositoryProvider);
  }

  /**
   * Static entry point for callers that already hold both dependencies.
   */
  public static LoginOptionsViewModel newInstance(Application context,
      LoginSignupRepository loginSignupRepository) {
    return new LoginOptionsViewModel(context, loginSignupRepository);
  }
}
