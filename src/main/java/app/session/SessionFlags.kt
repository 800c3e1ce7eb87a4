package app.session

/**
 * [SessionFlags]
 *
 * - Session bazlı runtime flag'leri
 * - Persistent değil
 */
object SessionFlags  {

    private val TAG = SessionFlags::class.java.canonicalName

    /**
     * Held in memory only, so it resets whenever the process restarts.
     */
    private var initialized: Boolean = false

    @JvmStatic
    fun markInitialized() {
        initialized = true
    }
}
