/*
 * Holds the data for one frame row in a list and forwards clicks on the row to an optional
 * listener. Its binding adapter sizes the preview image from size and card padding, then loads the
 * sticker's preview URL into it with Glide. Assign sticker and size before the row is bound,
 * because the adapter reads both.
 */
package app.privario.rows

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.BindingAdapter
import app.privario.PrivaRioStickers
import base.BaseRowItem
import com.velvovan.app.R.dimen as PrivarioDimenIds
import com.velvovan.app.R.layout as PrivarioLayoutIds
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.dallenia.privario.data.dtos.ParentTownStickerImages
import app.modules.privario.ui.FramesFragment

class FrameItemViewModel : BaseRowItem() {
    /**
     * Accessing this, image or getPremium before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var sticker: ParentTownStickerImages
    // The frame the frames screen hands on (PrivarioFramesActivity's FrameModel)
    val image: ParentTownStickerImages get() = sticker
    var listener: FramesFragment.StickerClickListener? = null
    /**
     * Edge length in pixels of the preview, before bindPreview subtracts one and a half card
     * paddings; it defaults to 0.
     */
    var size = 0

    fun getPremium(): Boolean {
        return sticker.isPremium
    }

    // for onClick in row_frame.xml
    fun onFrameClicked(view: View?) {
        // Passes the row itself, so the listener can read sticker and size; with no listener the
        // click is ignored.
        listener?.onStickerClick(this)
    }

    override fun getLayoutId(): Int {
        return PrivarioLayoutIds.row_frame
    }

    companion object FrameBinder {
        // for image in row_frame.xml
        @JvmStatic
        @BindingAdapter("photoFramePreview", requireAll = true)
        fun bindPreview(
            previewImageView: AppCompatImageView,
            viewModel: FrameItemViewModel
        ) {
            val context = previewImageView.context
            val padding = context.resources.getDimension(PrivarioDimenIds.card_padding).toInt()
            // Integer maths: with a card_padding of 16px the preview loses 16 + 8 = 24px, so a
            // size of 300 gives 276; a padding of 15 gives 15 + 7 = 22.
            previewImageView.layoutParams.height = viewModel.size - (padding + padding / 2)
            previewImageView.layoutParams.width = viewModel.size - (padding + padding / 2)
            // Skips Glide's memory cache, and adds the shared sticker signature to the cache key,
            // so changing that signature makes cached previews load again.
            Glide.with(previewImageView).load(viewModel.sticker.previewUrl).apply(
                RequestOptions().skipMemoryCache(true).signature(PrivaRioStickers.stickerSignature)
            ).into(previewImageView)
        }
    }
}
