/*
 * Declares the single method through which a component injects dependencies into a
 * LoginOptionsFragment.
 */
package com.dallenia.loginsignupv2.ui.fragments;

public interface LoginOptionsFragment_GeneratedInjector {
  void injectLoginOptionsFragment(LoginOptionsFragment loginOptionsFragment);
}
