/*
 * Members-injection entry point that BaseHiltFragment casts its component to for CartFragment.
 */
package app.fragment;

public interface FragmentInjector {
  void inject(CartFragment arg0);
}
