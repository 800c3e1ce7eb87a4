/*
 * Backs a tile for choosing a pregnancy or baby tracker: clicking it reports the model's
 * trackerType to the listener, and binding adapters set the tile's image and its width. The width
 * adapter sizes each card to half of the screen width that is left after three card-padding
 * margins.
 */
package app.tracker.cards

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.card.MaterialCardView
import base.BaseRowItem
import com.velvovan.app.R.dimen as DimenRes
import com.velvovan.app.R.layout as LayoutIds

class PregnancyBabyCardModel(
    val title: String?,
    val weeks: Int,
    val trackerType: String,
    val listener: TrackerTypeListener
) : BaseRowItem() {
    override fun getLayoutId(): Int {
        return LayoutIds.row_add_pregnancy_baby
    }


    interface TrackerTypeListener {
        fun onTrackerTypeSelected(type: String)
    }

    /**
     * Called when the item is clicked.
     * @param view The clicked view.
     */
    fun onClick(view: View) {
        // The listener is non-null by type, so every click reports trackerType.
        listener.onTrackerTypeSelected(trackerType)
    }


    companion object PregnancyBabyBindings {

        private fun loadImage(view: AppCompatImageView, vm: PregnancyBabyCardModel) {
            val options = RequestOptions.circleCropTransform()
                .placeholder(vm.weeks)
                .error(vm.weeks)
                .placeholder(vm.weeks)

            Glide.with(view)
                .load("")
                .apply(options)
                .into(view)
        }


        @JvmStatic
        fun bindImage(view: AppCompatImageView, vm: PregnancyBabyCardModel) {
            loadImage(view, vm)
        }


        private fun setCardWidth(view: MaterialCardView, vm: PregnancyBabyCardModel) {
            val context = view.context
            val lp = view.layoutParams

            // Uses the full display width in pixels, not the width of the parent.
            val screenWidth = context.resources.displayMetrics.widthPixels
            val margin = context.resources.getDimension(DimenRes.card_padding)

            // Example: a 1080 px screen with 48 px padding gives (1080 - 144) / 2 = 468 px; the
            // result is written into the view's existing layoutParams object.
            lp.width = (screenWidth - 3 * margin).toInt() / 2
        }

        @JvmStatic
        fun bindCardWidth(view: MaterialCardView, vm: PregnancyBabyCardModel) {
            setCardWidth(view, vm)
        }


    }
}
