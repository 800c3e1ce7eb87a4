/*
 * Creates an EmailLoginViewModel from three providers: the Application, the LoginSignupRepository
 * and the UserVerificationRepository. The constructor, or create(), stores the providers. get()
 * resolves each one and passes the values to the static newInstance, which calls the view model
 * constructor, so every get() returns a new view model rather than a cached one.
 */
package com.dallenia.loginsignupv2.viewmodels;

import android.app.Application;

import com.dallenia.loginsignupv2.repository.LoginSignupRepository;

import userverification.repository.UserVerificationRepository;

import javax.inject.Provider;

public final class EmailLoginViewModel_Factory implements Provider {
  private final Provider<Application> contextProvider;

  private final Provider<LoginSignupRepository> loginSignupRepositoryProvider;

  private final Provider<UserVerificationRepository> userVerificationRepositoryProvider;

  public EmailLoginViewModel_Factory(Provider<Application> contextProvider,
      Provider<LoginSignupRepository> loginSignupRepositoryProvider,
      Provider<UserVerificationRepository> userVerificationRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.loginSignupRepositoryProvider = loginSignupRepositoryProvider;
    this.userVerificationRepositoryProvider = userVerificationRepositoryProvider;
  }

  @Override
  public EmailLoginViewModel get() {
    // Argument order must match the constructor: context, login repository, then the UserVerificationRepository
    // verification repository.
    return newInstance(contextProvider.get(), loginSignupRepositoryProvider.get(), userVerificationRepositoryProvider.get());
  }

  /**
   * Returns a new factory on each call, because this factory holds per-graph providers. The
   * key-module factories differ: they have no state and share one instance.
   */
  public static EmailLoginViewModel_Factory create(Provider<Application> contextProvider,
      Provider<LoginSignupRepository> loginSignupRepositoryProvider,
      Provider<UserVerificationRepository> userVerificationRepositoryProvider) {
    return new EmailLoginViewModel_Factory(contextProvider, loginSignupRepositoryProvider, userVerificationRepositoryProvider);
  }

  /**
   * Static so code that already holds the three dependencies can build the view model without
   * wrapping them in providers.
   */
  public static EmailLoginViewModel newInstance(Application context,
      LoginSignupRepository loginSignupRepository, UserVerificationRepository userVerificationRepository) {
    return new EmailLoginViewModel(context, loginSignupRepository, userVerificationRepository);
  }
}
