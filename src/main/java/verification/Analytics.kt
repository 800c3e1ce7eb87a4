package verification

import app.analytics2.AnalyticsManager

/** Analytics of the verification pages: their visits and the leave-page dialog's answer. */
object Analytics {
    /**
     * Logs the page as a "PT Screen Visit" event, with the page name under the key page.
     */
    fun triggerIgnoredUserEvent(screen: String) = AnalyticsManager.getInstance().newEvent()
        .setEventName("PT Screen Visit").putString("page", screen).send()

    fun trackDiscardConfirmed(source: String) = discard(source, "confirmed")

    fun trackDiscardCancelled(source: String) = discard(source, "cancelled")

    /**
     * Both outcomes share one event name, so only the action value, confirmed or cancelled, tells
     * them apart.
     */
    private fun discard(source: String, action: String) = AnalyticsManager.getInstance().newEvent()
        .setEventName("Verification Discard").putString("source", source).putString("action", action).send()
}
