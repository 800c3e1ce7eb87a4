/*
 * Declares the injection call that LoginOptionsHiltFragment makes on its component.
 */
package app.di;

import com.dallenia.loginsignupv2.ui.fragments.LoginOptionsFragment;

public interface LoginOptionsFragmentInjector {
    void injectLoginOptions(LoginOptionsFragment dialog);
}
