/*
 * Hilt's fragment component. It supplies the view model factory under Hilt's entry-point name and
 * implements the fragment injector interfaces. Each override hands the fragment to an abstract
 * method named after that fragment, which a subclass implements. The interface methods differ in
 * name (inject overloads, injectSignUp, injectLoginOptions, injectLogin), so each override keeps
 * the name its interface declares while the abstract names stay uniform.
 */
package app.di2;

import app.di.BaseFragmentInjector;
import app.di.LoginOptionsFragmentInjector;
import app.di.SignUpFragmentInjector;
// login
import app.di.ForgotPasswordFragmentInjector;
import com.dallenia.loginsignupv2.ui.fragments.ForgotPasswordFragment;
// login
import app.di.PlainFragmentInjector;
import app.di.LoginFragmentInjector;
import com.dallenia.loginsignupv2.ui.fragments.LoginFragment;
import com.dallenia.loginsignupv2.ui.fragments.MobileLoginFragment;
import com.dallenia.loginsignupv2.ui.fragments.EmailLoginFragment;
import com.dallenia.loginsignupv2.ui.fragments.LoginOptionsFragment;
import com.dallenia.loginsignupv2.ui.fragments.SignUpFragment;
// shopping
import app.fragment.FragmentInjector;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

/**
 * One fragment's component. The fragment bases cast it to their injector interfaces; those calls
 * go to the inject method of each fragment.
 */
public abstract class FragmentComponent implements dagger.hilt.android.components.FragmentComponent, GeneratedComponent,
        DefaultViewModelFactories.FragmentEntryPoint, BaseFragmentInjector, SignUpFragmentInjector,
        LoginOptionsFragmentInjector,
        // login
        ForgotPasswordFragmentInjector,
        // login
        PlainFragmentInjector, LoginFragmentInjector,
        // profile
        forms.EmailVerificationInjector, forms.MobileVerificationInjector, app.address.injection.OtpVerificationFragmentInjector,
        // shopping
        FragmentInjector,
        // checkout
        app.address.injection.BillingAddressFragmentInjector,
        // address
        app.address.injection.ShippingAddressFragmentInjector {
    /**
     * Hilt's view model factory reaches this through getHiltInternalFactoryFactory below.
     */
    public abstract DefaultViewModelFactories.InternalFactoryFactory getViewModelComponentBuilder();

    public abstract void injectEmailLoginFragment(EmailLoginFragment emailLoginFragment);

    public abstract void injectSignUpFragment(SignUpFragment signUpFragment);

    public abstract void injectLoginOptionsFragment(LoginOptionsFragment loginOptionsFragment);

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return getViewModelComponentBuilder();
    }

    /**
     * Overload resolution picks the override by the fragment's static type; EmailLoginFragment,
     * ForgotPasswordFragment and MobileLoginFragment each have their own inject.
     */
    @Override
    public void inject(EmailLoginFragment fragment) {
        injectEmailLoginFragment(fragment);
    }

    @Override
    public void injectSignUp(SignUpFragment fragment) {
        injectSignUpFragment(fragment);
    }

    @Override
    public void injectLoginOptions(LoginOptionsFragment fragment) {
        injectLoginOptionsFragment(fragment);
    }

    // login
    public abstract void injectForgotPasswordFragment(ForgotPasswordFragment forgotPasswordFragment);

    @Override
    public void inject(ForgotPasswordFragment fragment) {
        injectForgotPasswordFragment(fragment);
    }

    // login
    public abstract void injectMobileLoginFragment(MobileLoginFragment mobileLoginFragment);

    @Override
    public void inject(MobileLoginFragment fragment) {
        injectMobileLoginFragment(fragment);
    }

    public abstract void injectLoginFragment(LoginFragment loginFragment);

    /**
     * Same pattern as injectSignUp: the interface name injectLogin forwards to
     * injectLoginFragment.
     */
    @Override
    public void injectLogin(LoginFragment fragment) {
        injectLoginFragment(fragment);
    }

    // profile: the email and phone verification pages make their own view models
    @Override
    public void inject(app.forms.ProfileEmailVerificationFragment fragment) {
    }

    @Override
    public void inject(app.forms.ProfileMobileVerificationFragment fragment) {
    }

    /**
     * Like the two profile pages, the body is empty, so a cast to its injector returns without
     * setting any field.
     */
    @Override
    public void inject(app.address.injection.OtpVerificationFragment fragment) {
    }
}
