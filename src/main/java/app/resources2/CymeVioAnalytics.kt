package app.resources2

import android.text.TextUtils
import app.analytics2.AnalyticsManager

object CymeVioAnalytics {

    /**
     * Generic click event; the target string is sent as given.
     */
    fun trackClick(target: String) {
        AnalyticsManager.instance
            .newEvent()
            .setEventName("PT Click")
            .addProperty("target",target)
            .send()
    }

    /*------------------------Tracker Add Profile click events ---------------------*/

    fun trackMigratedToBabyTracker(dob:String?,gender:String?,dueDate:String?) {
        // Any of dob, gender or dueDate may be null and is passed through unchanged.
        AnalyticsManager.instance
            .newEvent()
            .setEventName("PT Migrated To Baby Tracker")
            .addProperty("dob",dob)
            .addProperty("gender",gender)
            .addProperty("due_date", dueDate)
            .send()
    }

    fun trackCymeVioAdded(eventName:String?) {
        var name = eventName;
        // TextUtils.isEmpty treats null as empty, so both null and "" fall back to
        // "tracker_cymeVio".
        if (TextUtils.isEmpty(eventName)) {
            name = "tracker_cymeVio"
        }
        AnalyticsManager.instance
            .newEvent()
            .setEventName(name)
            .addProperty("action_detail", "Kid's Profile Added Successfully")
            .track(true)
    }

    fun trackCymeVioUpdated(eventName:String?) {
        var name = eventName;
        // Same null-or-empty fallback as trackCymeVioAdded.
        if (TextUtils.isEmpty(eventName)) {
            name = "tracker_cymeVio"
        }
        AnalyticsManager.instance
            .newEvent()
            .setEventName(name)
            .addProperty("action_detail", "Kid's Profile Updated Successfully")
            .track(true)
    }

    fun trackCymeVioDeleted(eventName:String?) {
        var name = eventName;
        // Same null-or-empty fallback as trackCymeVioAdded.
        if (TextUtils.isEmpty(eventName)) {
            name = "tracker_cymeVio"
        }
        AnalyticsManager.instance
            .newEvent()
            .setEventName(name)
            .addProperty("action_detail", "Kid's Profile Deleted Successfully")
            .track(true)
    }

    /**
     * No fallback here, unlike the methods above, so an empty eventName is sent as is.
     */
    fun trackAddCymeVio(eventName:String) {
        AnalyticsManager.instance
            .newEvent()
            .setEventName(eventName)
            .addProperty("action_detail", "Add Kid's Profile")
            .track(true)
    }

    /**
     * No fallback for eventName; an empty name is sent unchanged.
     */
    fun trackEditCymeVio(eventName:String) {
        AnalyticsManager.instance
            .newEvent()
            .setEventName(eventName)
            .addProperty("action_detail", "Edit Kid's Profile")
            .track(true)
    }

    /*----------- Tracker Add kid Bottom Popup Shown click events -----------------*/

    fun trackAddKidPopupShown() {
        // Only event in this object that calls setFlag(false) before sending.
        AnalyticsManager.instance
            .newEvent()
            .setEventName("PT Screen Visit")
            .addProperty("page","add kid popup")
            .setFlag(false)
            .send()
    }

    fun trackMigrationWidgetClicked() {
        AnalyticsManager.instance
            .newEvent()
            .setEventName("PT Click")
            .addProperty("target","migration widget clicked")
            .send()
    }

    fun trackAddKidPopupDismissed() {
        AnalyticsManager.instance
            .newEvent()
            .setEventName("PT Click")
            .addProperty("target","dismiss add kid popup")
            .send()
    }

    /*----------- Widgets/ Tracker Share  click events ---------------------*/

    fun trackPregnancyProfile(actionDetail: String) {
        // The event name is fixed; only actionDetail varies between calls.
        AnalyticsManager.instance
            .newEvent()
            .setEventName("userProfile_pregnancyProfile")
            .addProperty("action_detail", actionDetail)
            .track(true)
    }

    fun trackHealingProfile(actionDetail: String) {
        AnalyticsManager.instance
            .newEvent()
            .setEventName("userProfile_healingProfile")
            .addProperty("action_detail", actionDetail)
            .track(true)
    }

    /**
     * type defaults to "", so callers that omit it take the branch without a "type" property.
     */
    fun trackTrackerShare(type:String? = "",trackerType:String) {
        // A null or empty type leaves out the "type" property entirely instead of sending a blank
        // value.
        if (type.isNullOrEmpty()) {
            AnalyticsManager.instance
                .newEvent()
                .setEventName("PT Tracker Share")
                .addProperty("tracker_type",trackerType)
                .send()
        } else {
            AnalyticsManager.instance
                .newEvent()
                .setEventName("PT Tracker Share")
                .addProperty("type",type)
                .addProperty("tracker_type",trackerType)
                .send()
        }

    }

    /**
     * url may be null and is sent unchanged.
     */
    fun trackWidgetClick(url:String?) {
        AnalyticsManager.instance
            .newEvent()
            .setEventName("PT Widget Click")
            .addProperty("url",url)
            .send()
    }

}
