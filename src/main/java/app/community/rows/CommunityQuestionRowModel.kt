/*
 * Row item for a community feed question. Whenever the wrapped post's animating flag changes, in
 * either direction, it reports itself as removed to the listener passed in.
 */
package app.community.rows

import androidx.databinding.Observable
import app.base3.BaseFragment
import app.community.callback.ParentTownListener
import com.velvovan.app.R.layout as LayoutIds
import base.BaseRowItem

class CommunityQuestionRowModel constructor(
    private var fragment: BaseFragment,
    var feedItem: PostStateModel?,
    callback: ParentTownListener?
) : BaseRowItem() {

    init {
        // The callback is registered only when feedItem and its isAnimating are non-null. A null
        // callback still registers but sends nothing.
        feedItem?.isAnimating?.addOnPropertyChangedCallback(object :
            Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                callback?.onRowRemoved(this@CommunityQuestionRowModel)
            }
        })
    }


    override fun getLayoutId(): Int {
        return LayoutIds.row_community_feed_question
    }


}
