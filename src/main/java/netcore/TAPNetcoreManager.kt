/*
 * Singleton that wires the Netcore Smartech and SmartPush SDKs and Hansel into the app. initialize
 * must run first with the Application. It starts Smartech and tries to fetch the FCM token. It
 * registers the deep-link receiver for inbox clicks and sets notification styling. It also routes
 * Hansel deep links to DeepLinkHelper and forwards chosen Hansel tracker events to Smartech. The
 * remaining methods fetch SDK instances on each call from a WeakReference of the given context and
 * push user identity, profile attributes, cart state, push tokens and permission status, while
 * forwardReceive and handlePushPayload let other entry points hand payloads in.
 */
package netcore

import app.analytics2.AnalyticsManager
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.text.TextUtils
import androidx.core.content.ContextCompat
import app.common2.CalendarHelper
import com.netcore.android.Smartech
import com.netcore.android.smartechpush.SmartPush
import com.netcore.android.smartechpush.notification.SMTNotificationOptions
import app.common.AppUtils
import app.deeplink2.DeepLinkHelper
import io.hansel.hanselsdk.Hansel
import io.hansel.ujmtracker.HanselTracker
import java.lang.ref.WeakReference
import app.log.Logger
import org.json.JSONObject
import app.prefs.TickledPrefs

class TAPNetcoreManager private constructor() {
    /**
     * Turns the data map into JSON and passes it to SmartPush only when the SDK recognises it as
     * its own notification; other payloads are ignored. Any exception, including one from building
     * the JSON, is only logged.
     */
    fun handlePushPayload(
        appContext: Context,
        pushPayload: Map<String, String>
    ) {
        try {
            val remoteMessageData = JSONObject(pushPayload)
            val isSmartechPush =
                SmartPush.getInstance(WeakReference(appContext)).isNotificationFromSmartech(
                    remoteMessageData
                )
            if (isSmartechPush) {
                SmartPush.getInstance(WeakReference(appContext)).handlePushNotification(remoteMessageData.toString())
            }
        } catch (e: Exception) {
            Logger.error(TAG, "Invalid Json For Netcore.")
        }
    }

    fun initialize(application: Application) {
        Smartech
            .getInstance(WeakReference(application))
            .initializeSdk(application)
        Smartech
            .getInstance(WeakReference(application))
            .trackAppInstallUpdateBySmartech()
        Logger.debug(TAG, "Netcore initialised")

        // A failed token fetch is logged and does not stop the rest of the setup.
        try {
            SmartPush.getInstance(WeakReference(application))
                .fetchAlreadyGeneratedTokenFromFCM()
        } catch (e: Exception) {
            Logger.debug(TAG, "Fetching FCM token failed. $e")
        }

        val netcoreDeeplinkReceiver =
            NetcoreDeeplinkReceiver()
        // Inbox-click broadcasts with this action reach a NetcoreDeeplinkReceiver that stays
        // registered on the Application for the life of the process.
        val filter = IntentFilter("com.smartech.EVENT_PN_INBOX_CLICK")
        // Kept unexported on every version: from API 33 by the flag, below it by a permission that
        // only this app holds.
        ContextCompat.registerReceiver(application, netcoreDeeplinkReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)

        configureNotificationOptions(application)

        // Each Hansel deep link is wrapped in a bare Intent carrying only the data URI and handled
        // by DeepLinkHelper; null or empty links are dropped.
        Hansel.registerHanselDeeplinkListener { link ->
            if (!TextUtils.isEmpty(link)) {
                val intent = Intent()
                intent.setData(Uri.parse(link))
                DeepLinkHelper.handleIntent(application, intent)
            }
        }

        // Only the three named event names reach Smartech, with their properties unchanged; null
        // names and every other event are ignored.
        HanselTracker.registerListener { eventName, eventProperties ->
            if (eventName != null) {
                when (eventName) {
                    "hansel_nudge_event",
                    "hansel_nudge_show_event" -> {
                        Smartech.getInstance(WeakReference(application))
                            .trackEvent(
                                eventName,
                                eventProperties
                            )
                    }

                    "hansel_branch_tracker" -> {
                        // set branch tracking
                        Smartech.getInstance(WeakReference(application))
                            .trackEvent(
                                eventName,
                                eventProperties
                            )
                    }
                }
            }
        }

        Logger.debug(TAG, "Netcore initialised")
    }

    /**
     * this method is to link user to this instance
     *
     * @param context  calling context
     * @param identity current userId of user
     */
    fun login(context: Context, identity: String?) {
        Smartech.getInstance(WeakReference(context)).login(identity)
        // Hansel gets the same identity as Smartech, so both SDKs attribute activity to one user,
        // and a null identity passes through to both.
        Hansel.getUser().userId = identity
    }

    /**
     * this method is to logout user  from this instance
     *
     * @param context calling context
     */
    fun logout(context: Context) {
        // Clears the user in both Smartech and Hansel, mirroring login.
        Smartech.getInstance(WeakReference(context))
            .logoutAndClearUserIdentity(true)
        Hansel.getUser().clear()
    }

