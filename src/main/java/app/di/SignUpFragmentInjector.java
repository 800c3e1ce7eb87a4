/*
 * Declares the injection call that SignUpHiltFragment makes on its component.
 */
package app.di;

import com.dallenia.loginsignupv2.ui.fragments.SignUpFragment;

public interface SignUpFragmentInjector {
    void injectSignUp(SignUpFragment dialog);
}
