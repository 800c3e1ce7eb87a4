/*
 * Settings-screen analytics: the screen view and menu clicks go through AnalyticsTracker helpers,
 * and the logout event is built directly with AnalyticsManager.
 */
package settings

import app.analytics2.AnalyticsManager
import app.analytics2.AnalyticsTracker

object SettingsAnalytics {

    /**
     * Reports a screen view with the two fixed names "Settings" and "SettingsActivity".
     */
    fun trackSettingsOpened() {
        AnalyticsTracker.trackScreenView("Settings","SettingsActivity")
    }

    /**
     * Sends an event with no properties, unlike the menu-click helpers.
     */
    fun trackLogout() {
        AnalyticsManager
            .newEvent()
            .setEventName("PT Logout")
            .send()
    }

    fun trackLogoutMenu() {
        AnalyticsTracker.trackPtClick("logout menu")
    }

    fun trackPrivacyPolicyMenu() {
        AnalyticsTracker.trackPtClick("privacy policy menu")
    }

}
