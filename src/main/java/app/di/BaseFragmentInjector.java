package app.di;

/**
 * Component contract that GenericHiltFragment uses to inject an EmailLoginFragment.
 */
public interface BaseFragmentInjector {
    void inject(EmailLoginFragment fragment);
}
