/*
 * Backs a view-all row whose click starts the products screen from the application's screen
 * intent. It passes the source type, which is -1 when none is given.
 */
package app.tracker.cards

import android.view.View
import base.BaseRowItem
import com.velvovan.app.R.layout as LayoutIds
import core.CoreApp

class RelatedProductViewAllViewModel(
    private val sourceType: Int = -1
) : BaseRowItem() {
    override fun getLayoutId() =
        LayoutIds.layout_related_product_view_all

    fun onViewAllClick (view: View) {
        // Screen 56 is the products landing screen the product navigator opens.
        view.context.startActivity(
            (view.context.applicationContext as CoreApp).getScreenIntent(56).putExtra("source_type", sourceType)
        )
    }
}
