/*
 * Row that suggests searching for the query within a category. It shows a label with the query in
 * bold. On click, it publishes the query and opens the search screen with the query and tab index.
 */
package app.community.rows

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.dallenia.community.ui.SearchRecentsActivity
import com.velvovan.app.R.layout as LayoutIds
import base.BaseRowItem

class SearchCategoryRow(
    private val query: String,
    private val category: String,
    private val tabIndex: Int,
    private val listener: MutableLiveData<String>
) : BaseRowItem() {

    override fun getLayoutId() = LayoutIds.layout_search_category

    private var cachedLabel: SpannableString? = null

    fun openSearch(view: View) {
        val context = view.context

        // postValue delivers the query to observers asynchronously on the main thread.
        listener.postValue(query)

        val bundle = Bundle()
        bundle.putString("searchQuery", query)
        bundle.putInt("tabIndex", tabIndex)

        context.startActivity(
            SearchRecentsActivity.start(
                context!!,
                bundle
            )
        )
    }

    /**
     * Built once and then reused, since query and category never change. For query "sleep" and
     * category "tips", the label is "sleep tips" with characters 0 to 5 bold.
     */
    fun getLabel(): CharSequence? {
        if (cachedLabel == null) {
            val labelString = "$query $category"
            val label = SpannableString(labelString)

            label.setSpan(StyleSpan(Typeface.BOLD), 0, query.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            cachedLabel = label
        }

        return cachedLabel
    }
}
