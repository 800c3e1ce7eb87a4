/*
 * Blur effect that never prepares: prepare always returns false, and blur and release do nothing.
 */
package app.blur

import android.content.Context
import android.graphics.Bitmap

class NoOpBlur : BlurEffect {
    override fun prepare(context:Context?,source: Bitmap?, radius: Float): Boolean {
        return false
    }

    override fun blur(source: Bitmap?, target: Bitmap?) {}

    override fun release() {}
}
