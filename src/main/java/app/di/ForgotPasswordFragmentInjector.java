/*
 * Declares the one injection call that ForgotPasswordHiltFragment makes on its component.
 */
package app.di;

import com.dallenia.loginsignupv2.ui.fragments.ForgotPasswordFragment;

public interface ForgotPasswordFragmentInjector {

    void inject(ForgotPasswordFragment dialog);
}
