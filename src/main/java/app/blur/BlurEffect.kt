package app.blur

import android.content.Context
import android.graphics.Bitmap

interface BlurEffect {
    /**
     * Prepare the effect to blur the `source` image with the specified `radius`.
     *
     * @return whether the model is loaded successfully and is ready to blur the same-sized bitmap
     */
    fun prepare(context:Context?,source: Bitmap?, radius: Float): Boolean

    /**
     * Call only after prepare returned true, with bitmaps sized like the prepared source.
     */
    fun blur(source: Bitmap?, target: Bitmap?)

    fun release()
}
