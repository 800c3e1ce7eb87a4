/*
 * Backs one sticker cell in the community reply sticker list. loadStickerImage shows a thumbnail
 * from stickerUrl(), while a click loads sticker.url as a bitmap through the same RequestManager.
 * The sticker is reported to selectCallback only once that bitmap is ready.
 */
package app.community.rows

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import app.ids.R
import base.BaseRowItem
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.dallenia.privario.data.dtos.ParentTownStickers

class StickerRowModel(
    val sticker: ParentTownStickers,
    private val selectCallback: StickerSelectCallback,
    var requestManager: RequestManager,
) : BaseRowItem() {

    override fun getLayoutId(): Int {
        return R.layout.row_community_post_reply_sticker
    }

    fun onStickerClick(view: View) {
        // The bitmap itself is discarded; the load only gates the callback, and a failed load
        // reports nothing because onLoadFailed is not overridden.
        requestManager.asBitmap().load(sticker.url).into(object : CustomTarget<Bitmap>() {

            override fun onResourceReady(
                resource: Bitmap,
                transition: Transition<in Bitmap>?,
            ) {
                selectCallback.onStickerSelected(sticker)
            }

            // Nothing is held from the bitmap, so there is nothing to release here.
            override fun onLoadCleared(placeholder: Drawable?) {}
        })
    }

    companion object {
        @JvmStatic
        fun loadStickerImage(imageView: AppCompatImageView, model: StickerRowModel) {
            val stickerUrl = model.sticker.stickerUrl()
            // A null URL returns without touching the view, so a reused view keeps its previous
            // image.
            if (stickerUrl == null)
                return

            // The same circle placeholder shows while loading and on error, and dontAnimate swaps
            // the image in without a transition.
            val requestBuilder = model.requestManager.load(stickerUrl)
                .apply(
                    RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .placeholder(R.drawable.ic_placeholder_circle)
                        .error(R.drawable.ic_placeholder_circle)
                        .centerCrop()
                        .dontAnimate()
                )
            requestBuilder.into(imageView)
        }
    }

    interface StickerSelectCallback {
        fun onStickerSelected(selectedSticker: ParentTownStickers)
    }
}
