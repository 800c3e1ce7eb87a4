package app.di;

/**
 * PlainHiltFragment casts its component to this type to inject a MobileLoginFragment.
 */
public interface PlainFragmentInjector {
    void inject(MobileLoginFragment fragment);
}
