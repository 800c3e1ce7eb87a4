/*
 * Presents one ProductBrands entry as a row in a brand list, drawn with the layout_product_brands
 * layout. The caller must set brands, position, listener and requestManager after construction.
 * onClick and the image adapter read them, and reading a lateinit property that was never set
 * throws UninitializedPropertyAccessException. The companion adapters enable the button, load the
 * brand thumbnail, and give only the first row a left margin.
 */
package app.tracker.cards

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.BindingAdapter
import com.bumptech.glide.RequestManager
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import animation.loadImageWithTransitionNameDefault
import animation.setLeftMargin
import com.velvovan.app.R.dimen as DimenRes
import com.velvovan.app.R.drawable as DrawableIds
import com.velvovan.app.R.layout as LayoutIds
import com.dallenia.trackerx.data.models.ProductBrands
import base.BaseRowItem

class ProductBrandsModel : BaseRowItem() {

    var brands: ProductBrands? = null

    var position = 0

    lateinit var listener: ProductBrandClickListener

    lateinit var requestManager: RequestManager

    fun onClick(view: View) {
        // The !! throws NullPointerException if brands was never set. A non-null brands is passed
        // to onBrandClick.
        listener.onBrandClick(brands!!)
    }

    override fun getLayoutId(): Int {
        return LayoutIds.layout_product_brands
    }

    companion object {

        @BindingAdapter("enableButtonOnTextUpdateBrands")
        @JvmStatic
        fun enableButton(button: MaterialButton, model: ProductBrandsModel) {
            button.isActivated = true
            button.isEnabled = true
        }

        @BindingAdapter("loadBrandImage")
        @JvmStatic
        fun loadBrandImage(imageView: AppCompatImageView, model: ProductBrandsModel) {
            // The thumbnail may be null. Loading goes through the model's requestManager, with
            // placeholder_rect as the default image.
            loadImageWithTransitionNameDefault(
                imageView, model.requestManager, model.brands?.thumbImage,
                DrawableIds.placeholder_rect
            )
        }

        @BindingAdapter("bindBrandMargin")
        @JvmStatic
        fun applyMargin(view: MaterialCardView, model: ProductBrandsModel) {
            // getDimension returns pixels as a Float, and toInt truncates it, so 16.5 becomes 16.
            val space = view.resources.getDimension(DimenRes.screen_left_right_space)
            if (model.position == 0) {
                view.setLeftMargin(space.toInt())
            } else {
                // Later rows reset the margin to 0 explicitly, in case the view earlier showed the
                // first row and kept its margin.
                view.setLeftMargin(0)
            }
        }
    }

    interface ProductBrandClickListener {
        fun onBrandClick(brand: ProductBrands)
    }
}
