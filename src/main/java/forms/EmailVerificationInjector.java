package forms;

import app.forms.ProfileEmailVerificationFragment;

/** The fragment component as the email verification page's injector. */
public interface EmailVerificationInjector {
    void inject(ProfileEmailVerificationFragment fragment);
}
