/*
 * Turns a ProductBrands item into the observable rating and title state of a brand row, computed
 * once in init. Binding adapters load the brand thumbnail and set the card's left margin by
 * position. A click passes the brand to the listener.
 */
package app.tracker.cards

import android.view.View
import androidx.databinding.ObservableField
import animation.loadImageWithTransitionName
import animation.setLeftMargin
import base.BaseRowItem
import brand.BrandSelectionListener
import com.velvovan.app.R.dimen as DimenRes
import com.velvovan.app.R.drawable as DrawableIds
import com.velvovan.app.R.layout as LayoutIds
import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.dallenia.trackerx.data.models.ProductBrands

/**
 * One brand row; position 0 gets an extra left margin in bindCardMargin.
 */
class ProductBrandViewModel (
    var brand: ProductBrands?,
    val position: Int,
    private val listener: BrandSelectionListener?
) : BaseRowItem() {
    /**
     * INVISIBLE rather than GONE keeps the rating's space in the row when there is nothing to
     * show.
     */
    val ratingVisibility = ObservableField(View.GONE)
    val ratingText: ObservableField<String> = ObservableField()
    val title: ObservableField<String> = ObservableField("")
    val titleVisibility = ObservableField<Int> ()

    init {
        if (brand?.tapRating.isNullOrEmpty()) {
            ratingVisibility.set(View.INVISIBLE)
        } else {
            // toFloat throws NumberFormatException for text that is not a number. "4.5" shows as
            // "4.5", while "0" or a negative value leaves the rating invisible.
            val rating = brand?.tapRating?.toFloat() ?: 0.0f
            if (rating > 0.0) {
                ratingText.set(rating.toString())
                ratingVisibility.set(View.VISIBLE)
            } else {
                ratingVisibility.set(View.INVISIBLE)
            }
        }

        // Only an explicitly empty title hides the title row
        if (brand?.productTitle?.isEmpty() == true) {
            titleVisibility.set(View.GONE)
        } else {
            // A null brand or a null productTitle still shows the title row, with a null title.
            titleVisibility.set(View.VISIBLE)
            title.set(brand?.productTitle)
        }
    }

    override fun getLayoutId() = LayoutIds.row_product_editors_choice

    fun onItemClick(view: View) {
        // The brand must be non-null here, because the non-null assertion throws otherwise;
        // nothing happens without a listener.
        listener?.onBrandClick(brand!!)
    }

    companion object ProductBrandBindings {
        @JvmStatic
        fun bindThumbnail(imageView: ShapeableImageView, model: ProductBrandViewModel) {
            val requestManager = Glide.with(imageView)
            imageView.loadImageWithTransitionName(
                requestManager,
                model.brand?.thumbImage,
                DrawableIds.placeholder_square
            )
        }

        @JvmStatic
        fun bindCardMargin(view: MaterialCardView, model: ProductBrandViewModel) {
            val dimension = view.resources.getDimension(DimenRes.screen_left_right_space)
            if (model.position == 0) {
                view.setLeftMargin(dimension.toInt())
            } else {
                // Other positions set zero explicitly, so a view that earlier bound position 0
                // doesn't keep the extra margin.
                view.setLeftMargin(0)
            }
        }
    }
}
