/*
 * Builds a LoginSignupLocalSource from the Application returned by the stored provider. get()
 * resolves that provider on every call and passes the value to newInstance, which constructs the
 * object, so each get() yields a new local source.
 */
package com.dallenia.loginsignupv2.repository;

import android.app.Application;

import javax.inject.Provider;

public final class LoginSignupLocalSource_Factory implements Provider {
  private final Provider<Application> contextProvider;

  public LoginSignupLocalSource_Factory(Provider<Application> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LoginSignupLocalSource get() {
    return newInstance(contextProvider.get());
  }

  public static LoginSignupLocalSource_Factory create(Provider<Application> contextProvider) {
    return new LoginSignupLocalSource_Factory(contextProvider);
  }

  public static LoginSignupLocalSource newInstance(Application context) {
    return new LoginSignupLocalSource(context);
  }
}
