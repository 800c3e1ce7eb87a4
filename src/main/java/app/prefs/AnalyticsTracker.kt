/*
 * Builds and sends analytics events, with one method per event. Most methods get the
 * AnalyticsManager singleton, chain newEvent, setEventName, optional putString or putInt calls and
 * send. The event names and field keys fixed here are what anything reading the events has to
 * match. The object keeps no state. One method hands off instead to the imported AnalyticsTracker,
 * which is aliased as EventTracker because it shares this object's name.
 */
package app.prefs

import app.analytics2.AnalyticsManager
import app.analytics2.AnalyticsTracker as EventTracker

object AnalyticsTracker {

    /**
     * Reports a request that came back unauthenticated. Both values are sent as strings, under
     * android_version_code and url.
     */
    fun logUserUnauthenticated(versionCode: String, requestURL: String) {
        AnalyticsManager.getInstance().newEvent()
            .setEventName("PT User Unauthenticated")
            .putString("android_version_code", versionCode)
            .putString("url", requestURL)
            .send()
    }

    /**
     * This is the only event here that calls setSendImmediately(true). The others leave that
     * setting at the builder's default.
     */
    fun logUserProfileInvite() {
        AnalyticsManager.getInstance().newEvent()
            .setEventName("userProfile_invite")
            .setSendImmediately(true)
            .send()
    }

    // --- Core screen + button events ---

    fun logScreenVisit(page: String) {
        // Three methods send this same "PT Screen Visit" event with setNonInteraction(false). They
        // are told apart only by their page, source and class_name fields.
        AnalyticsManager.getInstance().newEvent()
            .setEventName("PT Screen Visit")
            .putString("page", page)
            .setNonInteraction(false)
            .send()
    }

    /**
     * A null buttonId goes straight to putString, and the builder decides how it is stored.
     */
    fun logClick(buttonId: String?) {
        AnalyticsManager.getInstance().newEvent()
            .setEventName("PT Click")
            .putString("target", buttonId)
            .send()
    }

    fun logShareExperienceShown(source: String?) {
        AnalyticsManager.getInstance().newEvent()
            .setEventName("PT Share Experience Shown")
            .putString("source", source)
            .send()
    }

    /**
     * Unlike the Shown event, the dismissal also carries the rating, as an int field.
     */
    fun logShareExperienceDismissed(source: String?, rating: Int) {
        AnalyticsManager.getInstance().newEvent()
            .setEventName("PT Share Experience Dismissed")
            .putString("source", source)
            .putInt("rating", rating)
            .send()
    }

    /**
     * The rating argument is stored under the source key, the same key the negative variant uses.
     */
    fun logAppRatingPositive(rating: String?) {
        AnalyticsManager.getInstance().newEvent()
            .setEventName("PT App Rating Positive")
            .putString("source", rating)
            .send()
    }

    fun logAppRatingNegative(rating: String?) {
        AnalyticsManager.getInstance().newEvent()
            .setEventName("PT App Rating Negative")
            .putString("source", rating)
            .send()
    }

    /**
     * Coach mark clicks and cancels record their argument under target, the same key logClick
     * uses.
     */
    fun logCoachMarkClicked(source: String){
        AnalyticsManager.getInstance().newEvent()
            .setEventName("PT CoachMark Clicked")
            .putString("target", source)
            .send()
    }
    fun logCoachMarkCancelled(source: String){
        AnalyticsManager.getInstance().newEvent()
            .setEventName("PT CoachMark Cancelled")
            .putString("target", source)
            .send()
    }
    /**
     * Here page and class_name are fixed strings, and only screen comes from the caller, stored as
     * source.
     */
    fun logRatingPopupVisit(screen: String?, className: String) {
        AnalyticsManager.getInstance().newEvent()
            .setEventName("PT Screen Visit")
            .putString("page", "rating popup")
            .putString("source", screen)
            .putString("class_name", "NewRatingPopUpFragment")
            .setNonInteraction(false)
            .send()
    }
    fun logScreenVisitWithClass(page: String, className: String) {
        AnalyticsManager.getInstance().newEvent()
            .setEventName("PT Screen Visit")
            .putString("page", page)
            .putString("class_name", className)
            .setNonInteraction(false)
            .send()
    }

    fun logFeatureReview(source: String?, rating: Int, numberOfTags: Int) {
        AnalyticsManager.getInstance().newEvent()
            .setEventName("PT Feature Review")
            .putString("source", source)
            .putInt("rating", rating)
            .putInt("number_of_tags",numberOfTags)
            .send()
    }

    /**
     * Records a click named "points toast" via EventTracker.
     */
    fun logPointsToastClick(){
        EventTracker.trackPtClick("points toast")
    }

    fun logScreenshot() {
        AnalyticsManager.getInstance().newEvent()
            .setEventName("PT Screenshot")
            .send()
    }

    /**
     * The type field is always firebase_short_link, and e is stored as the error text.
     */
    fun logApiError(e: String) {
        AnalyticsManager.getInstance().newEvent()
            .setEventName("PT Api Error")
            .putString("type", "firebase_short_link")
            .putString("error", e)
            .send()
    }

    // profile: the admin's clear-data action on the settings screen
    fun trackDataCleared(context: android.content.Context) {
        // The country is read from TickledPrefs with the given context when the event is sent.
        AnalyticsManager.getInstance().newEvent()
            .setEventName("settings_data_cleared")
            .putString("country", TickledPrefs.getUserCountry(context))
            .send()
    }
}
