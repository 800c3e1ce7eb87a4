/*
 * Row showing a load-more button for answers. A tap asks the reply listener to refresh the topic,
 * and the count given at construction is held in an observable int for the layout.
 */
package app.community.rows

import android.view.View
import app.community.callback.ParentTownReplyListener
import com.velvovan.app.R.layout as LayoutIds
import base.BaseRowItem
import com.google.android.material.button.MaterialButton

class LoadMoreAnswerRowModel constructor(count: Int, var listener: ParentTownReplyListener?) : BaseRowItem() {
    var count: androidx.databinding.ObservableInt = androidx.databinding.ObservableInt(count)


    companion object LoadMoreAnswerBinder {
        @JvmStatic
        fun bindButton(button: MaterialButton, model: LoadMoreAnswerRowModel) {
            // The button is set activated on every bind, whatever the model holds, so its
            // activated-state styling always shows.
            button.isActivated = true
        }
    }

    override fun getLayoutId(): Int {
        return LayoutIds.row_load_more_answer
    }

    fun onLoadMoreClick(view: View){
        listener?.onTopicRefresh()
    }
}
