package app.community.rows

import app.ids.LayoutIds
import lo.BaseRowItem

/**
 * All three lateinit fields must be assigned before the row is bound.
 */
class ArticleRow : BaseRowItem() {
    lateinit var title: String
    lateinit var summary: String
    lateinit var url: String

    override fun getLayoutId() = LayoutIds.layout_article
}
