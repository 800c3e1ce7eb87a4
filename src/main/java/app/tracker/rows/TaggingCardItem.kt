/*
 * Row model for a tagging card. It holds a list of tags, and addTagViews fills a FlowLayout with
 * one inflated view per tag, each bound to its own TaggingCardModel.
 */
package app.tracker.rows

import base.BaseRowItem
import app.binding2.TaggingCardBinding
import app.extensions.layoutInflater
import app.tracker.R
import com.nex3z.flowlayout.FlowLayout
import com.dallenia.trackerx.data.models.TaggingData

class TaggingCardItem(private val taggingDataList: List<TaggingData>) :
    BaseRowItem() {

    companion object {
        @JvmStatic
        fun addTagViews(flowLayout: FlowLayout, viewHolder: TaggingCardItem) {
            val context = flowLayout.context
            // Clearing first means rebinding the same layout replaces the tags rather than adding
            // a second copy.
            flowLayout.removeAllViews()
            for (tag in viewHolder.getTaggingData()) {
                val tagViewBinding = TaggingCardBinding.inflate(layoutInflater(context), flowLayout, false)
                tagViewBinding.setViewModel(TaggingCardModel(tag))
                flowLayout.addView(tagViewBinding.getRoot())
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.row_tracker_tagging_card
    }

    fun getTaggingData(): List<TaggingData> {
        return taggingDataList
    }
}
