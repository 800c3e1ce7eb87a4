/*
 * Carries one image load for ImageLoader; the builder takes its values in any order and build
 * checks them.
 */
package imageloader

import android.content.Context
import android.widget.ImageView

/** One image to load from [url] into [target]; made with [Builder]. */
class ImageRequest private constructor(
    val context: Context,
    val target: ImageView,
    val url: String?,
    val transformation: ImageTransformation
) {
    class Builder {
        private var context: Context? = null
        private var target: ImageView? = null
        private var url: String? = null
        private var transformation = ImageTransformation.NONE

        fun context(context: Context) = apply { this.context = context }
        fun target(target: ImageView) = apply { this.target = target }
        fun url(url: String?) = apply { this.url = url }
        fun transformation(transformation: ImageTransformation) = apply { this.transformation = transformation }

        /**
         * Throws IllegalStateException if context or target was never set; url may stay null, and
         * transformation defaults to NONE.
         */
        fun build() = ImageRequest(checkNotNull(context), checkNotNull(target), url, transformation)
    }
}
