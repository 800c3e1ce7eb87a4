/*
 * Backs one related product card. The view model holds the product, its own position, its parent's
 * position and a click listener. Binding adapters load the image through Glide with a rectangular
 * placeholder, set the label text, mark the action button as activated and give the card a left
 * margin that depends on its position. A tap forwards the product to the listener when both are
 * present.
 */
package app.tracker.cards

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.BindingAdapter
import animation.loadImageWithTransitionName
import animation.setLeftMargin
import com.velvovan.app.R.dimen as DimenRes
import com.velvovan.app.R.drawable as DrawableIds
import com.velvovan.app.R.layout as LayoutIds
import base.BaseRowItem
import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.dallenia.trackerx.data.models.RelatedProducts

class RelatedProductViewModel(
    var relatedProducts: RelatedProducts?,
    val parentPosition: Int,
    val position: Int,
    val listener: OnRelatedProductClickListener?
    ) : BaseRowItem() {
    override fun getLayoutId(): Int = LayoutIds.layout_related_product

    /**
     * Nothing happens when the product is null, and a missing listener also makes the tap do
     * nothing.
     */
    fun onClick(view: View) {
        relatedProducts?.let {
            listener?.onProductClick(it)
        }
    }

    companion object RelatedProductBindingAdapters {

        @BindingAdapter("bind:actionButtonEnable")
        @JvmStatic
        fun bindActionButton(button: MaterialButton, model: RelatedProductViewModel) {
            // The button is activated on every bind, whatever the model holds.
            button.isActivated = true
        }
        @BindingAdapter("bind:icon")
        @JvmStatic
        fun bindIcon(imageView: AppCompatImageView, model: RelatedProductViewModel) {
            // Glide is tied to the image view, so the request follows that view's lifecycle.
            imageView.loadImageWithTransitionName(Glide.with(imageView), model.relatedProducts?.image, DrawableIds.placeholder_rect)
        }

        @BindingAdapter("bind:label")
        @JvmStatic
        fun bindLabel(textView: AppCompatTextView, model: RelatedProductViewModel) {
            textView.text = model.relatedProducts?.label
        }

        @BindingAdapter("bind:margin")
        @JvmStatic
        fun bindCard(view: MaterialCardView, model: RelatedProductViewModel) {
            // Only the first card gets the screen-edge margin
            val pad = view.resources.getDimension(DimenRes.screen_left_right_space)
            if (model.position == 0) {
                view.setLeftMargin(pad.toInt())
            } else {
                // The margin is reset to 0 because cards are recycled, and a view that once held
                // position 0 would otherwise keep the edge margin.
                view.setLeftMargin(0)
            }
        }

    }

    interface OnRelatedProductClickListener {
        fun onProductClick(products: RelatedProducts)
    }
}
