/*
 * Creates a SignUpViewModel from an Application provider and a LoginSignupRepository provider. The
 * constructor, or create(), stores both providers. get() resolves them and passes the values to
 * newInstance, which constructs the view model.
 */
package com.dallenia.loginsignupv2.viewmodels;

import android.app.Application;

import com.dallenia.loginsignupv2.repository.LoginSignupRepository;

import javax.inject.Provider;

public final class SignUpViewModel_Factory implements Provider {
  private final Provider<Application> contextProvider;

  private final Provider<LoginSignupRepository> loginSignupRepositoryProvider;

  public SignUpViewModel_Factory(Provider<Application> contextProvider,
      Provider<LoginSignupRepository> loginSignupRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.loginSignupRepositoryProvider = loginSignupRepositoryProvider;
  }

  @Override
  public SignUpViewModel get() {
    // Both providers are resolved on each call, so every get() produces a new SignUpViewModel.
    return newInstance(contextProvider.get(), loginSignupRepositoryProvider.get());
  }

  public static SignUpViewModel_Factory create(Provider<Application> contextProvider,
      Provider<LoginSignupRepository> loginSignupRepositoryProvider) {
    return new SignUpViewModel_Factory(contextProvider, loginSignupRepositoryProvider);
  }

  /**
   * Static so callers holding both dependencies can skip the providers.
   */
  public static SignUpViewModel newInstance(Application context,
      LoginSignupRepository loginSignupRepository) {
    return new SignUpViewModel(context, loginSignupRepository);
  }
}
