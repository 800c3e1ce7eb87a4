/*
 * Declares the injection call that LoginHiltFragment makes on its component.
 */
package app.di;

import com.dallenia.loginsignupv2.ui.fragments.LoginFragment;

public interface LoginFragmentInjector {
    void injectLogin(LoginFragment dialog);
}
