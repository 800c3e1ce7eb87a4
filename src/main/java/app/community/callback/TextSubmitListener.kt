package app.community.callback

/**
 * Callback interface used to handle text submission input events.
 */
interface TextSubmitListener {
    /**
     * text is non-null but may still be an empty String.
     */
    fun onTextSubmitted(text: String)
}
