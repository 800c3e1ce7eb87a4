// Stand-in for the Smartech (Netcore) SDK, which no registry
// serves: there is no Smartech service, so profiles, events and logins go nowhere.
package com.netcore.android;

import android.app.Application;
import android.content.Context;
import java.lang.ref.WeakReference;
import java.util.HashMap;

public final class Smartech {
    private static final Smartech INSTANCE = new Smartech();

    private Smartech() {
    }

    public static Smartech getInstance(WeakReference<Context> context) {
        return INSTANCE;
    }

    public void initializeSdk(Application application) {
    }

    public void trackAppInstallUpdateBySmartech() {
    }

    public void trackEvent(String eventName, HashMap<String, Object> properties) {
    }

    public void login(String identity) {
    }

    public void logoutAndClearUserIdentity(boolean clearIdentity) {
    }

    public void updateUserProfile(HashMap<String, Object> profile) {
    }
}
