/*
 * Returns that class name as a key, checked non-null by Dagger's Preconditions.
 */
package app.viewmodel2;

import dagger.internal.Preconditions;

public final class SignUpViewModelKey {
  public static String getKey() {
    return Preconditions.checkNotNullFromProvides(SignUpViewModelClassName.getClassName());
  }
}
