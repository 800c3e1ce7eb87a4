/*
 * Heading row whose title and visibility must both be assigned before the layout binds to them.
 */
package app.community.rows

import androidx.databinding.ObservableInt
import com.velvovan.app.R.layout as LayoutIds
import base.BaseRowItem

class SimilarTitleRow : BaseRowItem() {
    lateinit var title: String
    lateinit var titleVisibility: ObservableInt

    override fun getLayoutId() = LayoutIds.row_community_similar_title

    companion object
}
