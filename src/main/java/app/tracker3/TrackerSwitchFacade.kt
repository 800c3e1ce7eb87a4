package app.tracker3

/**
 * [TrackerSwitchFacade] keeps switching tracker complex flows hidden.
 */
class TrackerSwitchFacade {
    /**
     * Each facade creates its own switcher, and with it its own subscription container.
     */
    private val switcher = TrackerSwitcher()

    /**
     * Forward the switching to [TrackerSwitcher] and switches tracker.
     */
    fun switchTracker(postData: HashMap<String, String>) {
        switcher.switchTracker(postData)
    }
}
