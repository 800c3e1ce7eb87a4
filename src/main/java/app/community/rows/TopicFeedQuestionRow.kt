/*
 * Question row that watches its post's animating flag. When the flag turns true, it tells the
 * post's listeners to remove this row.
 */
package app.community.rows

import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import com.velvovan.app.R.layout as LayoutIds
import base.BaseRowItem
import app.community.callback.ParentTownListener

class TopicFeedQuestionRow(
    val feed: PostStateModel?,
    private val listener: ParentTownListener?
) : BaseRowItem() {
    override fun getLayoutId() = LayoutIds.row_community_topic_feed_question_v2

    init {
        feed?.isAnimating?.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                val listeners = this@TopicFeedQuestionRow.feed?.listeners
                listeners?.let {
                    val animating: ObservableBoolean? = this@TopicFeedQuestionRow.feed?.isAnimating
                    // Only a change to true acts: a change back to false is ignored, and a null
                    // feed or listener list does nothing.
                    if (animating?.get() == true) {
                        for (listener in it) {
                            listener?.onRowRemoved(this@TopicFeedQuestionRow)
                        }
                    }
                }
            }
        })
    }
}
