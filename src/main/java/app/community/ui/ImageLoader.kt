package app.community.ui

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.velvovan.app.R.drawable as DrawableIds
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.GlideException
import kotlin.jvm.internal.Ref
import a3.b_2
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.resource.gif.GifDrawable

/**
 * Central helper for loading images into ImageViews using Glide.
 * Skips null views and applies placeholder/error drawables.
 */
object ImageLoader {

    fun loadImage(imageView: android.widget.ImageView?, url: String?, error: Int, requestManager: RequestManager) {
        // The listener fills this ref with the loaded resource. It stays empty when loading fails.
        val target = Ref.ObjectRef<GifDrawable>()
        // Null views and views without a context are skipped, so no request is made.
        if (imageView != null && imageView.context != null) {
            requestManager.n()
                .load(url)
                .apply(com.bumptech.glide.request.RequestOptions().l(error).e0(error))
                .H0(SizedRequestListener(target))
                .into(imageView)
        }
    }

    fun loadImageWithPlaceholder(imageView: android.widget.ImageView?, url: String?, requestManager: RequestManager) {
        val target = Ref.ObjectRef<GifDrawable>()
        if (imageView != null && imageView.context != null) {
            requestManager.n()
                .load(url)
                .apply(
                    com.bumptech.glide.request.RequestOptions().l(DrawableIds.placeholder_rect).e0(DrawableIds.placeholder_rect)
                )
                .H0(PlaceholderRequestListener(target))
                .into(imageView)
        }
    }

  /**
   * Stores the loaded resource in the shared ref and attaches an ImageTarget to it. Both callbacks
   * return false.
   */
  class SizedRequestListener(private val target: Ref.ObjectRef<GifDrawable>) : com.bumptech.glide.request.RequestListener<GifDrawable> {
        override fun d(  
            resource: GifDrawable?,
            model: Any?,
            glideTarget: Target<GifDrawable>?,
            dataSource: DataSource?,
            isFirstResource: Boolean
        ): Boolean {
            resource?.let {
                target.element = it
                // o(1) is called only in this listener. PlaceholderRequestListener skips it.
                it.o(1)
                target.element.l(ImageTarget())
            }
            return false
        }

        override fun b(
            e: GlideException?,
            model: Any?,
            glideTarget: Target<GifDrawable>?,
            isFirstResource: Boolean
        ): Boolean {
            return false
        }

        /**
         * Adds no behaviour of its own and only calls super.a.
         */
        class ImageTarget : b_2() {
            override fun a(drawable: Drawable?) {
                super.a(drawable)
            }
        }
    }

    /**
     * Same as SizedRequestListener, but it never calls o(1) on the resource.
     */
    class PlaceholderRequestListener(private val target: Ref.ObjectRef<GifDrawable>) : com.bumptech.glide.request.RequestListener<GifDrawable> {
        override fun d(
            resource: GifDrawable?,
            model: Any?,
            glideTarget: Target<GifDrawable>?,
            dataSource: DataSource?,
            isFirstResource: Boolean
        ): Boolean {
            resource?.let {
                target.element = it
                it.l(PlaceholderImageTarget())
            }
            return false
        }

        override fun b(
            e: GlideException?,
            model: Any?,
            glideTarget: Target<GifDrawable>?,
            isFirstResource: Boolean
        ): Boolean {
            return false
        }

        class PlaceholderImageTarget : b_2() {
            override fun a(drawable: Drawable?) {
                super.a(drawable)
            }
        }
    }
}
