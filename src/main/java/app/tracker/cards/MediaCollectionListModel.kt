/*
 * A list row with no data of its own, drawn with the row_media_collection_list layout. Its
 * bindRecyclerView adapter receives the recycler view and model but makes no changes to either.
 */
package app.tracker.cards

import androidx.databinding.BindingAdapter
import com.velvovan.app.R.layout as LayoutIds
import com.dallenia.recycler.view.customviews.CustomRecyclerview
import base.BaseRowItem

class MediaCollectionListModel : BaseRowItem() {

    companion object {
        @BindingAdapter("bindRecyclerView")
        @JvmStatic
        fun bindRecyclerView(
            recyclerView: CustomRecyclerview,
            viewModel: MediaCollectionListModel
        ) {
        }
    }

    override fun getLayoutId(): Int {
        return LayoutIds.row_media_collection_list
    }

}
