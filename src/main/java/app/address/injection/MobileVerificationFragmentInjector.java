package app.address.injection;

/**
 * Component entry point that fills members of a MobileVerificationFragment.
 */
public interface MobileVerificationFragmentInjector {
    void inject(MobileVerificationFragment fragment);
}
