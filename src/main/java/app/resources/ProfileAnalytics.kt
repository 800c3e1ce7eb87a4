/*
 * Pushes each saved profile value to analytics as a user property under a fixed key, one setter
 * per property; nothing is kept here.
 */
package app.resources

import app.analytics.UserProperties
import app.analytics2.AnalyticsManager

/** The user properties that a saved profile updates. */
object ProfileAnalytics {
    fun setPrimaryEmail(value: String?) = AnalyticsManager.setUserProperty("primary_email", value)
    /**
     * A Boolean goes out as the text "true" or "false"; a null stays null instead of becoming
     * "false".
     */
    fun setPrimaryEmailVerified(value: Boolean?) = AnalyticsManager.setUserProperty("primary_email_verified", value?.toString())
    fun setSecondaryEmail(value: String?) = AnalyticsManager.setUserProperty("secondary_email", value)
    fun setSecondaryEmailVerified(value: Boolean?) = AnalyticsManager.setUserProperty("secondary_email_verified", value?.toString())
    fun setPrimaryPhoneVerified(value: Boolean?) = AnalyticsManager.setUserProperty("primary_phone_verified", value?.toString())
    fun setSecondaryPhoneVerified(value: Boolean?) = AnalyticsManager.setUserProperty("secondary_phone_verified", value?.toString())
    fun setDob(value: String?) = AnalyticsManager.setUserProperty("user_dob", value)
    fun setAddress(value: String?) = AnalyticsManager.setUserProperty("user_address", value)
    fun setAreaCode(value: String?) = AnalyticsManager.setUserProperty("user_area_code", value)
    /**
     * The completion percentage goes through UserProperties rather than AnalyticsManager, already
     * as text.
     */
    fun setCompletionPercentage(value: String?) = UserProperties.setProfileCompleteness(value)
}
