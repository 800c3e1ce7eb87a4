/*
 * Holds one image load's parameters, fixed at construction. Only the nested Builder can create it;
 * the builder collects optional settings and the companion's ImageRequestBuilder gives a fresh
 * builder.
 */
package app.image

import android.content.Context
import android.widget.ImageView
import androidx.annotation.DrawableRes

/** An image to load into a view: its url, the placeholder shown meanwhile and the crop shape. */
class ImageRequest private constructor(
    val context: Context,
    val target: ImageView,
    val url: String?,
    @DrawableRes val placeholder: Int,
    val shape: ImageShape
) {
    /**
     * Defaults: no url, placeholder 0 meaning none, and RECTANGLE, meaning uncropped.
     */
    class Builder {
        private var context: Context? = null
        private var target: ImageView? = null
        private var url: String? = null
        private var placeholder = 0
        private var shape = ImageShape.RECTANGLE

        fun context(context: Context) = apply { this.context = context }
        fun target(view: ImageView) = apply { target = view }
        /**
         * imageView and into are other names for target; whichever is called last sets the view.
         */
        fun imageView(view: ImageView) = target(view)
        fun into(view: ImageView) = target(view)
        fun url(url: String?) = apply { this.url = url }
        fun placeholder(@DrawableRes placeholder: Int) = apply { this.placeholder = placeholder }
        fun shape(shape: ImageShape) = apply { this.shape = shape }

        /** The context defaults to the target's. */
        fun build(): ImageRequest {
            // Without a target, build throws IllegalStateException with this message.
            val view = checkNotNull(target) { "An image request needs a target view" }
            return ImageRequest(context ?: view.context, view, url, placeholder, shape)
        }
    }

    companion object {
        /**
         * The capitalised name makes the call read like a constructor, so the naming warning is
         * suppressed.
         */
        @Suppress("FunctionName")
        fun ImageRequestBuilder() = Builder()
    }
}
