/*
 * Decides from stored preferences whether a rating prompt may be shown, and opens the app's store
 * listing. The eligibility checks combine hasAuthCode, launch count thresholds and a stored
 * rating-popup version. openAppStore picks a store by device type and hands off to
 * launchStoreIntent, which opens a web URL when no store app handles the link.
 */
package app.common2

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import app.common.TapDeviceUtils
import app.prefs.TickledPrefs as AppPrefs

object AppRater {
    @JvmStatic
    fun openAppStore(context: Context?) {
        if (context != null) {
            // Devices reported as Huawei get the AppGallery URIs; all others get the Play Store
            // ones.
            if (TapDeviceUtils(context.applicationContext).isHuawei()) {

                launchStoreIntent(
                    context,
                    "appmarket://details?id=com.example.app",
                    "com.huawei.appmarket",
                    "https://appgallery.huawei.com/#/app/APPGALLERY_APP_ID"
                )

            } else {
                launchStoreIntent(
                    context,
                    "market://details?id=com.example.app",
                    "com.android.vending",
                    "https://play.google.com/store/apps/details?id=com.example.app"
                )
            }

        }
    }

    @JvmStatic
    fun shouldPromptRating(context: Context): Boolean {
        val launchCount = AppPrefs.getAppLaunchCount(context)
        // Fires only on exact counts: 10 and 50, then every multiple of 100 (100, 200, ...); a
        // count of 0 passes the modulo test but fails the at-least-six check.
        return (launchCount == 10) || (launchCount == 50) || (isLevelAtLeastSix(context) && launchCount % 100 == 0)
    }

    @JvmStatic
    fun isLevelAtLeastSix(context: Context): Boolean = AppPrefs.getAppLaunchCount(context) >= 6

    @JvmStatic
    fun isVersionChanged(context: Context): Boolean {
        val previousVersionRatePopup = AppPrefs.getRatingPopupForVersion(context)
        // True when nothing is stored yet or the stored value differs, ignoring case, from
        // "3.0.14"; a stored "3.0.14" makes every eligibility check that uses this return false.
        return TextUtils.isEmpty(previousVersionRatePopup) || !"3.0.14".equals(previousVersionRatePopup, ignoreCase = true);
    }

    @JvmStatic
    fun isEligibleForRating(context: Context): Boolean = AppPrefs.hasAuthCode(context) && isLevelAtLeastSix(context) && isVersionChanged(context)

    @JvmStatic
    fun isRatingAllowed(context: Context?): Boolean = context != null && AppPrefs.hasAuthCode(context) && isVersionChanged(context)

    @JvmStatic
    fun isServiceReady(context: Context?): Boolean = context?.let {
        AppPrefs.hasAuthCode(context)
    } ?: false

    @JvmStatic
    fun canShowRatingDialog(context: Context?): Boolean = context != null && AppPrefs.hasAuthCode(context) && isVersionChanged(context)

    @JvmStatic
    fun isEligibleForPrompt(context: Context): Boolean = AppPrefs.hasAuthCode(context) && shouldPromptRating(context) && isVersionChanged(context)


    fun launchStoreIntent(
        context: Context?,
        packageUri: String,
        storePackageName: String,
        playUrl: String
    ) {
        if (context != null) {

            // The intent is still implicit here, so queryIntentActivities lists every app that can
            // view the URI.
            val storeAppIntent =
                Intent(Intent.ACTION_VIEW, Uri.parse(packageUri))
            var isStoreAppAvailable = false

            // Check if store app is available
            context.packageManager.queryIntentActivities(
                storeAppIntent,
                0
            ).forEach {
                // Only an activity from the expected store package is used, and the intent is
                // pinned to it with an explicit component so that activity starts directly.
                if (it.activityInfo.applicationInfo.packageName == storePackageName) {
                    val componentName = ComponentName(
                        it.activityInfo.applicationInfo.packageName,
                        it.activityInfo.name
                    )
                    // FLAG_ACTIVITY_NEW_TASK is required when context is not an Activity, such as
                    // the application context.
                    storeAppIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    storeAppIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    storeAppIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    storeAppIntent.component = componentName
                    isStoreAppAvailable = true

                    context.startActivity(storeAppIntent)
                    // Returning after the first matching activity skips the browser fallback
                    // below.
                    return
                }
            }

            if (!isStoreAppAvailable) {
                // Fallback on opening in browser.
                context.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(playUrl)
                    ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
            }
        }
    }
}
