/*
 * Creates a MobileLoginViewModel from providers for the Application, a LoginSignupRepository and a
 * UserVerificationRepository. The providers are stored at construction. Each get() resolves all
 * three and passes them to the static newInstance, which calls the view model constructor, so
 * every call returns a new view model.
 */
package com.dallenia.loginsignupv2.viewmodels;

import android.app.Application;

import com.dallenia.loginsignupv2.repository.LoginSignupRepository;

import userverification.repository.UserVerificationRepository;

import javax.inject.Provider;

public final class MobileLoginViewModel_Factory implements Provider {
  private final Provider<Application> contextProvider;

  /**
   * Provides the LoginSignupRepository; it is passed to newInstance as its second argument.
   */
  private final Provider<LoginSignupRepository> repositoryProvider;

  private final Provider<UserVerificationRepository> userVerificationRepositoryProvider;

  public MobileLoginViewModel_Factory(Provider<Application> contextProvider,
      Provider<LoginSignupRepository> repositoryProvider,
      Provider<UserVerificationRepository> userVerificationRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
    this.userVerificationRepositoryProvider = userVerificationRepositoryProvider;
  }

  @Override
  public MobileLoginViewModel get() {
    // Order must match the constructor: Application, the repository, then the UserVerificationRepository user
    // verification repository.
    return newInstance(contextProvider.get(), repositoryProvider.get(), userVerificationRepositoryProvider.get());
  }

  /**
   * Returns a new factory on each call that holds the three given providers.
   */
  public static MobileLoginViewModel_Factory create(Provider<Application> contextProvider,
      Provider<LoginSignupRepository> repositoryProvider,
      Provider<UserVerificationRepository> userVerificationRepositoryProvider) {
    return new MobileLoginViewModel_Factory(contextProvider, repositoryProvider, userVerificationRepositoryProvider);
  }

  /**
   * Static so the view model can be built from ready dependencies without providers.
   */
  public static MobileLoginViewModel newInstance(Application context,
      LoginSignupRepository repository, UserVerificationRepository userVerificationRepository) {
    return new MobileLoginViewModel(context, repository, userVerificationRepository);
  }
}
