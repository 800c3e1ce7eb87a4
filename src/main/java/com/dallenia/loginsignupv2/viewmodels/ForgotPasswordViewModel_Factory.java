package com.dallenia.loginsignupv2.viewmodels;

import android.app.Application;

import com.dallenia.loginsignupv2.repository.LoginSignupRepository;

import ks.b_2;

import xw.a_2;

/**
 * Creates a fresh ForgotPasswordViewModel per get(); each of the three providers is queried only
 * then.
 */
public final class ForgotPasswordViewModel_Factory implements a_2 {
  private final a_2<Application> contextProvider;

  private final a_2<LoginSignupRepository> loginSignupRepositoryProvider;

  private final a_2<b_2> userVerificationRepositoryProvider;

  public ForgotPasswordViewModel_Factory(a_2<Application> contextProvider,
      a_2<LoginSignupRepository> loginSignupRepositoryProvider,
      a_2<b_2> userVerificationRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.loginSignupRepositoryProvider = loginSignupRepositoryProvider;
    this.userVerificationRepositoryProvider = userVerificationRepositoryProvider;
  }

  @Override
  public ForgotPasswordViewModel get() {
    // Order must match the constructor: Application, login repository, then the b_2 user
    // verification repository.
    return newInstance(contextProvider.get(), loginSignupRepositoryProvider.get(), userVerificationRepositoryProvider.get());
  }

  public static ForgotPasswordViewModel_Factory create(a_2<Application> contextProvider,
      a_2<LoginSignupRepository> loginSignupRepositoryProvider,
      a_2<b_2> userVerificationRepositoryProvider) {
    return new ForgotPasswordViewModel_Factory(contextProvider, loginSignupRepositoryProvider, userVerificationRepositoryProvider);
  }

  public static ForgotPasswordViewModel newInstance(Application context,
      LoginSignupRepository loginSignupRepository, b_2 userVerificationRepository) {
    // Static entry point that builds the view model from ready values, without providers or a
    // factory instance.
    return new ForgotPasswordViewModel(context, loginSignupRepository, userVerificationRepository);
  }
}
