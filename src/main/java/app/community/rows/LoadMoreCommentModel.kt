/*
 * A "load more comments" row whose observable count drives both its text and its own removal. The
 * count starts from the reply's moreCommentCount, and setCommentCount updates it. When the count
 * becomes zero, the listener gets onRowRemoved for this row. A click sends the row's position and
 * the row itself to onReplyMenuAction.
 */
package app.community.rows

import android.view.View
import android.widget.LinearLayout
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import androidx.emoji.widget.EmojiAppCompatTextView
import base.BaseRowItem
import app.community.callback.ParentTownReplyListener
import com.dallenia.community.data.models.ParentTownReply
import com.velvovan.app.R.layout as LayoutIds
import com.velvovan.app.R.plurals as PluralIds
import com.velvovan.app.R.string as StringIds

class LoadMoreCommentModel(
    val container : LinearLayout,
    val pos : Int,
    val reply : ParentTownReply,
    val commentListener : ParentTownReplyListener?
) : BaseRowItem() {

    val loading = ObservableField(false)
    val commentCount: ObservableField<Int>

    init {
        // The same pos is stored on the base row and is sent with every load-more click.
        setPosition(pos)
        commentCount = ObservableField(reply.moreCommentCount)
        commentCount.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback(){
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                val count = commentCount.get()
                // Only exactly zero removes the row. ObservableField notifies only when the value
                // changes, so setting zero twice removes once.
                if (count == 0 )commentListener?.onRowRemoved(this@LoadMoreCommentModel)
            }
        })
    }

    companion object {
        @JvmStatic
        fun bindCountView(appTextView: EmojiAppCompatTextView, count: Int) {
            // A count of -1 shows the loading text, and 0 leaves the text as it was. Any other
            // count picks the plural form: for example, 3 selects the quantity form for 3 and also
            // fills in 3 as the format argument.
            if(count == -1) {
                appTextView.text = appTextView.context.getString(StringIds.community_loading)
            } else if(count != 0) {
                appTextView.text = appTextView.context.resources.getQuantityString(
                    PluralIds.community_number_of_more_comments, count, count)
            }
        }
    }

    override fun getLayoutId(): Int = LayoutIds.row_community_load_more_comment

    fun onLoadMoreClick(view: View){
        commentListener?.onReplyMenuAction(pos, this)
    }

    fun setCommentCount(count : Int){
        commentCount.set(count)
    }
}
