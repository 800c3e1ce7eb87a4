/*
 * Fills a horizontal list with one RelatedProductViewModel per product, followed by a single
 * RelatedProductViewAllViewModel; both kinds carry sourceId. Each bind replaces listApi with a new
 * PagedModelController, so models appended on an earlier bind are not reused.
 */
package app.tracker.cards

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.PagedModelController
import app.resources2.R
import base.BaseRowItem
import com.dallenia.recycler.view.customviews.CustomRecyclerview
import com.dallenia.trackerx.data.models.RelatedProducts

class RelatedProductsModel(
    val products: ArrayList<RelatedProducts>?,
    val sourceId: Int,
    val listener: RelatedProductViewModel.OnRelatedProductClickListener?
) : BaseRowItem() {

    lateinit var listApi: PagedModelController
    private var loaded = false

    override fun getLayoutId(): Int {
        return R.layout.layout_related_product_parent
    }

    companion object {
        @JvmStatic
        fun bindRelatedProducts(recyclerView: CustomRecyclerview, model: RelatedProductsModel) {
            // listApi is lateinit and is assigned only here, so reading it before the first bind
            // throws.
            model.listApi = PagedModelController(View.OnClickListener { })
            recyclerView.bindListApi(model.listApi)
            recyclerView.applyItemSpacing()
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.HORIZONTAL, false)
            model.loaded = true
            // The position passed in comes from indexOf, which returns the first index equal to
            // the product, so duplicate products share one position. With null products, only the
            // view-all item is added.
            model.products?.map { product ->
                model.listApi.appendModel(
                    RelatedProductViewModel(product, model.sourceId, model.products.indexOf(product), model.listener)
                )
            }
            model.listApi.appendModel(RelatedProductViewAllViewModel(model.sourceId))
        }
    }
}
