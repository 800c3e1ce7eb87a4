package app.viewmodel2;

import daggerinternal.Preconditions;

import injection.Provider;

public final class ForgotPasswordViewModelKey implements Provider {
  /**
   * Null-checks a constant class name before it is provided as the key.
   */
  public static String getKey() {
    return Preconditions.checkNotNullFromProvides(ForgotPasswordViewModelClassName.getClassName());
  }
}
