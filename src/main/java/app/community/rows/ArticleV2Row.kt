/*
 * Wraps an article feed model as a feed row and asks the parent listener to refresh this row
 * whenever the model's updated flag turns true.
 */
package app.community.rows

import androidx.annotation.LayoutRes
import androidx.databinding.Observable
import app.community.callback.ParentTownListener
import com.velvovan.app.R.layout as LayoutIds
import base.BaseRowItem

class ArticleV2Row(
    val model: ArticleFeedModel,
    listener: ParentTownListener?,
    val tag: String?
) : BaseRowItem() {

    @LayoutRes
    override fun getLayoutId(): Int {
        return LayoutIds.row_community_article_v2
    }


    init {
        model.updated.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                // Changes to false are ignored, so only a switch to true triggers a refresh.
                if (this@ArticleV2Row.model.updated.get()) {
                    listener?.onItemChanged(this@ArticleV2Row)
                }
            }
        })
    }
}
