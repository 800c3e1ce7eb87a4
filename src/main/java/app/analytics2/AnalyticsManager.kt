/*
 * Collects the app's analytics clients in one process-wide object and routes user attributes and
 * events to them. init fills the Firebase Analytics, AppsFlyer and context holders; until then the
 * Firebase, AppsFlyer and Smartech event sends do nothing. EventBuilder gathers a name and
 * parameters, and send fans them out to Firebase, Smartech and AppsFlyer according to three flags,
 * with the Smartech path sharing the userProperties map to remember screen visits already sent.
 */
package app.analytics2

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import com.appsflyer.AppsFlyerLib
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.netcore.android.Smartech
import io.hansel.hanselsdk.Hansel
import java.lang.ref.WeakReference
import java.util.Locale

@SuppressLint("StaticFieldLeak")
object AnalyticsManager {
    // Holders
    private var firebaseAnalytics: FirebaseAnalytics? = null
    private var appsFlyer: AppsFlyerLib? = null
    private var appContext: Context? = null
    /**
     * Within this object only sendToSmartech writes this map, recording each page value already
     * sent as a "PT Screen Visit", with the page as both key and value; nothing here removes
     * entries.
     */
    private var userProperties: HashMap<String, String>? = HashMap()

    // Getters
    fun getAppsFlyer(): AppsFlyerLib? = appsFlyer
    fun getAppContext(): Context? = appContext
    fun getFirebaseAnalytics(): FirebaseAnalytics? = firebaseAnalytics
    fun getUserProperties(): HashMap<String, String>? = userProperties

    fun getInstance(): AnalyticsManager = this

    // === Initialization ===
    fun init(applicationContext: Context) {
        // Each holder is filled only while still null, so a second call keeps the first context
        // and instances.
        if (appContext == null) appContext = applicationContext
        if (firebaseAnalytics == null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(applicationContext)
        }
        if (appsFlyer == null) appsFlyer = AppsFlyerLib.getInstance()
    }

    // === User Property Management ===
    fun setUserProperty(key: String?, value: String?) {
        // Null keys or values are dropped. Crashlytics gets the key even before init, while the
        // Firebase property is skipped until firebaseAnalytics is set.
        if (key == null || value == null) return

        // Store to Crashlytics
        Firebase.crashlytics.setCustomKey(key, value)

        // Store to Firebase
        firebaseAnalytics?.setUserProperty(key, value)
    }

    // === Smartech & Hansel Profile ===
    fun updateSmartechProfile(key: String?, value: Any?) {
        if (key == null || value == null) return
        val attribute = HashMap<String, Any>()
        // Smartech receives the key upper-cased, e.g. "city" becomes "CITY"; the value keeps its
        // type.
        attribute[key.uppercase()] = value
        Smartech.getInstance(WeakReference(appContext)).updateUserProfile(attribute)
    }

    fun putHanselAttribute(key: String?, value: Any?) {
        if (key == null || value == null) return
        // Only Double and Boolean keep their type in Hansel; any other value, Int included, is
        // stored as its toString form, e.g. 5 becomes "5".
        when (value) {
            is Double -> Hansel.getUser().putAttribute(key, value)
            is Boolean -> Hansel.getUser().putAttribute(key, value)
            else -> Hansel.getUser().putAttribute(key, value.toString())
        }
    }

    // === Event Logging ===
    fun logFirebaseEvent(eventName: String, bundle: Bundle) {
        firebaseAnalytics?.logEvent(eventName, bundle)
    }

    // === Event Builder ===
    fun newEvent(): EventBuilder = EventBuilder()

    /**
     * Each setter returns the same builder, and send reads the flags and params as they stand at
     * that moment; sending clears nothing, so sending again repeats the event.
     */
    class EventBuilder {
        private var smartechEnabled = false
        // By default only Firebase is on, so a builder sent without flag calls reaches Firebase
        // alone.
        private var firebaseEnabled = true
        private var appsFlyerEnabled = false
        // Keys and values may be null, and each send method handles them in its own way; a
        // repeated key keeps the last value put.
        private val params = HashMap<String?, Any?>()
        private var eventName: String? = null

