/*
 * Sends fixed screen and click events through AnalyticsManager.newEvent, the methods differing in
 * event name, parameters and which destinations are on.
 */
package app.analytics2

object AnalyticsTracker { 
    /**
     * Sends Firebase's screen_view plus a Smartech event named "screen_view"; sendScreenView is
     * the Firebase-only variant.
     */
    fun trackScreenView(screenName: String,className : String) {
        AnalyticsManager.newEvent()
            .setEventName("screen_view")
            .putString("screenName", screenName)
            .putString("class_name",className)
            .setSmartechEnabled(true)
            .sendWithScreenFlag(true)
    }

    fun sendScreenView(screenName: String, className: String) {
        AnalyticsManager.newEvent()
            .setEventName("screen_view")
            .putString("screenName", screenName)
            .putString("class_name", className)
            .setSmartechEnabled(false)
            .sendWithScreenFlag(true)
    }
    fun trackScreenViewDelayed(screenName: String,className : String) {
        // Runs sendScreenView on the main thread after 300 ms, whatever thread calls it.
        android.os.Handler(android.os.Looper.getMainLooper()).postDelayed({
            sendScreenView(screenName, className)
        }, 300)

    }


    /**
     * Firebase receives both pt_screen_visit and a screen_view named after pageValue.
     */
    fun trackScreenVisit(pageValue: String,className : String) {
        AnalyticsManager.newEvent()
            .setEventName("PT Screen Visit")
            .putString("page", pageValue)
            .putString("class_name",className)
            .setSmartechEnabled(false)
            .send()
    }

    fun trackPtClick(targetValue: String) {
        AnalyticsManager.newEvent()
            .setEventName("PT Click")
            .putString("target", targetValue)
            .send()
    }
}
