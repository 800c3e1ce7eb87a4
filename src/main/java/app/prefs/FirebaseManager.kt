/*
 * Sets up the Firebase remote config, crash reporting, analytics and dynamic link SDKs, filling
 * them with values stored in TickledPrefs. The init methods assign the lateinit fields, so
 * initRemoteConfig must run before fetchRemoteConfig. Three dynamic link entry points each resolve
 * a link from an Intent. On success, each one may save an invite_code query value as the referrer
 * slug. They differ in what they do with other links: store them as the last deep link URL, or
 * pass them to DeepLinkHelper for navigation. A failed link resolution is only logged.
 */
package app.prefs

import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import app.R
import app.analytics.UserProperties
import app.common.TapDeviceUtils
import app.common2.TrackerHelper
import app.deeplink2.DeepLinkHelper
import app.log.Logger
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

class FirebaseManager(applicationContext: Context) {
    /**
     * This is assigned only in initRemoteConfig, and reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var remoteConfig: FirebaseRemoteConfig
    /**
     * This field and analytics are set by initCrashlytics and initAnalytics, and nothing else in
     * the class reads them.
     */
    private lateinit var crashlytics: FirebaseCrashlytics
    private lateinit var analytics: FirebaseAnalytics
    /**
     * Used for every prefs read and write. handleDynamicLinkWithNavigation gets its own context
     * for navigation but still writes the slug through this one.
     */
    private val context = applicationContext

    /**
     * A fun interface, so Kotlin callers can pass a lambda.
     */
    fun interface OnConfigFetchedListener {
        fun onConfigFetched(config: FirebaseRemoteConfig)
    }

