/*
 * Declares the injection call that PlainHiltFragment makes on its component.
 */
package app.di;

import com.dallenia.loginsignupv2.ui.fragments.MobileLoginFragment;

public interface PlainFragmentInjector {
    void inject(MobileLoginFragment fragment);
}
