/*
 * Recent-search row. A tap logs a recent-search view event and posts its title to the shared
 * LiveData, whose observers receive it on the main thread.
 */
package app.community.rows

import android.view.View
import app.ids.CommunityAnalytics
import com.velvovan.app.R.layout as LayoutIds
import base.BaseRowItem

class SearchHistoryRowModel constructor(val title: String, val listener: androidx.lifecycle.MutableLiveData<String>) : BaseRowItem() {
    override fun getLayoutId(): Int {
        return LayoutIds.layout_search_history
    }

    fun onHistoryClick(view: View) {
        CommunityAnalytics.trackRecentSearchView()
        listener.postValue(title)
    }
}
