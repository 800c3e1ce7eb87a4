package app.address.injection;

/**
 * Component entry point that fills members of an EmailVerificationFragment.
 */
public interface EmailVerificationFragmentInjector {

    void inject(EmailVerificationFragment fragment);
}
