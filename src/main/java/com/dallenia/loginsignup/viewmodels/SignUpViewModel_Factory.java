/*
 * Supplies SignUpViewModel instances to Dagger. It keeps providers for the Application, a
 * LoginSignupRepository and a b_2, and create() and the constructor only store them. get()
 * resolves them in that order and passes the results to newInstance, which constructs a new view
 * model on every call.
 */
package com.dallenia.loginsignup.viewmodels;

import android.app.Application;

import com.dallenia.loginsignup.repository.LoginSignupRepository;

import ks.b_2;

import javax.inject.Provider;

public final class SignUpViewModel_Factory implements Provider<SignUpViewModel> {
  private final Provider<Application> contextProvider;

  private final Provider<LoginSignupRepository> loginSignupRepositoryProvider;

  private final Provider<b_2> userVerificationRepositoryProvider;

  public SignUpViewModel_Factory(Provider<Application> contextProvider,
      Provider<LoginSignupRepository> loginSignupRepositoryProvider,
      Provider<b_2> userVerificationRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.loginSignupRepositoryProvider = loginSignupRepositoryProvider;
    this.userVerificationRepositoryProvider = userVerificationRepositoryProvider;
  }

  @Override
  public SignUpViewModel get() {
    // An exception thrown by any provider's get() propagates out before the view model is built.
    return newInstance(contextProvider.get(), loginSignupRepositoryProvider.get(), userVerificationRepositoryProvider.get());
  }

  public static SignUpViewModel_Factory create(Provider<Application> contextProvider,
      Provider<LoginSignupRepository> loginSignupRepositoryProvider,
      Provider<b_2> userVerificationRepositoryProvider) {
    return new SignUpViewModel_Factory(contextProvider, loginSignupRepositoryProvider, userVerificationRepositoryProvider);
  }

  /**
   * Can be called directly with already resolved dependencies, bypassing the providers entirely.
   */
  public static SignUpViewModel newInstance(Application context,
      LoginSignupRepository loginSignupRepository, b_2 userVerificationRepository) {
    return new SignUpViewModel(context, loginSignupRepository, userVerificationRepository);
  }
}
