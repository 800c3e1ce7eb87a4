/*
 * Forwards user attributes to analytics under fixed snake_case property keys through
 * AnalyticsManager.setUserProperty. Some setters also copy the same value to a profile through
 * updateSmartechProfile, using an upper-case key. The setters keep no state and can be called in
 * any order, and each passes its value on as given, null included. Only setAndroidVersionCode and
 * setUserStage read stored preferences through AppPrefs, and setUserId bypasses AnalyticsManager
 * entirely.
 */
package app.analytics

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import app.analytics2.AnalyticsManager
import app.common2.TrackerHelper
import app.prefs.TickledPrefs as AppPrefs
import com.google.firebase.analytics.FirebaseAnalytics

object UserProperties {

    fun setAndroidVersionCode(context: Context, value: String?) {
        AnalyticsManager.setUserProperty("android_version_code", value)
        // The profile copy is sent only when AppPrefs reports an auth code, while the analytics
        // property above is always set.
        if (AppPrefs.hasAuthCode(context)) {
            AnalyticsManager.updateSmartechProfile("ANDROID_VERSION_CODE", value);
        }
    }

    fun setDataSharingConsent(value: String?) {
        AnalyticsManager.setUserProperty("data_sharing_consent", value)
        AnalyticsManager.updateSmartechProfile("DATA_SHARING_CONSENT", value)
    }

    fun setProfileCompleteness(value: String?) {
        AnalyticsManager.setUserProperty("profile_completeness", value)
        AnalyticsManager.updateSmartechProfile("PROFILE_COMPLETENESS", value)
    }

    /**
     * All three values reach analytics, but only the badge is copied to the profile.
     */
    fun setPointsAndBadge(activePoints: String?, totalPoints: String?, currentBadge: String?) {
        AnalyticsManager.setUserProperty("active_points", activePoints)
        AnalyticsManager.setUserProperty("total_points", totalPoints)
        AnalyticsManager.setUserProperty("current_badge", currentBadge)
        AnalyticsManager.updateSmartechProfile("CURRENT_BADGE", currentBadge)
    }

    fun setUserStage(context: Context) {
        val trackerType: String = AppPrefs.getTrackerType(context)

        // The order of checks matters: the empty case is tested first, then TrackerHelper's
        // pregnancy test, then the exact literals. A type that matches none of them, such as
        // "other", writes nothing, so any earlier user_stage value stays in place.
        if (TextUtils.isEmpty(trackerType)) {
            AnalyticsManager.setUserProperty("user_stage", "stage_none")
        } else if (TrackerHelper.isPregnantType(trackerType)) {
            AnalyticsManager.setUserProperty("user_stage", "stage_pregnancy")
        } else if (trackerType == "baby") {
            AnalyticsManager.setUserProperty("user_stage", "stage_parent")
        } else if (trackerType == "healing") {
            AnalyticsManager.setUserProperty("user_stage", "stage_healing")
        }
    }

    fun setVipStatus(status: Int?) {
        // Only a status of exactly 2 counts as VIP. Null, 0, 1 or 3 all take the else branch, so
        // both sinks always receive an explicit "true" or "false" string.
        if (status != null && status == 2) {
            AnalyticsManager.setUserProperty("is_vip", "true")
            AnalyticsManager.updateSmartechProfile("IS_VIP", "true")
        } else {
            AnalyticsManager.setUserProperty("is_vip", "false")
            AnalyticsManager.updateSmartechProfile("IS_VIP", "false")
        }
    }

    fun setApiLevel(value: String?) {
        AnalyticsManager.setUserProperty("api_level", value)
    }

    fun setUserCountry(value: String?) {
        AnalyticsManager.setUserProperty("user_country", value)
    }

    fun setIsPregnant(value: String?) {
        AnalyticsManager.setUserProperty("is_pregnant", value)
    }

    fun setUserLanguage(value: String?) {
        AnalyticsManager.setUserProperty("user_language", value)
    }

    fun setNumKids(value: String?) {
        AnalyticsManager.setUserProperty("num_kids", value)
    }

    fun setSystemDarkModeOn(value: String?) {
        AnalyticsManager.setUserProperty("system_dark_mode_on", value)
    }

    fun setUserStageNumber(value: String?) {
        AnalyticsManager.setUserProperty("user_stage_number", value)
    }

    fun setIsAdmin(value: String?) {
        AnalyticsManager.setUserProperty("is_admin", value)
    }

    fun setUserDueDate(value: String?) {
        AnalyticsManager.setUserProperty("user_due_date", value)
    }

    fun setUserMonthlyExpenditure(value: String?) {
        AnalyticsManager.setUserProperty("user_monthly_expenditure", value)
    }

    fun setUserGender(value: String?) {
        AnalyticsManager.setUserProperty("user_gender", value)
    }

    fun setUserHighestEducation(value: String?) {
        AnalyticsManager.setUserProperty("user_highest_education", value)
    }

    /**
     * Unlike the other setters, this writes the id directly on the FirebaseAnalytics instance
     * obtained from the given context.
     */
    @SuppressLint("MissingPermission")
    fun setUserId(context: Context, value: String?) {
        FirebaseAnalytics.getInstance(context).setUserId(value)
    }

    fun setUserMaritalStatus(value: String?) {
        AnalyticsManager.setUserProperty("user_marital_status", value)
    }

    fun setUserMonthlyIncome(value: String?) {
        AnalyticsManager.setUserProperty("user_monthly_income", value)
    }

    fun setUserWorkingStatus(value: String?) {
        AnalyticsManager.setUserProperty("user_working_status", value)
    }
}
