/*
 * Row item for one product inside a sub-category list, bound through data binding to a layout
 * resource. The init block copies the label, category label and recommended quantity from
 * productInfo into observable fields once, so reassigning productInfo later does not change them.
 * Three binding adapters fill the bought checkbox, the thumbnail and the description from the same
 * item. Checkbox changes go back to the host through ItemBoughtListener, and tapping the image
 * opens a gallery.
 */
package app.product.ui2

import android.view.View
import android.widget.CompoundButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.BindingAdapter
import androidx.databinding.ObservableField
import com.bumptech.glide.RequestManager
import com.google.android.material.checkbox.MaterialCheckBox
import com.dallenia.products.v2.data.dtos.ProductSubCategoryDetailEntityV2
import com.dallenia.viewpagergallery.GalleryActivity
import animation.loadImageWithTransitionNameDefault
import animation.setExpandableText
import animation.setGone
import animation.setVisible
import com.velvovan.app.R.drawable as Placeholders
import com.velvovan.app.R.layout as LayoutRes
import com.velvovan.app.R.string as StringRes
import base.BaseRowItem

class SubCategoryProductItem(
    var productInfo: ProductSubCategoryDetailEntityV2.ProductInfo,
    val glide: RequestManager,
    val itemBoughtListener: ItemBoughtListener
) : BaseRowItem() {
    var label: ObservableField<String?> = ObservableField()

    var categoryLabel: ObservableField<String?> = ObservableField()

    var recommendedQuantity: ObservableField<String?> = ObservableField()


    override fun getLayoutId() = LayoutRes.layout_sub_category_product_detail_v2

    init {
        label.set(productInfo.label)
        categoryLabel.set(productInfo.categoryLabel)
        recommendedQuantity.set(productInfo.recommendedQuantity)
    }


    fun openImage(view: View) {
        // A null image becomes an empty string, so the gallery always receives a list with exactly
        // one entry.
        GalleryActivity.start(view.context, arrayListOf(productInfo.image.orEmpty()))
    }

    fun interface ItemBoughtListener {
        fun onItemBought(
            productInfo: ProductSubCategoryDetailEntityV2.ProductInfo,
            bought: Boolean,
            buttonView: CompoundButton
        )
    }


    companion object SubCategoryProductBindings {

        @JvmStatic
        @BindingAdapter("isChecked")
        fun bindCheckedState(view: MaterialCheckBox, model: SubCategoryProductItem?) {
            applyCheckedState(view, model)
        }

        @JvmStatic
        @BindingAdapter("imageProdSubCat")
        fun bindThumbnail(view: AppCompatImageView, model: SubCategoryProductItem) {
            loadThumbnail(view, model)
        }

        @JvmStatic
        @BindingAdapter("productDescription")
        fun bindDescription(view: AppCompatTextView, model: SubCategoryProductItem) {
            showDescription(view, model)
        }

        /**
         * The listener is cleared first so that writing isChecked from code does not fire
         * onItemBought; without this, rebinding a recycled row would report the stored bought
         * state as a user change. With a null model the box is unchecked, and the listener added
         * afterwards does nothing.
         */
        private fun applyCheckedState(view: MaterialCheckBox, model: SubCategoryProductItem?) {
            view.setOnCheckedChangeListener(null)
            view.isChecked = model?.productInfo?.isBought ?: false
            view.setOnCheckedChangeListener { buttonView, isChecked ->
                onBoughtChanged(model, buttonView, isChecked)
            }
        }

        private fun onBoughtChanged(
            model: SubCategoryProductItem?,
            buttonView: CompoundButton,
            isChecked: Boolean
        ) {
            // Reports the new checked value together with the button itself, so the host can read
            // or change the view.
            model?.itemBoughtListener?.onItemBought(model.productInfo, isChecked, buttonView)
        }

        private fun loadThumbnail(view: AppCompatImageView, model: SubCategoryProductItem) {
            view.loadImageWithTransitionNameDefault(
                model.glide,
                model.productInfo.thumbImage,
                Placeholders.placeholder_square
            )
        }

        /**
         * A null or empty description hides the view. Otherwise the view is made visible and gets
         * expandable text, with the products_see_more_q string and 80 passed to setExpandableText.
         */
        private fun showDescription(view: AppCompatTextView, model: SubCategoryProductItem) {
            val description = model.productInfo.description
            if (description.isNullOrEmpty()) {
                view.setGone()
            } else {
                view.setVisible()
                view.setExpandableText(
                    description,
                    view.context.getString(StringRes.products_see_more_q),
                    80
                )
            }
        }
    }

}
