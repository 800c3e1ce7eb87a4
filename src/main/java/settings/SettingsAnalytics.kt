package settings

import app.analytics2.AnalyticsManager
import app.analytics2.AnalyticsTracker

object SettingsAnalytics {

    fun trackSettingsOpened() {
        AnalyticsTracker.instance.trackScreenView("Settings","SettingsActivity")
    }

    /**
     * A named "PT Logout" event, unlike the other methods here, which go through AnalyticsTracker.
     */
    fun trackLogout() {
        AnalyticsManager.instance
            .newEvent()
            .setEventName("PT Logout")
            .send()
    }

    fun trackLogoutMenu() {
        AnalyticsTracker.instance.trackPtClick("logout menu")
    }

    fun trackPrivacyPolicyMenu() {
        AnalyticsTracker.instance.trackPtClick("privacy policy menu")
    }

}
