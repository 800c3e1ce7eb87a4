/*
 * Supplies MobileLoginViewModel instances to Dagger from providers for the Application, a
 * LoginSignupRepository and a b_2. create() and the constructor store the providers; get()
 * resolves all three and passes them to newInstance, which constructs a new view model with no
 * caching.
 */
package com.dallenia.loginsignup.viewmodels;

import android.app.Application;

import com.dallenia.loginsignup.repository.LoginSignupRepository;

import ks.b_2;

import javax.inject.Provider;

public final class MobileLoginViewModel_Factory implements Provider<MobileLoginViewModel> {
  private final Provider<Application> contextProvider;

  private final Provider<LoginSignupRepository> repositoryProvider;

  private final Provider<b_2> userVerificationRepositoryProvider;

  public MobileLoginViewModel_Factory(Provider<Application> contextProvider,
      Provider<LoginSignupRepository> repositoryProvider,
      Provider<b_2> userVerificationRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
    this.userVerificationRepositoryProvider = userVerificationRepositoryProvider;
  }

  @Override
  public MobileLoginViewModel get() {
    // Resolution happens per call, so whether the repository or b_2 is shared between view models
    // depends only on how those bindings are scoped.
    return newInstance(contextProvider.get(), repositoryProvider.get(), userVerificationRepositoryProvider.get());
  }

  public static MobileLoginViewModel_Factory create(Provider<Application> contextProvider,
      Provider<LoginSignupRepository> repositoryProvider,
      Provider<b_2> userVerificationRepositoryProvider) {
    return new MobileLoginViewModel_Factory(contextProvider, repositoryProvider, userVerificationRepositoryProvider);
  }

  /**
   * Builds the view model directly from already resolved arguments.
   */
  public static MobileLoginViewModel newInstance(Application context,
      LoginSignupRepository repository, b_2 userVerificationRepository) {
    return new MobileLoginViewModel(context, repository, userVerificationRepository);
  }
}
