/*
 * Row item for one sticker image, with a selected variant. A click passes the sticker and its
 * pbStickerImageUrl to the optional listener. The binding adapter loads pbStickerUrl() into the
 * view with a spinner placeholder. For a selected row it also enlarges the view to about half the
 * screen width and turns the spinner white instead of gray.
 */
package app.privario.rows

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import base.BaseRowItem
import com.velvovan.app.R.color as PrivarioColorIds
import com.velvovan.app.R.dimen as PrivarioDimenIds
import com.velvovan.app.R.drawable as PrivarioDrawableIds
import com.velvovan.app.R.layout as PrivarioLayoutIds
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.dallenia.privario.data.dtos.ParentTownStickerImages

class StickerViewModel(
    sticker: ParentTownStickerImages,
    private val listener: StickerListener?,
    private val selected: Boolean,
    private val mRequestManager: RequestManager
) : BaseRowItem() {
    /**
     * Assigned in init. Because it is a public var, both onClick and bindImage use whatever value
     * it holds at that moment.
     */
    var sticker: ParentTownStickerImages

    override fun getLayoutId(): Int {
        return PrivarioLayoutIds.row_sticker
    }

    // for onClick in row_sticker.xml
    fun onClick(view: View?) {
        // The listener gets pbStickerImageUrl, while bindImage loads pbStickerUrl(); these are
        // different members of the sticker.
        listener?.onStickerClicked(sticker, sticker.pbStickerImageUrl)
    }

    companion object StickerBinder2 {
        @JvmStatic
        @BindingAdapter("privarioSticker", requireAll = true)
        fun bindImage(view: AppCompatImageView, model: StickerViewModel) {
            view.context.let {
                val circularProgressDrawable = CircularProgressDrawable(it)
                // Computed in floats because getDimension returns a float, then truncated. A
                // 1080px screen with a card_padding of 24 gives 540 - 36 = 504 for both width and
                // height.
                if (model.selected) {
                    val size: Int =
                        ((it.resources.displayMetrics.widthPixels / 2) - ((3 * it.resources.getDimension(
                            PrivarioDimenIds.card_padding
                        )) / 2)
                                ).toInt()
                    view.layoutParams.height = size
                    view.layoutParams.width = size
                }
                // The spinner is gray for unselected rows and white for selected ones; its stroke
                // and radius are the same either way.
                if (!model.selected) {
                    circularProgressDrawable.setColorSchemeColors(
                        ContextCompat.getColor(
                            it,
                            PrivarioColorIds.darker_gray
                        )
                    )
                } else {
                    circularProgressDrawable.setColorSchemeColors(
                        ContextCompat.getColor(
                            it,
                            PrivarioColorIds.white
                        )
                    )
                }
                circularProgressDrawable.setStrokeWidth(8f)
                circularProgressDrawable.setCenterRadius(36f)
                circularProgressDrawable.start()

                // This adapter sets no cache signature, so Glide's normal cache key applies; a
                // failed load shows the square placeholder.
                model.mRequestManager
                    .load(model.sticker.pbStickerUrl())
                    .apply(
                        RequestOptions().placeholder(circularProgressDrawable)
                            .error(PrivarioDrawableIds.placeholder_square)
                    )
                    .into(view)
            }
        }
    }

    /**
     * Copies the constructor argument into sticker, which has no initializer of its own.
     */
    init {
        this.sticker = sticker
    }

    /**
     * Both parameters are nullable, although onClick always passes the row's sticker.
     */
    interface StickerListener {
        fun onStickerClicked(sticker: ParentTownStickerImages?, url: String?)
    }
}
