/*
 * Row item holding a horizontal list of recommended products, with its PagedModelController and an
 * initialized flag kept on the row itself. The first bind sets up spacing, the controller and
 * eleven items. Later binds attach the same controller to the recycler view, so the items are not
 * appended again.
 */
package app.cart.row

import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.PagedModelController
import com.velvovan.app.R.layout as LayoutIds
import app.log.Logger
import com.dallenia.recycler.view.customviews.CustomRecyclerview
import base.BaseRowItem

class RecommendedProductsRow(val autoLoad: Boolean = true) : BaseRowItem() {

    var viewInitialized: Boolean = false
    var adapter: PagedModelController? = null

    override fun getLayoutId(): Int {
        return LayoutIds.row_recommended_products
    }

    companion object {

        @JvmStatic
        fun bindRecycler(recyclerView: CustomRecyclerview, viewModel: RecommendedProductsRow) {
            Logger.error("BoothStoriesViewModel", "viewModel.isViewInitialized ${viewModel.viewInitialized}")
            if (!viewModel.viewInitialized) {
                recyclerView.applyItemSpacing()
                // Item clicks are not handled here.
                viewModel.adapter = PagedModelController { }
                recyclerView.bindListApi(viewModel.adapter)
                recyclerView.layoutManager = LinearLayoutManager(recyclerView.context,
                    LinearLayoutManager.HORIZONTAL, false)
                viewModel.viewInitialized = true
                // Eleven RecommendedProductRow items are appended, each given autoLoad as its
                // inStock value.
                repeat(11) {
                    val item = RecommendedProductRow(viewModel.autoLoad)
                    viewModel.adapter?.appendModel(item)
                }
            } else {
                // A new horizontal LinearLayoutManager is set on every bind, while
                // applyItemSpacing runs only on the first.
                recyclerView.bindListApi(viewModel.adapter)
                recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.HORIZONTAL, false)
            }
        }
    }
}
