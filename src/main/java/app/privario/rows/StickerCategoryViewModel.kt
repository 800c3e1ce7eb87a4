/*
 * Row item for a sticker category. It holds the category record, an optional click listener, a
 * Glide RequestManager and an observable selected flag the layout can watch. A click passes the
 * view and this row to the listener. The binding adapter loads the category's sticker URL, showing
 * a spinner while it waits.
 */
package app.privario.rows

import android.view.View
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import androidx.databinding.ObservableBoolean
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import app.privario.PrivaRioStickers
import base.BaseRowItem
import com.velvovan.app.R.color as PrivarioColorIds
import com.velvovan.app.R.drawable as PrivarioDrawableIds
import com.velvovan.app.R.layout as PrivarioLayoutIds
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.dallenia.privario.data.dtos.ParentTownStickers

class StickerCategoryViewModel(
    var sticker: ParentTownStickers,
    private val listener: StickerCategoryListener?,
    private val mRequestManager: RequestManager
) : BaseRowItem() {
    /**
     * Starts false, and nothing in this class changes it; whoever holds the row sets it, and the
     * bound layout sees the change.
     */
    var selected = ObservableBoolean(false)

    // for onClick in row_sticker_category.xml
    fun onClick(view: View) {
        listener?.onCategoryClicked(view, this)
    }

    override fun getLayoutId(): Int {
        return PrivarioLayoutIds.row_sticker_category
    }

    companion object StickerCategoryBinder {
        @JvmStatic
        @BindingAdapter("privarioSticker", requireAll = true)
        fun bindImage(view: AppCompatImageView, model: StickerCategoryViewModel) {
            // Each bind builds and starts a new gray spinner (8px stroke, 36px radius), so it is
            // already turning while the image loads.
            view.context.let {
                @ColorInt val color: Int = ContextCompat.getColor(it, PrivarioColorIds.darker_gray)

                val circularProgressDrawable = CircularProgressDrawable(it)
                circularProgressDrawable.setColorSchemeColors(color)
                circularProgressDrawable.setStrokeWidth(8f)
                circularProgressDrawable.setCenterRadius(36f)
                circularProgressDrawable.start()

                // A failed load shows the circle placeholder. The shared sticker signature is part
                // of Glide's cache key, so changing it makes cached category images load again.
                model.mRequestManager
                    .load(model.sticker.stickerUrl())
                    .apply(
                        RequestOptions().placeholder(circularProgressDrawable)
                            .error(PrivarioDrawableIds.ic_placeholder_circle)
                            .signature(PrivaRioStickers.stickerSignature)
                    )
                    .into(view)
            }
        }
    }

    /**
     * The listener gets both the clicked view and the row, so it can read sticker and set
     * selected.
     */
    interface StickerCategoryListener {
        fun onCategoryClicked(view: View, viewModel: StickerCategoryViewModel)
    }
}
