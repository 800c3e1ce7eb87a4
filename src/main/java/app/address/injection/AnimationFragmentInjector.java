package app.address.injection;

/**
 * inject takes an OtpVerificationFragment, whatever this interface's name suggests.
 */
public interface AnimationFragmentInjector {

    void inject(OtpVerificationFragment fragment);
}
