/*
 * Turns an ImageRequest into one Glide load: the shape picks the crop and a non-zero placeholder
 * is added.
 */
package app.image

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

/** Loads an ImageRequest into its view with Glide. */
object ImageLoader {
    fun load(request: ImageRequest) {
        // RECTANGLE applies no transformation.
        var options = when (request.shape) {
            ImageShape.CIRCULAR -> RequestOptions.circleCropTransform()
            ImageShape.SQUARE -> RequestOptions.centerCropTransform()
            ImageShape.RECTANGLE -> RequestOptions()
        }
        // Placeholder 0 means none; otherwise the same drawable also shows when loading fails.
        if (request.placeholder != 0) options = options.placeholder(request.placeholder).error(request.placeholder)
        Glide.with(request.context).load(request.url).apply(options).into(request.target)
    }
}