        fun setAppsFlyerEnabled(enabled: Boolean) = apply { appsFlyerEnabled = enabled }
        fun setFirebaseEnabled(enabled: Boolean) = apply { firebaseEnabled = enabled }
        fun setSmartechEnabled(enabled: Boolean) = apply { smartechEnabled = enabled }
        fun setEventName(name: String?) = apply { eventName = name }
        fun named(name: String?) = setEventName(name)
        // analytics: the product and medicine trackers' names for the same switches
        fun eventName(name: String?) = setEventName(name)
        // The data sharing tracker's names
        fun setName(name: String?) = setEventName(name)
        // The baby size and kick counter trackers (setFlag: the Smartech switch)
        fun param(key: String?, value: Any?) = putParam(key, value)
        fun setFlag(enabled: Boolean) = setSmartechEnabled(enabled)
        fun putParam(key: String?, value: Any?) = apply { params[key] = value }
        // These only toggle destination flags: commerce switches Smartech, purchaseIntent
        // AppsFlyer and requireNetwork Firebase.
        fun commerce(enabled: Boolean) = setSmartechEnabled(enabled)
        fun purchaseIntent(enabled: Boolean) = setAppsFlyerEnabled(enabled)
        fun requireNetwork(enabled: Boolean) = setFirebaseEnabled(enabled)
        fun immediate(sendNow: Boolean) = setSendImmediately(sendNow)
        fun putBundleArray(key: String?, value: Array<Bundle>?) = putBundles(key, value)
        // VipAnalytics' names (common = Smartech; primary/secondary = Firebase/AppsFlyer)
        fun event(name: String?) = setEventName(name)
        fun setCommonFlag(enabled: Boolean) = setSmartechEnabled(enabled)
        fun setPrimaryFlag(enabled: Boolean) = setFirebaseEnabled(enabled)
        fun setSecondaryFlag(enabled: Boolean) = setAppsFlyerEnabled(enabled)
        fun sendWithOption(screen: Boolean) = sendWithScreenFlag(screen)

        // Sent with the event as its non_interaction parameter.
        fun setNonInteraction(nonInteraction: Boolean) = apply { params["non_interaction"] = nonInteraction }

        // Sends at once with the flags and params set so far, so it must come after them in the
        // chain; later puts are not sent unless send is called again. false does nothing.
        fun setSendImmediately(sendImmediately: Boolean) = apply { if (sendImmediately) send() }

        fun putAllParams(properties: Map<String, Any>) = apply {
            params.putAll(properties)
        }

        fun putString(key: String?, value: String?) = apply { params[key] = value }
        fun putInt(key: String?, value: Int?) = apply { params[key] = value }
        fun putDouble(key: String?, value: Double?) = apply { params[key] = value }
        fun putBundles(key: String?, value: Array<Bundle>?) = apply { params[key] = value }
        // profile: the rewards and user-block events add their params under these names
        fun put(key: String?, value: Any?) = apply { params[key] = value }
        fun addParam(key: String?, value: Any?) = put(key, value)
        // Super properties and funnel users belong to a tracker this build does not send to.
        fun setSuperProperty(enabled: Boolean) = this
        fun setFunnelUser(enabled: Boolean) = this

        // Events go out when sent; there is no queue to hold them back.
        fun setImmediate(immediate: Boolean) = this

        fun track() = send()

        // Destinations run in a fixed order, Firebase as a plain event, then Smartech, then
        // AppsFlyer, each only if its flag is on.
        fun send() {
            if (firebaseEnabled) sendToFirebase(false)
            if (smartechEnabled) sendToSmartech()
            if (appsFlyerEnabled) sendToAppsFlyer()
        }

