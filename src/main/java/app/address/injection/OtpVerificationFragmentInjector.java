package app.address.injection;

/**
 * Component entry point that fills members of an OtpVerificationFragment.
 */
public interface OtpVerificationFragmentInjector {

    void inject(OtpVerificationFragment fragment);
}
