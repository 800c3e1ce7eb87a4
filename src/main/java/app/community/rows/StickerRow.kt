/*
 * Data-binding row for one sticker. The binder draws the sticker's stickerUrl() into the view with
 * Glide, using disk caching and a circular placeholder. A tap loads sticker.url as a bitmap, and
 * only once that load finishes does it report the sticker's key to the StickerSelectCallback.
 */
package app.community.rows

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import app.R
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.dallenia.privario.data.dtos.ParentTownStickers
import base.BaseRowItem

class StickerRow(var requestManager: RequestManager, var sticker : ParentTownStickers, var selectCallback : StickerSelectCallback) : BaseRowItem() {

    fun onClick(view : View){
        // The bitmap itself is not used; loading it only delays onSelected until the image is
        // ready. onLoadFailed is not overridden, so a failed load reports no selection.
        requestManager.asBitmap().load(sticker.url).into(object : CustomTarget<Bitmap>(){
            override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {
                selectCallback.onSelected(sticker.key)
            }

            override fun onLoadCleared(placeholder: Drawable?) {

            }

        })
    }

    override fun getLayoutId(): Int {
        return R.layout.booth_story_sticker_model
    }

    companion object StickerBinder{

        @JvmStatic
        fun loadSticker(imageView : AppCompatImageView, model: StickerRow){
            val imageUrl = model.sticker.stickerUrl()
            // When stickerUrl() is null, nothing is loaded and the view keeps whatever it showed.
            imageUrl?.let {
                var options =
                    com.bumptech.glide.request.RequestOptions().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC)
                model.requestManager
                    .load(imageUrl)
                    .apply(
                        options
                            .placeholder(R.drawable.ic_placeholder_circle)
                            .error(R.drawable.ic_placeholder_circle)
                            .centerCrop()
                            .dontAnimate()
                    )
                    .into(imageView)
            }
        }
    }

    interface StickerSelectCallback{
        fun onSelected(key : String?)
    }
}
