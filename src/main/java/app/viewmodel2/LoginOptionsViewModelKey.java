package app.viewmodel2;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginOptionsViewModelKey implements Provider {
  /**
   * Null-checks a constant class name before it is provided as the key.
   */
  public static String getKey() {
    return Preconditions.checkNotNullFromProvides(LoginOptionsViewModelClassName.getClassName());
  }
}
