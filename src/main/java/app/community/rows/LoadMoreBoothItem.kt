/*
 * Row offering to load more booth comments: it holds a comment count for display and, on click,
 * asks the listener to retry loading.
 */
package app.community.rows

import android.view.View
import androidx.databinding.ObservableInt
import base.BaseRowItem
import app.community.callback.ParentTownListener
import com.velvovan.app.R.layout as LayoutIds
import com.google.android.material.button.MaterialButton

class LoadMoreBoothItem(count: Int, private val listener: ParentTownListener): BaseRowItem() {

    override fun getLayoutId(): Int = LayoutIds.row_load_more_booth_comments

    var commentCount: ObservableInt = ObservableInt(0)
        private set

    /**
     * Swaps the zero-valued initial field for the given count before any binding reads it.
     */
    init {
        commentCount = ObservableInt(count)
    }

    fun onLoadMoreClick(view: View) {
        listener.onRetry()
    }

    companion object LoadMoreBinder {
        @JvmStatic
        fun bindButton(button: MaterialButton, model: LoadMoreBoothItem) {
            button.isActivated = true
        }
    }
}
