/*
 * Loads a URL into an ImageView through Glide as an animated GIF, showing a fixed drawable while
 * loading and on failure. Each call creates a new reference box, and the attached listener fills
 * it with the decoded GifDrawable and registers an animation-end callback on it. The two entry
 * points differ only in their drawable and their listener: loadImage takes the caller's drawable
 * id, while the other always uses placeholder_rect.
 */
package app.community.ui

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.velvovan.app.R.drawable as DrawableIds
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.GlideException
import kotlin.jvm.internal.Ref
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.resource.gif.GifDrawable

/**
 * Central helper for loading images into ImageViews using Glide.
 * Skips null views and applies placeholder/error drawables.
 */
object ImageLoader {

    /**
     * The error id also serves as the placeholder. Because the request uses asGif, a URL whose
     * data is not a GIF fails and shows that drawable.
     */
    fun loadImage(imageView: android.widget.ImageView?, url: String?, error: Int, requestManager: RequestManager) {
        val target = Ref.ObjectRef<GifDrawable>()
        if (imageView != null && imageView.context != null) {
            requestManager.asGif()
                .load(url)
                .apply(com.bumptech.glide.request.RequestOptions().error(error).placeholder(error))
                .listener(SizedRequestListener(target))
                .into(imageView)
        }
    }

    /**
     * Uses placeholder_rect for both the loading and the error state, so callers pass no drawable
     * id.
     */
    fun loadImageWithPlaceholder(imageView: android.widget.ImageView?, url: String?, requestManager: RequestManager) {
        val target = Ref.ObjectRef<GifDrawable>()
        if (imageView != null && imageView.context != null) {
            requestManager.asGif()
                .load(url)
                .apply(
                    com.bumptech.glide.request.RequestOptions().error(DrawableIds.placeholder_rect).placeholder(DrawableIds.placeholder_rect)
                )
                .listener(PlaceholderRequestListener(target))
                .into(imageView)
        }
    }

  /**
   * Stores the ready drawable in the box passed in by the loader before setting it up, so the box
   * holds the GIF that was last loaded.
   */
  class SizedRequestListener(private val target: Ref.ObjectRef<GifDrawable>) : com.bumptech.glide.request.RequestListener<GifDrawable> {
        override fun onResourceReady(
            resource: GifDrawable,
            model: Any,
            glideTarget: Target<GifDrawable>?,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            resource?.let {
                target.element = it
                // setLoopCount(1) is called only in this listener. PlaceholderRequestListener skips it.
                it.setLoopCount(1)
                target.element.registerAnimationCallback(ImageTarget())
            }
            // Returning false lets Glide still put the drawable into the ImageView.
            return false
        }

        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            glideTarget: Target<GifDrawable>,
            isFirstResource: Boolean
        ): Boolean {
            // Returning false leaves the failure to Glide, which then shows the error drawable.
            return false
        }

        /**
         * Adds no behaviour of its own and only calls super.onAnimationEnd.
         */
        class ImageTarget : Animatable2Compat.AnimationCallback() {
            override fun onAnimationEnd(drawable: Drawable?) {
                super.onAnimationEnd(drawable)
            }
        }
    }

    /**
     * Same as SizedRequestListener, but it never calls setLoopCount(1) on the resource.
     */
    class PlaceholderRequestListener(private val target: Ref.ObjectRef<GifDrawable>) : com.bumptech.glide.request.RequestListener<GifDrawable> {
        override fun onResourceReady(
            resource: GifDrawable,
            model: Any,
            glideTarget: Target<GifDrawable>?,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            resource?.let {
                target.element = it
                it.registerAnimationCallback(PlaceholderImageTarget())
            }
            // Returning false here and on failure lets Glide show the GIF or the placeholder_rect
            // error drawable itself.
            return false
        }

        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            glideTarget: Target<GifDrawable>,
            isFirstResource: Boolean
        ): Boolean {
            return false
        }

        class PlaceholderImageTarget : Animatable2Compat.AnimationCallback() {
            /**
             * Like ImageTarget, it only defers to the base callback.
             */
            override fun onAnimationEnd(drawable: Drawable?) {
                super.onAnimationEnd(drawable)
            }
        }
    }
}
