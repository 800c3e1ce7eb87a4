package app.address.injection;

/**
 * inject takes an EmailVerificationFragment, whatever this interface's name suggests.
 */
public interface TopicFragmentInjector {

    void inject(EmailVerificationFragment fragment);
}
