package app.tracker.cards

import androidx.databinding.BindingAdapter
import app.resources2.LayoutIds
import com.dallenia.recycler.view.customviews.CustomRecyclerview
import rows.BaseRowItem

/**
 * Row model for a media collection list. It holds no data of its own, only its layout id.
 */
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
