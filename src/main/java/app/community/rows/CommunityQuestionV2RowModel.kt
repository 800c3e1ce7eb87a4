/*
 * Row item for the v2 question layout. Removal notices go to the listeners stored in the wrapped
 * post's items, not to one passed in, and the row sends itself as the removed row.
 */
package app.community.rows

import androidx.databinding.Observable
import app.base3.BaseFragment
import com.velvovan.app.R.layout as LayoutIds
import base.BaseRowItem

class CommunityQuestionV2RowModel constructor(
    private var fragment: BaseFragment,
    var feedItem: PostStateModel?,
    var sourceTag: String?
) : BaseRowItem() {

    /**
     * Listeners hear about removal only when animating turns true, never when it turns false.
     */
    init {
        feedItem?.isAnimating?.addOnPropertyChangedCallback(object :
            Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                // The flag is re-read here because the change event carries no value. A null items
                // list sends nothing, and the safe call skips any null listener entries.
                feedItem?.items?.let { listeners ->
                    if (feedItem?.isAnimating?.get() == true) {
                        listeners.forEach { listener ->
                            listener?.onRowRemoved(this@CommunityQuestionV2RowModel)
                        }
                    }
                }
            }
        })
    }

    override fun getLayoutId(): Int {
        return LayoutIds.row_community_feed_question_v2
    }

}