    /**
     * Works in two steps: fetch, then activate, then call the listener. If the fetch fails, the
     * listener is never called. After a successful fetch it is called whether or not activate
     * succeeded, because the activate task's result isn't checked.
     */
    fun fetchRemoteConfig(listener: OnConfigFetchedListener) {
        Logger.i(TAG, "Fetching FirebaseRemoteConfig")
        remoteConfig.fetch().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                remoteConfig.activate().addOnCompleteListener {
                    Logger.i(TAG, "FirebaseRemoteConfig fetched and activated Successfully")
                    listener.onConfigFetched(remoteConfig)
                }
            }
        }
    }

    companion object {
        const val TAG: String = "TAPFirebaseManager"
    }

    /**
     * The context passed here is the one DeepLinkHelper navigates with. It is separate from the
     * context stored in the field.
     */
    fun resolveDynamicLink(
        context: Context,
        uriIntent: Intent
    ) {
        FirebaseDynamicLinks.getInstance()
            .getDynamicLink(uriIntent)
            .addOnSuccessListener { data ->
                handleDynamicLinkWithNavigation(context, data)
            }
            .addOnFailureListener { e ->
                logDynamicLinkFailure(e)
            }

    }

    /**
     * Resolves the link without navigating. Unlike initDynamicLinks, it stores every non-invite
     * link as the last deep link URL whether or not an auth code exists.
     */
    fun handleDynamicLinks(intent: Intent) {
        Logger.i(TAG, "FirebaseDynamicLinks handling")
        FirebaseDynamicLinks.getInstance()
            .getDynamicLink(intent)
            .addOnSuccessListener { data ->
                handleDynamicLink(data)
            }
            .addOnFailureListener { e ->
                logDynamicLinkFailureHandling(e)
            }
    }

    /**
     * The is_pregnant property goes to Firebase directly. The user ID, API level and dark mode
     * flag are set through UserProperties, each as a string.
     */
    fun initAnalytics(): FirebaseAnalytics {
        Logger.i(TAG, "FirebaseAnalytics initialised for user :" + TickledPrefs.getUserId(context))
        analytics = FirebaseAnalytics.getInstance(context)
        analytics.setUserProperty("is_pregnant", isPregnant().toString())
        UserProperties.let {
            it.setUserId(context, TickledPrefs.getUserId(context).toString())
            it.setApiLevel(Build.VERSION.SDK_INT.toString())
            it.setSystemDarkModeOn(TapDeviceUtils(context).isDarkMode().toString())
        }
        return analytics
    }

    /**
     * Returns true only when a due date is stored, is non-empty and is not past according to
     * TrackerHelper. For example, an empty due date gives false without isDueDatePast being
     * called.
     */
    private fun isPregnant() : Boolean {
        val dueDate = TickledPrefs.getDueDate(context)
        if (!TextUtils.isEmpty(dueDate) && !TrackerHelper.isDueDatePast(dueDate!!)) {
            return true
        }
        return false
    }

    fun initCrashlytics(): FirebaseCrashlytics {
        Logger.i(TAG, "FirebaseCrashlytics initialised")
        crashlytics = FirebaseCrashlytics.getInstance()
        // Set user ID
        val hasAuth = TickledPrefs.hasAuthCode(context)
        // Without an auth code, no user details are attached and the instance is returned
        // unchanged.
        if (hasAuth) {
            val userId = TickledPrefs.getUserId(context)
            val userName = TickledPrefs.getUserFullName(context)
            val userEmail = TickledPrefs.getUserEmail(context)
            val languageCode = TickledPrefs.getUserLanguage(context)
            val countryCode = TickledPrefs.getUserCountry(context)
            // Each value is attached only if it is non-empty, so a missing name or email leaves
            // that key unset.
            if (!TextUtils.isEmpty(userId)) {
                crashlytics.setUserId(userId!!)
            }
            if (!TextUtils.isEmpty(userName)) {
                crashlytics.setCustomKey("user_name", userName!!)
            }
            if (!TextUtils.isEmpty(userEmail)) {
                crashlytics.setCustomKey("user_email", userEmail!!)
            }
            if (!TextUtils.isEmpty(languageCode)) {
                crashlytics.setCustomKey("language_code", languageCode!!)
            }
            if (!TextUtils.isEmpty(countryCode)) {
                crashlytics.setCustomKey("country_code", countryCode!!)
            }
            val dueDate = TickledPrefs.getDueDate(context)
            // The due date is checked only for null, so an empty string is still written.
            if (dueDate != null) {
                crashlytics.setCustomKey("due_date", dueDate)
            }
        }
        return crashlytics
    }


    /**
     * Invite links save the referrer slug. Any other link is stored as the last deep link URL, but
     * only while no auth code is stored.
     */
    fun initDynamicLinks(
        intent: Intent) {
        Logger.i(TAG, "FirebaseDynamicLinks initialised")
        FirebaseDynamicLinks.getInstance()
            .getDynamicLink(intent)
            .addOnSuccessListener { data ->
                when {
                    data == null -> {
                        Logger.w(TAG, "FirebaseDynamicLinks initFirebaseDynamicLinks: ","Link Data is NULL")
                    }
                    data.link == null -> {
                        Logger.w(TAG, "FirebaseDynamicLinks initFirebaseDynamicLinks: ","Link is NULL")
                    }
                    else -> {
                        val deepLink = data.link
                        val deepLinkString = deepLink.toString()

                        Logger.d(TAG, "FDB worked! Deep link => $deepLink")

                        // This is a substring match on the whole URL. If invite_code appears
                        // without a non-empty query value, for example only in the path, nothing
                        // is saved and the URL is not stored either.
                        if (deepLinkString.contains("invite_code")) {
                            val referrerSlug = deepLink?.getQueryParameter("invite_code")
                            if (!TextUtils.isEmpty(referrerSlug)) {
                                TickledPrefs.setReferrerSlug(context, referrerSlug!!)
                            }
                        } else if (!TickledPrefs.hasAuthCode(context)) {
                            TickledPrefs.setLastDeepLinkUrl(context, deepLinkString)
                        }
                    } // End of else block
                }
            }
            .addOnFailureListener { e ->
                logDynamicLinkError(e) }


    }

    /**
     * The minimum fetch interval comes from the firebase_cache_expiration integer resource, in
     * seconds. The settings and defaults calls return tasks that are not awaited before
     * fetchRemoteConfig starts. The instance is returned before the fetch finishes, so it holds
     * defaults or previously activated values until the listener fires.
     */
    fun initRemoteConfig(listener: OnConfigFetchedListener): FirebaseRemoteConfig {
        Logger.i(TAG, "FirebaseRemoteConfig initialised")
        remoteConfig = FirebaseRemoteConfig.getInstance()
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(context.resources.getInteger(R.integer.firebase_cache_expiration).toLong())
            .build()
        remoteConfig.setConfigSettingsAsync(configSettings)
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        fetchRemoteConfig(listener)
        return remoteConfig
    }

    /**
     * This is a raw substring match. For example, config "IN,US" with country "US" gives true. A
     * null or empty country gives false. It reads the singleton, so it does not depend on
     * initRemoteConfig.
     */
    fun isArticleDisabled(): Boolean {
        val country = TickledPrefs.getUserCountry(context)
        return !country.isNullOrEmpty() && FirebaseRemoteConfig.getInstance()
            .getString("article_disabled_countries")
            .contains(country)
    }

    // Helper method to handle dynamic link processing with Context and navigation
    private fun handleDynamicLinkWithNavigation(
        context: Context,
        data: PendingDynamicLinkData?
    ) {
        // A null data object or a null link only logs a warning.
        when {
            data == null -> {
                Logger.w(TAG, "FirebaseDynamicLinks handleFirebaseDynamicLinkWithNavigation: ", "Link Data is NULL")
            }
            data.link == null -> {
                Logger.w(TAG, "FirebaseDynamicLinks handleFirebaseDynamicLinkWithNavigation: ", "Link is NULL")
            }
            else -> {
                val deepLink = data.link
                val deepLinkString = deepLink.toString()
                val deepLinkPath = deepLink?.encodedPath

                Logger.d(TAG, "FDB worked! Deep link => $deepLink")

                // Unlike the other two handlers, this one still passes an invite link to
                // DeepLinkHelper after saving the slug.
                if (deepLinkString.contains("invite_code")) {
                    val referrerSlug = deepLink?.getQueryParameter("invite_code")
                    if (!TextUtils.isEmpty(referrerSlug)) {
                        TickledPrefs.setReferrerSlug(this.context, referrerSlug!!)
                    }
                }

                if (deepLink != null) {
                    DeepLinkHelper.processDeepLink(context, deepLink, deepLinkPath)
                }
            }
        }
    }

    // Helper method to handle dynamic link processing without navigation
    private fun handleDynamicLink(data: PendingDynamicLinkData?) {
        when {
            data == null -> {
                Logger.w(TAG, "FirebaseDynamicLinks handleFirebaseDynamicLinks: ", "Link Data is NULL")
            }
            data.link == null -> {
                Logger.w(TAG, "FirebaseDynamicLinks handleFirebaseDynamicLinks: ", "Link is NULL")
            }
            else -> {
                val deepLink = data.link
                val deepLinkString = deepLink.toString()

                Logger.d(TAG, "FDB worked! Deep link => $deepLink")

                if (deepLinkString.contains("invite_code")) {
                    val referrerSlug = deepLink?.getQueryParameter("invite_code")
                    if (!TextUtils.isEmpty(referrerSlug)) {
                        TickledPrefs.setReferrerSlug(this.context, referrerSlug!!)
                    }
                } else {
                    // Each non-invite link overwrites the previously stored URL.
                    TickledPrefs.setLastDeepLinkUrl(this.context, deepLinkString)
                }
            }
        }
    }

    // Helper method to log dynamic link failure
    private fun logDynamicLinkFailure(e: Exception) {
        // The three failure helpers log the same message, so the log does not show which entry
        // point failed.
        Logger.e(TAG, "FirebaseDynamicLinks onFailure: ", e)
    }

    // Helper method to log dynamic link failure from handleDynamicLinks
    private fun logDynamicLinkFailureHandling(e: Exception) {
        Logger.e(TAG, "FirebaseDynamicLinks onFailure: ", e)
    }

    // Helper method to log dynamic link error
    private fun logDynamicLinkError(e: Exception) {
        Logger.e(TAG, "FirebaseDynamicLinks onFailure: ", e)
    }
}
