package app.tracker.cards

import android.view.View
import base.BaseRowItem
import com.velvovan.app.R.layout as LayoutIds
import com.dallenia.products.ui.ProductsLandingActivity

/**
 * sourceType defaults to -1 and is passed unchanged to the products landing screen.
 */
class RelatedProductViewAllViewModel(
    private val sourceType: Int = -1
) : BaseRowItem() {
    override fun getLayoutId() =
        LayoutIds.layout_related_product_view_all as Int

    fun onViewAllClick (view: View) {
        ProductsLandingActivity.launch(view.context, sourceType)
    }
}
