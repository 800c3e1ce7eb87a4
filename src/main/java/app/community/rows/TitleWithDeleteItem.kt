package app.community.rows

import android.view.View
import com.velvovan.app.R.layout as LayoutIds
import base.BaseRowItem
import com.dallenia.community.ui.SearchFragment2

class TitleWithDeleteItem(val label: String, private val fragmentSearch: SearchFragment2) : BaseRowItem() {
    override fun getLayoutId(): Int {
        return LayoutIds.layout_title_with_delete
    }

    /**
     * A tap only asks the search fragment to clear its recent-search rows; the label is not used.
     */
    fun onDeleteClick(view:View){
        fragmentSearch.clearRecentSearchRows()
    }

}
