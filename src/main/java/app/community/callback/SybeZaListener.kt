package app.community.callback

import com.alrato.data.Result

/**
 * Callback interface for GIF search interactions.
 */
interface SybeZaListener {
    /**
     * result is nullable, so a null result must be handled.
     */
    fun onGifResult(result: Result?)
    fun onGifSelected(url: String)
    fun onGifDismissed()
}
