/*
 * Grid cell for one sticker image. The cell reads the image URL from the sticker once, when it is
 * created. A binding adapter shows the image, and a click fetches it as a full bitmap for a
 * listener. Both paths use the supplied RequestManager, but the click path loads into a
 * CustomTarget, not into a view.
 */
package app.privario.rows

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import base.BaseRowItem
import com.velvovan.app.R.color as PrivarioColorIds
import com.velvovan.app.R.drawable as PrivarioDrawableIds
import com.velvovan.app.R.layout as PrivarioLayoutIds
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.dallenia.privario.data.dtos.ParentTownStickerImages

class StickerItemViewModel(
    var requestManager: RequestManager,
    var sticker: ParentTownStickerImages?,
    var listener: BitmapLoadListener?,
) : BaseRowItem() {
    /**
     * Copied once when the cell is created, so reassigning sticker later leaves it unchanged. A
     * null sticker gives a null URL, and then bindThumbnail loads nothing.
     */
    var imageUrl: String? = sticker?.pbStickerImageUrl

    // function for onClick in sticker_item.xml
    fun loadBitmap(view: View?) {
        // Runs asynchronously. Only onResourceReady has a body, so the listener hears back only
        // when the bitmap loads.
        requestManager.asBitmap()
            .load(imageUrl)
            .into(object : CustomTarget<Bitmap>() {
                // The bitmap is not kept after it is handed on, so there is nothing to release
                // when the target is cleared.
                override fun onLoadCleared(placeholder: Drawable?) {}
                override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {
                    // The listener is read when the bitmap arrives, not when the click happens, so
                    // a listener changed in between is the one called.
                    if (listener != null) {
                        listener!!.onBitmapLoaded(bitmap, sticker)
                    }
                }
            })
    }

    override fun getLayoutId(): Int {
        return PrivarioLayoutIds.sticker_item
    }

    interface BitmapLoadListener {
        fun onBitmapLoaded(bitmap: Bitmap?, sticker: ParentTownStickerImages?)
    }

    // for image in sticker_item.xml
    companion object StickerBinder {
        @JvmStatic
        @BindingAdapter("imgUrl", requireAll = true)
        fun bindThumbnail(view: ImageView, model: StickerItemViewModel) {
            // With no URL the view keeps its previous size and image.
            if (model.imageUrl == null) {
                return
            }
            view.context.let {
                // Makes the view a square a third of the screen wide, so a 1080px-wide screen
                // gives 360 by 360.
                view.layoutParams.width = it.resources.displayMetrics.widthPixels / 3
                view.layoutParams.height = it.resources.displayMetrics.widthPixels / 3
                val circularProgressDrawable = CircularProgressDrawable(view.context)
                // Uses a white spinner. dontAnimate skips the fade-in, and centerInside fits the
                // whole sticker without cropping.
                circularProgressDrawable.setColorSchemeColors(it.resources.getColor(PrivarioColorIds.white))
                circularProgressDrawable.setStrokeWidth(8f)
                circularProgressDrawable.setCenterRadius(36f)
                circularProgressDrawable.start()
                model.requestManager
                    .load(model.imageUrl)
                    .apply(
                        RequestOptions().placeholder(circularProgressDrawable)
                            .error(PrivarioDrawableIds.ic_placeholder_circle)
                            .dontAnimate()
                            .centerInside()
                    )
                    .into(view)
            }
        }
    }
}
