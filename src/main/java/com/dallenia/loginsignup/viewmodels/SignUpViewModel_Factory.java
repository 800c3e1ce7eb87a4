package com.dallenia.loginsignup.viewmodels;

import android.app.Application;

import com.dallenia.loginsignup.repository.LoginSignupRepository;

import ks.b_2;

import xw.a_2;

/**
 * Each get() fetches all three sources again, so every call yields a new SignUpViewModel.
 */
public final class SignUpViewModel_Factory implements a_2<SignUpViewModel> {
  private final a_2<Application> contextProvider;

  private final a_2<LoginSignupRepository> loginSignupRepositoryProvider;

  private final a_2<b_2> userVerificationRepositoryProvider;

  public SignUpViewModel_Factory(a_2<Application> contextProvider,
      a_2<LoginSignupRepository> loginSignupRepositoryProvider,
      a_2<b_2> userVerificationRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.loginSignupRepositoryProvider = loginSignupRepositoryProvider;
    this.userVerificationRepositoryProvider = userVerificationRepositoryProvider;
  }

  @Override
  public SignUpViewModel get() {
    // Order must match the SignUpViewModel constructor: context, login-signup repository, then the
    // user verification repository.
    return newInstance(contextProvider.get(), loginSignupRepositoryProvider.get(), userVerificationRepositoryProvider.get());
  }

  public static SignUpViewModel_Factory create(a_2<Application> contextProvider,
      a_2<LoginSignupRepository> loginSignupRepositoryProvider,
      a_2<b_2> userVerificationRepositoryProvider) {
    // Only keeps the sources; nothing is fetched until get().
    return new SignUpViewModel_Factory(contextProvider, loginSignupRepositoryProvider, userVerificationRepositoryProvider);
  }

  public static SignUpViewModel newInstance(Application context,
      LoginSignupRepository loginSignupRepository, b_2 userVerificationRepository) {
    return new SignUpViewModel(context, loginSignupRepository, userVerificationRepository);
  }
}
