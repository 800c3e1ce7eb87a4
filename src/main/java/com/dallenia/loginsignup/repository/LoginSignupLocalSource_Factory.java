package com.dallenia.loginsignup.repository;

import android.app.Application;

import xw.a_2;

public final class LoginSignupLocalSource_Factory implements a_2<LoginSignupLocalSource> {
  private final a_2<Application> contextProvider;

  public LoginSignupLocalSource_Factory(a_2<Application> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LoginSignupLocalSource get() {
    // Each call fetches the context again and returns a new LoginSignupLocalSource; this factory
    // caches nothing.
    return newInstance(contextProvider.get());
  }

  public static LoginSignupLocalSource_Factory create(a_2<Application> contextProvider) {
    return new LoginSignupLocalSource_Factory(contextProvider);
  }

  public static LoginSignupLocalSource newInstance(Application context) {
    return new LoginSignupLocalSource(context);
  }
}
