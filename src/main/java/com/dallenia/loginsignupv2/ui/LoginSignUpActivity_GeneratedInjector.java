package com.dallenia.loginsignupv2.ui;

/**
 * Contract with one method that injects a given LoginSignUpActivity's dependencies.
 */
public interface LoginSignUpActivity_GeneratedInjector {
  void injectLoginSignUpActivity(LoginSignUpActivity loginSignUpActivity);
}
