/*
 * Supplies LoginSignupLocalSource instances to Dagger: get() pulls an Application from the held
 * provider on each call and passes it to newInstance, so every call builds a new source rather
 * than reusing one.
 */
package com.dallenia.loginsignup.repository;

import android.app.Application;

import javax.inject.Provider;

public final class LoginSignupLocalSource_Factory implements Provider<LoginSignupLocalSource> {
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
