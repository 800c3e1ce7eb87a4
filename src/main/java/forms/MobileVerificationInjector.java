package forms;

import app.forms.ProfileMobileVerificationFragment;

/** The fragment component as the phone verification page's injector. */
public interface MobileVerificationInjector {
    void inject(ProfileMobileVerificationFragment fragment);
}
