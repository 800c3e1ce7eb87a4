/*
 * Supplies LoginOptionsViewModel instances to Dagger. Unlike the email, mobile, sign-up and
 * forgot-password factories here, it needs only two dependencies, the Application and a
 * LoginSignupRepository; get() resolves both and hands them to newInstance, which builds a fresh
 * view model on every call.
 */
package com.dallenia.loginsignup.viewmodels;

import android.app.Application;

import com.dallenia.loginsignup.repository.LoginSignupRepository;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoginOptionsViewModel_Factory implements Provider<LoginOptionsViewModel> {
  private final Provider<Application> contextProvider;

  private final Provider<LoginSignupRepository> loginSignupRepositoryProvider;

  public LoginOptionsViewModel_Factory(Provider<Application> contextProvider,
      Provider<LoginSignupRepository> loginSignupRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.loginSignupRepositoryProvider = loginSignupRepositoryProvider;
  }

  @Override
  public LoginOptionsViewModel get() {
    // Context is resolved before the repository, matching the constructor's parameter order.
    return newInstance(contextProvider.get(), loginSignupRepositoryProvider.get());
  }

  public static LoginOptionsViewModel_Factory create(Provider<Application> contextProvider,
      Provider<LoginSignupRepository> loginSignupRepositoryProvider) {
    return new LoginOptionsViewModel_Factory(contextProvider, loginSignupRepositoryProvider);
  }

  // Also callable directly with already resolved dependencies, skipping the providers.
  public static LoginOptionsViewModel newInstance(Application context,
      LoginSignupRepository loginSignupRepository) {
    return new LoginOptionsViewModel(context, loginSignupRepository);
  }
}
