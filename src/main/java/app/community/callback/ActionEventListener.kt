package app.community.callback

/**
 * Callback interface for handling action events.
 */
interface ActionEventListener {
    /**
     * label is nullable; action and category are always supplied.
     */
    fun onEventTracked(action: String, category: String, label: String?)
}
