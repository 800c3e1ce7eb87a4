/*
 * Starts a Glide load for a built request, adding a circle crop when CIRCULAR is asked for.
 */
package imageloader

import com.bumptech.glide.Glide

/** Loads an [ImageRequest] with Glide. */
object ImageLoader {
    fun load(request: ImageRequest) {
        var builder = Glide.with(request.context).load(request.url)
        if (request.transformation == ImageTransformation.CIRCULAR) builder = builder.circleCrop()
        builder.into(request.target)
    }
}
