/*
 * Shows a list of promises as a horizontal carousel nested inside one row. The "setup_recycler"
 * adapter builds a PagedModelController on the first bind of this row item and fills it with one
 * OurPromiseViewHolder per promise. Later binds reattach that same controller to whichever
 * recycler view the row now uses, so the promises are not appended again.
 */
package app.reviews

import android.view.View
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.PagedModelController
import base.BaseRowItem
import com.dallenia.products.v2.data.dtos.ProductDetailsEntityV2
import com.dallenia.recycler.view.customviews.CustomRecyclerview
import com.velvovan.app.R.layout as LayoutRes

class OurPromisesListViewHolder(val promises: List<ProductDetailsEntityV2.OurPromise>) : BaseRowItem() {
    /**
     * Kept on the row item rather than on the view, so the filled controller survives view
     * recycling and rebinding.
     */
    var promiseAdapter: PagedModelController? = null
    /**
     * Becomes true once the controller exists and holds the promises. It is the only guard against
     * appending them a second time.
     */
    var initialized = false
    override fun getLayoutId(): Int {
        return LayoutRes.row_our_promises_list
    }

    companion object {
        fun onViewClicked(view: View) {
            // Promise rows have no click action
        }

        @JvmStatic
        @BindingAdapter("setup_recycler")
        fun setupRecyclerView(
            recyclerView: CustomRecyclerview,
            promiseListVH: OurPromisesListViewHolder
        ) {
            if (!promiseListVH.initialized) {
                recyclerView.applyItemSpacing()
                promiseListVH.promiseAdapter = PagedModelController {
                    onViewClicked(it)
                }
                recyclerView.bindListApi(promiseListVH.promiseAdapter)
                recyclerView.layoutManager = LinearLayoutManager(
                    recyclerView.context, LinearLayoutManager.HORIZONTAL, false
                )
                promiseListVH.initialized = true
                promiseListVH.promises.forEach {
                    promiseListVH.promiseAdapter?.appendModel(OurPromiseViewHolder(it))
                }
            } else {
                // The bound view may be a different instance than on the first bind, so spacing
                // and a new horizontal layout manager are applied again every time.
                recyclerView.bindListApi(promiseListVH.promiseAdapter)
                recyclerView.applyItemSpacing()
                recyclerView.layoutManager = LinearLayoutManager(
                    recyclerView.context, LinearLayoutManager.HORIZONTAL, false
                )
            }
        }
    }
}
