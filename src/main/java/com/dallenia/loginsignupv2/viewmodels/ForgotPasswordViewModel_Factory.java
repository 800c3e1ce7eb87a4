/*
 * Creates a ForgotPasswordViewModel from three providers, for the Application, the
 * LoginSignupRepository and the UserVerificationRepository. The providers are fixed at
 * construction. Each get() resolves all three and forwards them to the static newInstance, which
 * calls the view model constructor, so no instance is cached here and every call yields a new view
 * model.
 */
package com.dallenia.loginsignupv2.viewmodels;

import android.app.Application;

import com.dallenia.loginsignupv2.repository.LoginSignupRepository;

import userverification.repository.UserVerificationRepository;

import javax.inject.Provider;

public final class ForgotPasswordViewModel_Factory implements Provider {
  private final Provider<Application> contextProvider;

  private final Provider<LoginSignupRepository> loginSignupRepositoryProvider;

  private final Provider<UserVerificationRepository> userVerificationRepositoryProvider;

  public ForgotPasswordViewModel_Factory(Provider<Application> contextProvider,
      Provider<LoginSignupRepository> loginSignupRepositoryProvider,
      Provider<UserVerificationRepository> userVerificationRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.loginSignupRepositoryProvider = loginSignupRepositoryProvider;
    this.userVerificationRepositoryProvider = userVerificationRepositoryProvider;
  }

  @Override
  public ForgotPasswordViewModel get() {
    // Order must match the constructor: Application, login repository, then the UserVerificationRepository user
    // verification repository.
    return newInstance(contextProvider.get(), loginSignupRepositoryProvider.get(), userVerificationRepositoryProvider.get());
  }

  /**
   * Wraps the same three providers in a new factory on each call; nothing is shared between the
   * factories it returns.
   */
  public static ForgotPasswordViewModel_Factory create(Provider<Application> contextProvider,
      Provider<LoginSignupRepository> loginSignupRepositoryProvider,
      Provider<UserVerificationRepository> userVerificationRepositoryProvider) {
    return new ForgotPasswordViewModel_Factory(contextProvider, loginSignupRepositoryProvider, userVerificationRepositoryProvider);
  }

  /**
   * Usable without providers when the caller already has the Application and both repositories in
   * hand.
   */
  public static ForgotPasswordViewModel newInstance(Application context,
      LoginSignupRepository loginSignupRepository, UserVerificationRepository userVerificationRepository) {
    return new ForgotPasswordViewModel(context, loginSignupRepository, userVerificationRepository);
  }
}
