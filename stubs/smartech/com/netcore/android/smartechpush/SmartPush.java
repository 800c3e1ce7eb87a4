// Stand-in for Smartech push (Netcore), which no registry serves:
// no push comes from Smartech here, so none is recognised as its own.
package com.netcore.android.smartechpush;

import android.content.Context;
import com.netcore.android.smartechpush.notification.SMTNotificationOptions;
import java.lang.ref.WeakReference;
import org.json.JSONObject;

public final class SmartPush {
    private static final SmartPush INSTANCE = new SmartPush();

    private SmartPush() {
    }

    public static SmartPush getInstance(WeakReference<Context> context) {
        return INSTANCE;
    }

    public boolean isNotificationFromSmartech(JSONObject payload) {
        return false;
    }

    public boolean handlePushNotification(String payload) {
        return false;
    }

    public void fetchAlreadyGeneratedTokenFromFCM() {
    }

    public void setDevicePushToken(String token) {
    }

    public void updateNotificationPermission(int status) {
    }

    public void setNotificationOptions(SMTNotificationOptions options) {
    }
}
