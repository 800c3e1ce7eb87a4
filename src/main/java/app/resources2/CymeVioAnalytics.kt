/*
 * Builds and sends analytics events through AnalyticsManager's fluent builder, where each method
 * starts a fresh event with newEvent(), sets a name and string properties, then ends the chain.
 * The methods fall into two groups: "PT ..." events (clicks, screen visit, migration, tracker
 * share, widget click) finish with send(), while profile events carrying an action_detail set
 * setImmediate(true) and finish with track(). The object holds no state, so the methods can be
 * called in any order and return nothing.
 */
package app.resources2

import android.text.TextUtils
import app.analytics2.AnalyticsManager

object CymeVioAnalytics {

    /**
     * Sends a generic "PT Click" event whose only property is the caller's target string, passed
     * through unchanged.
     */
    fun trackClick(target: String) {
        AnalyticsManager
            .newEvent()
            .setEventName("PT Click")
            .putString("target",target)
            .send()
    }

    /*------------------------Tracker Add Profile click events ---------------------*/

    fun trackMigratedToBabyTracker(dob:String?,gender:String?,dueDate:String?) {
        // All three values are nullable and are handed to putString as they are, with no fallback.
        AnalyticsManager
            .newEvent()
            .setEventName("PT Migrated To Baby Tracker")
            .putString("dob",dob)
            .putString("gender",gender)
            .putString("due_date", dueDate)
            .send()
    }

    /**
     * Event name comes from the caller, while the action_detail text is fixed; Updated and Deleted
     * below share this shape and differ only in that text.
     */
    fun trackCymeVioAdded(eventName:String?) {
        var name = eventName;
        // TextUtils.isEmpty treats null as empty, so both null and "" fall back to
        // "tracker_cymeVio".
        if (TextUtils.isEmpty(eventName)) {
            name = "tracker_cymeVio"
        }
        AnalyticsManager
            .newEvent()
            .setEventName(name)
            .putString("action_detail", "Kid's Profile Added Successfully")
            .setImmediate(true).track()
    }

    fun trackCymeVioUpdated(eventName:String?) {
        var name = eventName;
        // Same null-or-empty fallback as trackCymeVioAdded.
        if (TextUtils.isEmpty(eventName)) {
            name = "tracker_cymeVio"
        }
        AnalyticsManager
            .newEvent()
            .setEventName(name)
            .putString("action_detail", "Kid's Profile Updated Successfully")
            .setImmediate(true).track()
    }

    fun trackCymeVioDeleted(eventName:String?) {
        var name = eventName;
        // Same null-or-empty fallback as trackCymeVioAdded.
        if (TextUtils.isEmpty(eventName)) {
            name = "tracker_cymeVio"
        }
        AnalyticsManager
            .newEvent()
            .setEventName(name)
            .putString("action_detail", "Kid's Profile Deleted Successfully")
            .setImmediate(true).track()
    }

    /**
     * The parameter is non-null and has no fallback, unlike trackCymeVioAdded, so an empty string
     * reaches setEventName unchanged.
     */
    fun trackAddCymeVio(eventName:String) {
        AnalyticsManager
            .newEvent()
            .setEventName(eventName)
            .putString("action_detail", "Add Kid's Profile")
            .setImmediate(true).track()
    }

    /**
     * Same shape as trackAddCymeVio, with only the action_detail text changed.
     */
    fun trackEditCymeVio(eventName:String) {
        AnalyticsManager
            .newEvent()
            .setEventName(eventName)
            .putString("action_detail", "Edit Kid's Profile")
            .setImmediate(true).track()
    }

    /*----------- Tracker Add kid Bottom Popup Shown click events -----------------*/

    fun trackAddKidPopupShown() {
        // Only event in this object that calls setImmediate(false) before sending.
        AnalyticsManager
            .newEvent()
            .setEventName("PT Screen Visit")
            .putString("page","add kid popup")
            .setImmediate(false)
            .send()
    }

    /**
     * Uses the same "PT Click" shape as trackClick with a fixed target, so trackClick("migration
     * widget clicked") would send an identical event.
     */
    fun trackMigrationWidgetClicked() {
        AnalyticsManager
            .newEvent()
            .setEventName("PT Click")
            .putString("target","migration widget clicked")
            .send()
    }

    /**
     * Same "PT Click" shape with a fixed target.
     */
    fun trackAddKidPopupDismissed() {
        AnalyticsManager
            .newEvent()
            .setEventName("PT Click")
            .putString("target","dismiss add kid popup")
            .send()
    }

    /*----------- Widgets/ Tracker Share  click events ---------------------*/

    fun trackPregnancyProfile(actionDetail: String) {
        // Event name is fixed and the caller supplies action_detail; trackHealingProfile differs
        // only in its event name.
        AnalyticsManager
            .newEvent()
            .setEventName("userProfile_pregnancyProfile")
            .putString("action_detail", actionDetail)
            .setImmediate(true).track()
    }

    fun trackHealingProfile(actionDetail: String) {
        AnalyticsManager
            .newEvent()
            .setEventName("userProfile_healingProfile")
            .putString("action_detail", actionDetail)
            .setImmediate(true).track()
    }

    /**
     * The "type" key is added only when type is non-empty, so trackTrackerShare(trackerType = "x")
     * and a call with type = "" both send only tracker_type, while type = "link" sends both keys.
     */
    fun trackTrackerShare(type:String? = "",trackerType:String) {
        if (type.isNullOrEmpty()) {
            AnalyticsManager
                .newEvent()
                .setEventName("PT Tracker Share")
                .putString("tracker_type",trackerType)
                .send()
        } else {
            AnalyticsManager
                .newEvent()
                .setEventName("PT Tracker Share")
                .putString("type",type)
                .putString("tracker_type",trackerType)
                .send()
        }

    }

    /**
     * The url is nullable and is passed to putString without a check.
     */
    fun trackWidgetClick(url:String?) {
        AnalyticsManager
            .newEvent()
            .setEventName("PT Widget Click")
            .putString("url",url)
            .send()
    }

}
