package app.community.rows

import com.velvovan.app.R.layout as LayoutIds
import base.BaseRowItem

/**
 * All three lateinit fields must be assigned before the row is bound.
 */
class ArticleRow : BaseRowItem() {
    lateinit var title: String
    lateinit var summary: String
    lateinit var url: String

    override fun getLayoutId() = LayoutIds.layout_article
}
