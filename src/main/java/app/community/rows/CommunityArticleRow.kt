package app.community.rows

import androidx.databinding.Observable
import app.community.callback.ParentTownListener
import com.velvovan.app.R.layout as LayoutIds
import base.BaseRowItem

class CommunityArticleRow(var article: ArticleFeedModel?, listener: ParentTownListener?) : BaseRowItem() {
    init {
        // Any property change, whatever propertyId, reports this row through onRowRemoved; a
        // null article or listener gives no callback.
        article?.isAnimating?.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                listener?.onRowRemoved(this@CommunityArticleRow)
            }
        })
    }

    override fun getLayoutId(): Int = LayoutIds.row_community_article
}
