package app.listeners

/** Told when the user's application to a VIP campaign went through. */
interface ApplyListener {
    fun onApplied()
}