        fun sendWithScreenFlag(screen: Boolean) {
            if (firebaseEnabled) sendToFirebase(screen)
            if (smartechEnabled) sendToSmartech()
            if (appsFlyerEnabled) sendToAppsFlyer()
        }

        // === Send Implementations ===
        fun sendToSmartech() {
            if (appContext == null) return
            val eventProperties = HashMap<String, Any>()
            for (key in params.keys) {
                // Null keys are skipped and null values become an empty string; keys are
                // lower-cased, so "screenName" arrives as "screenname", and keys differing only in
                // case collapse into one.
                eventProperties[key?.lowercase(Locale.ROOT) ?: continue] = params[key] ?: ""
            }

            // For "PT Screen Visit" in any case, each page value goes to Smartech at most once
            // while userProperties remembers it, so visiting page "home" twice sends one event; a
            // missing page is looked up as the string "null".
            if (eventName.equals("PT Screen Visit", ignoreCase = true)) {
                val newValue = params["page"].toString()
                if (userProperties != null && !userProperties!!.containsValue(newValue)) {
                    eventName?.let {
                        Smartech.getInstance(WeakReference(appContext))
                            .trackEvent(it, eventProperties)
                    }
                    userProperties!![newValue] = newValue
                }
            } else {
                eventName?.let {
                    Smartech.getInstance(WeakReference(appContext))
                        .trackEvent(it, eventProperties)
                }
            }
        }

        @SuppressLint("TimberArgCount")
        fun sendToFirebase(isScreenView: Boolean) {
            val keys = params.keys
            val bundle = Bundle()
            for (key in keys) {
                // Every value goes in as a string: 3 becomes "3" and a null value becomes "null".
                // Each pair is also written to the debug log.
                bundle.putString(key, params[key].toString())
                timber.log.Timber.Forest.tag("Helplytics").d("Key : " + key + "----- Value :" + params[key])
            }

            if (isScreenView) {
                // A screen view drops the general bundle and logs only screen_name and
                // screen_class, read from the "screenName" and "class_name" params.
                if (eventName.equals("screen_view", ignoreCase = true)) {
                    val screenName = params["screenName"].toString()
                    val className = params["class_name"].toString()
                    if (!TextUtils.isEmpty(screenName)) {
                        val screenBundle = Bundle().apply {
                            putString("screen_name", screenName)
                            putString("screen_class", className)
                        }
                        firebaseAnalytics?.logEvent("screen_view", screenBundle)
                    }
                } else {
                    // With the screen flag on, other names are logged exactly as given, without
                    // the formatting of the plain path.
                    eventName?.let {
                        firebaseAnalytics?.logEvent(it, bundle)
                    }
                }
            } else {
                // Lower-cases the name and turns each space into an underscore, e.g. "PT Click"
                // becomes "pt_click"; a null name logs nothing.
                val formattedEvent = eventName
                    ?.lowercase(Locale.ROOT)
                    ?.replace(" ".toRegex(), "_")

                formattedEvent?.let {
                    firebaseAnalytics?.logEvent(it, bundle)
                }
                timber.log.Timber.Forest.tag("Helplytics").d("EVENT NAME : %s", formattedEvent)

                // A screen visit reaches Firebase twice: as pt_screen_visit above, and here as a
                // screen_view named after the "page" param.
                if (eventName.equals("PT Screen Visit", ignoreCase = true)) {
                    val screenName = params["page"].toString()
                    val className = params["class_name"].toString()
                    if (!TextUtils.isEmpty(screenName)) {
                        val screenBundle = Bundle().apply {
                            putString("screen_name", screenName)
                            putString("screen_class", className)
                        }
                        firebaseAnalytics?.logEvent("screen_view", screenBundle)
                    }
                }
            }
        }

        fun sendToAppsFlyer() {
            // AppsFlyer gets the raw, unformatted name and a copy of params whose values keep
            // their types.
            val eventValues = HashMap(params)
            appsFlyer?.logEvent(appContext, eventName, eventValues)
        }
    }
}
