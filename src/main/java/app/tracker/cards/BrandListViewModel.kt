/*
 * Shows a horizontal list of product brands inside one row. Each run of the binding adapter
 * creates a fresh controller and attaches it to the recycler view with a horizontal layout
 * manager. It then appends one brand model per brand, passing the brand's index and the selection
 * callback, and ends with a view-all entry that carries the selected position. Clicks passed to
 * the controller go to a private handler in the companion.
 */
package app.tracker.cards

import android.view.View
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.PagedModelController
import com.velvovan.app.R.layout as LayoutIds
import base.BaseRowItem
import brand.BrandSelectionListener
import com.dallenia.recycler.view.customviews.HorizontalCustomRecyclerView
import com.dallenia.trackerx.data.models.ProductBrands

class BrandListViewModel(
    val brands: ArrayList<ProductBrands>?,
    val selectedPosition: Int,
    val callback: BrandSelectionListener?
) : BaseRowItem() {
    private var loaded = false
    override fun getLayoutId(): Int = LayoutIds.layout_brand_list
    private lateinit var listApi: PagedModelController

    companion object BrandListBindingAdapters {
        @BindingAdapter("bind:brandList")
        @JvmStatic
        fun bindBrands(
            recyclerView: HorizontalCustomRecyclerView,
            model: BrandListViewModel
        ) {
            // Every bind replaces the model's controller, so the list is rebuilt from brands each
            // time rather than appended to an older one.
            model.listApi = PagedModelController(View.OnClickListener {
                onClick(it)
            })
            recyclerView.bindListApi(model.listApi)
            recyclerView.layoutManager =
                LinearLayoutManager(recyclerView.context, LinearLayoutManager.HORIZONTAL, false)

            model.loaded = true
            model.brands?.forEach {
                // indexOf returns the first equal element's index, so equal brands share the same
                // position value.
                model.listApi.appendModel(ProductBrandViewModel(it, model.brands.indexOf(it), model.callback))
            }
            // The "view all" entry always comes last
            model.listApi.appendModel(RelatedProductViewAllViewModel(model.selectedPosition))
        }

        private fun onClick(view: View?) {

        }
    }

}
