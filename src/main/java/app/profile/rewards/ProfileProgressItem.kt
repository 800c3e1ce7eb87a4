/*
 * Holds a profile-progress row whose state is assigned after construction, and fills a horizontal
 * nested list of incomplete-profile cards through the "resetModel" adapter. The lateinit fields
 * must be set before binding or clicking. The first bind builds one ProfileIncompleteItem per
 * incompleteData entry into a PagedModelController kept on the item. Later binds, such as after
 * view recycling, reattach that same controller. The toggle flips the visibility field and sets
 * progress to match.
 */
package app.profile.rewards

import android.view.View
import androidx.databinding.BindingAdapter
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.PagedModelController
import com.velvovan.app.R.layout as LayoutRes
import base.BaseRowItem
import callback.KeyValueListener
import com.bumptech.glide.RequestManager
import com.dallenia.profile.data.dtos.ProfileMeter
import com.dallenia.recycler.view.customviews.CustomRecyclerview

class ProfileProgressItem() :
    BaseRowItem() {
    var initialized: Boolean = false
    lateinit var profileMeter: ProfileMeter
    lateinit var listener: KeyValueListener
    lateinit var requestManager: RequestManager
    lateinit var label: ObservableField<String>
    lateinit var visibility: ObservableField<Int>
    lateinit var progress: ObservableInt
    /**
     * Created on the first bind and kept across rebinds, so cards appended once stay in place when
     * the row's view is recycled.
     */
    var adapter: PagedModelController? = null

    override fun getLayoutId(): Int {
        return LayoutRes.row_profile_progress
    }

    companion object ProgressBinder {
        fun noOp(view: View) {}

        @BindingAdapter(value = ["resetModel"])
        @JvmStatic
        fun bind(recyclerView: CustomRecyclerview, viewModel: ProfileProgressItem) {
            val context = recyclerView.context
            // The first binding creates and fills the adapter; later bindings only reattach it.
            if (!viewModel.initialized) {
                viewModel.adapter = PagedModelController(::noOp)
                recyclerView.bindListApi(viewModel.adapter)
                recyclerView.layoutManager =
                    LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                viewModel.initialized = true

                recyclerView.applyItemSpacing()

                // A null or empty list leaves the controller empty, but the strip still gets its
                // adapter, spacing and layout manager.
                val incompleteData = viewModel.profileMeter.incompleteData
                if (!incompleteData.isNullOrEmpty()) {
                    for (data in incompleteData) {
                        val model =
                            ProfileIncompleteItem(data, viewModel.listener, viewModel.requestManager)
                        viewModel.adapter?.appendModel(model)
                    }
                }
            } else {
                recyclerView.bindListApi(viewModel.adapter)
                recyclerView.applyItemSpacing()
                recyclerView.layoutManager =
                    LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            }
        }
    }

    /**
     * Collapsed means GONE with progress 90, and expanded means VISIBLE with 270. Any value other
     * than VISIBLE, including null, expands.
     */
    fun onToggleClicked(view: View) {
        if (visibility.get() == View.VISIBLE) {
            visibility.set(View.GONE)
            progress.set(90)
        } else {
            visibility.set(View.VISIBLE)
            progress.set(270)
        }
    }

}
