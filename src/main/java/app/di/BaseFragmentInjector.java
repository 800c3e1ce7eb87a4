/*
 * Declares the one injection call that GenericHiltFragment makes on its component.
 */
package app.di;

import com.dallenia.loginsignupv2.ui.fragments.EmailLoginFragment;

public interface BaseFragmentInjector {
    void inject(EmailLoginFragment fragment);
}
