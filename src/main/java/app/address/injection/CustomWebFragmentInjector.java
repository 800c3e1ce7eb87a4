package app.address.injection;

/**
 * inject takes a MobileVerificationFragment, whatever this interface's name suggests.
 */
public interface CustomWebFragmentInjector {
    void inject(MobileVerificationFragment fragment);
}
