/*
 * Sends analytics events for the data-sharing popups in settings. Each method builds an event
 * named settings_dataShare and sets its entrance parameter to the caller's source. The
 * action_detail parameter is a fixed string that names the popup and the user's choice, and the
 * method then sends the event. Only the preliminary popup's accept and decline methods also write
 * the data-sharing consent user property, as the string "true" or "false". The stop-sharing
 * methods leave consent unchanged.
 */
package app.settings.datasharing

import app.analytics.UserProperties
import app.analytics2.AnalyticsManager

object DataSharingTracker {
    
    /**
     * A null source is passed to putParam as it is; what the event does with it is up to
     * AnalyticsManager.
     */
    fun trackPreliminaryPopupShown(source: String?) {
        val event = AnalyticsManager.newEvent()
            .setName("settings_dataShare")
            .putParam("entrance", source)
            .putParam("action_detail", "Preliminary Popup")
        event.send()
    }
    
    fun trackPreliminaryPopupAccepted(source: String?) {
        val event = AnalyticsManager.newEvent()
            .setName("settings_dataShare")
            .putParam("entrance", source)
            .putParam("action_detail", "Preliminary Popup - Yes")
        event.send()
        
        // Written after send(), so the "Yes" event goes out before the consent property changes.
        UserProperties.setDataSharingConsent("true")
    }
    
    fun trackPreliminaryPopupDeclined(source: String?) {
        val event = AnalyticsManager.newEvent()
            .setName("settings_dataShare")
            .putParam("entrance", source)
            .putParam("action_detail", "Preliminary Popup - No")
        event.send()
        
        UserProperties.setDataSharingConsent("false")
    }
    
    fun trackStopSharingPopupShown(source: String?) {
        val event = AnalyticsManager.newEvent()
            .setName("settings_dataShare")
            .putParam("entrance", source)
            .putParam("action_detail", "Stop Data Sharing Popup")
        event.send()
    }
    
    /**
     * Only records the confirmation; the consent property is not set to "false" here.
     */
    fun trackStopSharingConfirmed(source: String?) {
        val event = AnalyticsManager.newEvent()
            .setName("settings_dataShare")
            .putParam("entrance", source)
            .putParam("action_detail", "Stop Data Sharing Popup - Confirm")
        event.send()
    }
    
    fun trackStopSharingCancelled(source: String?) {
        val event = AnalyticsManager.newEvent()
            .setName("settings_dataShare")
            .putParam("entrance", source)
            .putParam("action_detail", "Stop Data Sharing Popup - Cancel")
        event.send()
    }
}
