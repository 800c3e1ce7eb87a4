package com.dallenia.loginsignupv2.viewmodels;

import android.app.Application;

import com.dallenia.loginsignupv2.repository.LoginSignupRepository;

import ks.b_2;

import xw.a_2;

/**
 * Creates a new MobileLoginViewModel on every get(); the three providers are consulted only then.
 */
public final class MobileLoginViewModel_Factory implements a_2 {
  private final a_2<Application> contextProvider;

  private final a_2<LoginSignupRepository> repositoryProvider;

  private final a_2<b_2> userVerificationRepositoryProvider;

  public MobileLoginViewModel_Factory(a_2<Application> contextProvider,
      a_2<LoginSignupRepository> repositoryProvider,
      a_2<b_2> userVerificationRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
    this.userVerificationRepositoryProvider = userVerificationRepositoryProvider;
  }

  @Override
  public MobileLoginViewModel get() {
    // Order must match the constructor: Application, the repository, then the b_2 user
    // verification repository.
    return newInstance(contextProvider.get(), repositoryProvider.get(), userVerificationRepositoryProvider.get());
  }

  public static MobileLoginViewModel_Factory create(a_2<Application> contextProvider,
      a_2<LoginSignupRepository> repositoryProvider,
      a_2<b_2> userVerificationRepositoryProvider) {
    return new MobileLoginViewModel_Factory(contextProvider, repositoryProvider, userVerificationRepositoryProvider);
  }

  /**
   * Static path for building the view model from values already in hand.
   */
  public static MobileLoginViewModel newInstance(Application context,
      LoginSignupRepository repository, b_2 userVerificationRepository) {
    return new MobileLoginViewModel(context, repository, userVerificationRepository);
  }
}
