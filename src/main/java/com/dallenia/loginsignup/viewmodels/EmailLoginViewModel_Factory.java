/*
 * Supplies EmailLoginViewModel instances to Dagger. It holds providers for the Application, a
 * LoginSignupRepository and a b_2; get() resolves all three and passes them to newInstance, which
 * constructs a new view model each time. create() and the public constructor both just store the
 * providers.
 */
package com.dallenia.loginsignup.viewmodels;

import android.app.Application;

import com.dallenia.loginsignup.repository.LoginSignupRepository;

import ks.b_2;

import javax.inject.Provider;

public final class EmailLoginViewModel_Factory implements Provider<EmailLoginViewModel> {
  private final Provider<Application> contextProvider;

  private final Provider<LoginSignupRepository> loginSignupRepositoryProvider;

  private final Provider<b_2> userVerificationRepositoryProvider;

  public EmailLoginViewModel_Factory(Provider<Application> contextProvider,
      Provider<LoginSignupRepository> loginSignupRepositoryProvider,
      Provider<b_2> userVerificationRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.loginSignupRepositoryProvider = loginSignupRepositoryProvider;
    this.userVerificationRepositoryProvider = userVerificationRepositoryProvider;
  }

  @Override
  public EmailLoginViewModel get() {
    // Each call resolves every provider anew, so whether the repository or b_2 instances are
    // shared depends on their bindings' scopes, not on this class.
    return newInstance(contextProvider.get(), loginSignupRepositoryProvider.get(), userVerificationRepositoryProvider.get());
  }

  public static EmailLoginViewModel_Factory create(Provider<Application> contextProvider,
      Provider<LoginSignupRepository> loginSignupRepositoryProvider,
      Provider<b_2> userVerificationRepositoryProvider) {
    return new EmailLoginViewModel_Factory(contextProvider, loginSignupRepositoryProvider, userVerificationRepositoryProvider);
  }

  /**
   * Lets callers build the view model directly when the dependencies are already resolved.
   */
  public static EmailLoginViewModel newInstance(Application context,
      LoginSignupRepository loginSignupRepository, b_2 userVerificationRepository) {
    return new EmailLoginViewModel(context, loginSignupRepository, userVerificationRepository);
  }
}
