/*
 * Supplies a product information row. Its binding adapter shows the product description as
 * expandable text and hides the view when there is no description. Title, subtitle and summary are
 * observable fields for the layout, filled from outside.
 */
package app.product.ui2

import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.BindingAdapter
import androidx.databinding.ObservableField
import com.dallenia.products.v2.data.dtos.ProductDetailsEntityV2
import animation.setExpandableText
import animation.setGone
import animation.setVisible
import base.BaseRowItem
import com.velvovan.app.R.layout as LayoutRes
import com.velvovan.app.R.string as StringRes

class ProductInfoViewModel : BaseRowItem() {
    companion object BindingAdapters {
        @BindingAdapter("description")
        @JvmStatic
        fun bindDescription(view: AppCompatTextView, item: ProductInfoViewModel) {
            val description = item.productInformation?.description
            if (description.isNullOrEmpty()) {
                setGone(view)
            } else {
                setVisible(view)
                // Set expandable text
                item.productInformation?.description?.let { fullDescription ->
                    val collapsedText = view.context.getString(StringRes.products_see_more_q)
                    // The collapsed form is limited to 150 characters and uses the localized
                    // see-more string as its bold collapse text, with no tap listener.
                    setExpandableText(
                        view = view,
                        fullText = fullDescription,
                        collapsedText = collapsedText,
                        maxCharsCollapsed = 150,
                        tapListener=null,
                        boldCollapseText = true,
                        eventName = "product desc see more"
                    )
                }
            }
        }
    }

    var productInformation: ProductDetailsEntityV2.ProductInformation? = null

    val title = ObservableField<String>()
    val subtitle = ObservableField<String>()
    val summary = ObservableField<String>()

    override fun getLayoutId(): Int {
        return LayoutRes.layout_product_detail_info_v2
    }
}