    /**
     * BUILD_NUMBER and ANDROID_VERSION_CODE both carry the version code. The three Hansel
     * attributes are written only when the stored value is non-empty, so an empty preference
     * leaves Hansel's earlier value untouched.
     */
    fun updateUserProfile(context: Context) {
        val netCoreProperty =
            HashMap<String, Any>()
        netCoreProperty["USER_CALENDAR"] = CalendarHelper.getCalendarType()
        netCoreProperty["BUILD_NUMBER"] = AppUtils.getVersionCode(context)
        netCoreProperty["APP_VERSION"] = AppUtils.getVersionName(context)
        netCoreProperty["ANDROID_VERSION_CODE"] = AppUtils.getVersionCode(context)
        Smartech.getInstance(WeakReference(context)).updateUserProfile(netCoreProperty)
        if (!TextUtils.isEmpty(TickledPrefs.getDueDate(context))) {
            AnalyticsManager.putHanselAttribute(
                "USER_DUE_DATE",
                TickledPrefs.getDueDate(context)
            )
        }
        if (!TextUtils.isEmpty(TickledPrefs.getUserEmail(context))) {
            AnalyticsManager.putHanselAttribute(
                "USER_EMAIL",
                TickledPrefs.getUserEmail(context)
            )
        }
        if (!TextUtils.isEmpty(TickledPrefs.getSmallestKidName(context))) {
            AnalyticsManager.putHanselAttribute(
                "USER_SMALLEST_KID_NAME",
                TickledPrefs.getSmallestKidName(context)
            )
        }
    }

    fun configureNotificationOptions(context: Context) {
        val options = SMTNotificationOptions(context)
        options.setBrandLogo("ic_logo_48dp")
        options.setLargeIcon("ic_logo_48dp")
        options.setSmallIcon("ic_logo_48dp")
        options.setSmallIconTransparent("ic_logo_48dp")
        options.setTransparentIconBgColor("#FF0000")
        options.setPlaceHolderIcon("ic_logo_48dp")
        // The options take effect only here, after every setter has run; all icon slots share the
        // "ic_logo_48dp" name.
        SmartPush.getInstance(WeakReference(context))
            .setNotificationOptions(options)
    }

    fun restoreUserSession(application: Application) {
        AppUtils.isAppInstall(application.applicationContext)
        // Login is replayed only when AppUtils reports an app update and a user id is stored,
        // which relinks the saved user to both SDKs.
        if (AppUtils.isAppUpdate(application.applicationContext)) {
            if (TickledPrefs.getUserId(application) != null) {
                login(application, TickledPrefs.getUserId(application))
            }
        }
    }

    fun trackCartInfo(cartItemCount: String, items: String?) {
        // Null or "" items mark the user as "False" for IS_ECOMMERCE_USER, and any non-empty
        // string marks them "True"; for example items "[]" gives "True".
        if (TextUtils.isEmpty(items)) {
            AnalyticsManager.putHanselAttribute("IS_ECOMMERCE_USER", "False")
            AnalyticsManager.updateSmartechProfile("IS_ECOMMERCE_USER", "False")
        } else {
            AnalyticsManager.putHanselAttribute("IS_ECOMMERCE_USER", "True")
            AnalyticsManager.updateSmartechProfile("IS_ECOMMERCE_USER", "True")
        }
        // The cart count is sent to both Hansel and Smartech as given, whatever the items value
        // was.
        AnalyticsManager.putHanselAttribute(
            "CART_ITEMS_NUMBER",
            cartItemCount
        )
        AnalyticsManager.updateSmartechProfile(
            "CART_ITEMS_NUMBER", cartItemCount
        )
    }
     /**
      * Runs a fresh receiver's onReceive directly, so an intent received elsewhere takes the same
      * deep-link path as the registered receiver.
      */
     fun forwardReceive(context: Context, intent: Intent) {
        NetcoreDeeplinkReceiver().onReceive(
            context,
            intent
        )
    }

     fun setPushToken(context: Context, pushToken: String) {
        SmartPush.getInstance(WeakReference(context))
            .setDevicePushToken(pushToken)
    }

    fun setNotificationPermission(context: Context, status: Boolean) {
        // The SDK takes an integer flag, so true becomes 1 and false becomes 0.
        SmartPush.getInstance(WeakReference(context))
            .updateNotificationPermission(if (status) 1 else 0)
    }

    companion object {
        private const val TAG = "TAPNetcoreManager"
        private var instance: TAPNetcoreManager? = null

        /**
         * Creates the instance on first use; the second null check inside the lock stops two
         * threads that both passed the first check from each creating one.
         */
        fun getInstance(): TAPNetcoreManager {
            if (instance == null) {
                synchronized(TAPNetcoreManager::class.java) {
                    if (instance == null) {
                        instance = TAPNetcoreManager()
                    }
                }
            }
            return instance as TAPNetcoreManager
        }
    }
}
