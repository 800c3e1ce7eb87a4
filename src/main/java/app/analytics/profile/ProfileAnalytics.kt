/*
 * Builds and sends profile-related analytics events through the AnalyticsManager builder chain:
 * each method starts a new event, names it, adds string parameters, sets delivery flags and ends
 * with send or sendWithScreenFlag. The object keeps no state, so calls are independent and may
 * come in any order. Screen views skip the builder and go straight to AnalyticsTracker.
 */
package app.analytics.profile

import app.analytics2.AnalyticsManager
import app.analytics2.AnalyticsTracker
import com.dallenia.utils.network.EventParam

object ProfileAnalytics {

    /**
     * Uses the caller's event name with a fixed action_detail; trackEditCymeVio below differs only
     * in that detail text.
     */
    fun trackAddCymeVio(eventName : String){
        AnalyticsManager.newEvent().setEventName(eventName)
            .putString("action_detail", "Add Kid's Profile")
            .sendWithScreenFlag(true)


    }

    fun trackEditCymeVio(eventName : String){
        AnalyticsManager.newEvent().setEventName(eventName)
            .putString("action_detail", "Edit Kid's Profile")
            .sendWithScreenFlag(true)

    }


    fun trackScreen(screen: String,className: String,){
        AnalyticsTracker.trackScreenView(screen,className)
    }

    /**
     * Each EventParam is added as a string parameter in list order, and Smartech is switched off
     * on both paths.
     */
    fun trackEvents(
        eventName: String?,
        listEventParam: MutableList<EventParam>?,
        isAppsflyer: Boolean
    ) {

        val analyticEvent = AnalyticsManager.newEvent().setEventName(eventName)

        // A non-null list, even an empty one, takes this branch, which sends without calling
        // setAppsFlyerEnabled; isAppsflyer is applied only in the null branch.
        if (listEventParam != null) {
            for (eventPram in listEventParam) {
                analyticEvent.putString(eventPram.key, eventPram.value)

            }
            analyticEvent.setSmartechEnabled(false).send()

        } else {
            analyticEvent.setAppsFlyerEnabled(isAppsflyer).setSmartechEnabled(false).send()
        }

    }

    fun trackDynamicFormEvents(
        eventName: String?,
        listEventParam: MutableList<EventParam>?,
        isAppsflyer: Boolean,
        className : String
    ) {

        val analyticEvent = AnalyticsManager.newEvent().setEventName(eventName)

        if (listEventParam != null) {
            for (eventPram in listEventParam) {
                analyticEvent.putString(eventPram.key, eventPram.value)

            }
            // class_name is added after the caller's parameters and only when a list was given;
            // the null branch sends the bare event name.
            analyticEvent.putString("class_name", className)
                .setSmartechEnabled(false).send()
        } else {
            analyticEvent.setAppsFlyerEnabled(isAppsflyer).setSmartechEnabled(false).send()
        }

    }

    /**
     * The six update methods here share one shape and differ only in the fixed event name; unlike
     * trackEvents, they enable Smartech and send with the screen flag set.
     */
    fun trackUpdateSuccessAd(actionDetail: String) {
        AnalyticsManager.newEvent()
            .setEventName("userProfile_update_successful_AD")
            .putString("action_detail", actionDetail)
            .setSmartechEnabled(true).sendWithScreenFlag(true)
    }

    fun trackUpdateSuccessCd(actionDetail: String) {
        AnalyticsManager.newEvent()
            .setEventName("userProfile_update_successful_CD")
            .putString("action_detail", actionDetail)
            .setSmartechEnabled(true).sendWithScreenFlag(true)
    }

    fun trackUpdateSuccessOd(actionDetail: String) {
        AnalyticsManager.newEvent()
            .setEventName("userProfile_update_successful_OD")
            .putString("action_detail", actionDetail)
            .setSmartechEnabled(true).sendWithScreenFlag(true)
    }

    fun trackUpdateSuccessPd(actionDetail: String) {
        AnalyticsManager.newEvent()
            .setEventName("userProfile_update_successful_PD")
            .putString("action_detail", actionDetail)
            .setSmartechEnabled(true).sendWithScreenFlag(true)
    }

    fun trackUpdateCancel(actionDetail: String) {
        AnalyticsManager.newEvent()
            .setEventName("userProfile_update_cancel")
            .putString("action_detail", actionDetail)
            .setSmartechEnabled(true).sendWithScreenFlag(true)
    }

    fun trackUpdateUnsuccessful(actionDetail: String) {
        AnalyticsManager.newEvent()
            .setEventName("userProfile_update_unsuccessful")
            .putString("action_detail", actionDetail)
            .setSmartechEnabled(true).sendWithScreenFlag(true)
    }
}
