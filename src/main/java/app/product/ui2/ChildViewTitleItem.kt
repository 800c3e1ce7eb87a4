/*
 * Row item for a child-view title label, drawn from a layout resource through data binding. A
 * click forwards the stored review and product-detail objects, with the title, to the host's
 * ChildViewActionListener. The "childTitle" adapter decides whether a text view shows the
 * subtitle, and the item holds no state beyond its constructor values.
 */
package app.product.ui2

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.BindingAdapter
import com.dallenia.products.v2.data.dtos.ProductDetailsEntityV2
import app.product.ui.TextShapeHelper
import animation.setGone
import animation.setVisible
import com.velvovan.app.R.layout as LayoutRes
import base.BaseRowItem

class ChildViewTitleItem(
    val childViewTitle: String,
    val isBoldTitle: Boolean = false,
    val isUnderlined: Boolean = false,
    val subtitle: String? = null,
    private val callback: ChildViewActionListener? = null,
    private val writeReview: ProductDetailsEntityV2.WriteReview? = null,
    private val productDetail: ProductDetailsEntityV2.ProductDetail? = null
) : BaseRowItem() {
    override fun getLayoutId() = LayoutRes.layout_childview_title_label

    /**
     * Does nothing when no callback was supplied; otherwise it passes both optional payloads
     * through unchanged.
     */
    fun onClick(view: View) {
        callback?.onChildViewAction(writeReview, productDetail, childViewTitle)
    }

    fun onTooltipClick(view: View) {
        TextShapeHelper.showTooltip(view, productDetail?.reviewToolTip ?: "")
    }

    fun interface ChildViewActionListener {
        fun onChildViewAction(
            writeReview: ProductDetailsEntityV2.WriteReview?,
            productDetail: ProductDetailsEntityV2.ProductDetail?,
            childViewTitle: String
        )
    }

    companion object ChildViewTitleBindings {

        @JvmStatic
        @BindingAdapter("childTitle")
        fun bindTitle(view: AppCompatTextView, model: ChildViewTitleItem) {
            applyTitle(view, model)
        }

        /**
         * The view is shown only when the subtitle is non-null and non-empty and a callback
         * exists; for example, a subtitle of "3 reviews" with no callback stays hidden.
         */
        private fun applyTitle(view: AppCompatTextView, model: ChildViewTitleItem) {
            model.subtitle?.let {
                if (it.isNotEmpty() && model.callback != null) {
                    view.setVisible()
                    view.text = model.subtitle
                } else {
                    view.setGone()
                }
            } ?: view.setGone()
        }
    }
}
