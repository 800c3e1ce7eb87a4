/*
 * Row model for a tagging card; a click starts the tagging activity, built by its intent factory
 * from the clicked view's context and the card's target URL.
 */
package app.tracker.rows

import android.view.View
import com.velvovan.app.R.layout as LayoutRes
import com.dallenia.tracker.ui.activities.TrackerContentTaggingActivity
import com.dallenia.trackerx.data.models.TaggingData
import base.BaseRowItem

class TaggingCardModel(val taggingData: TaggingData) : BaseRowItem() {

    fun openTaggingActivity(view: View) {
        val context = view.context
        context.startActivity(TrackerContentTaggingActivity.createIntent(context, taggingData.targetUrl))
    }

    override fun getLayoutId() = LayoutRes.row_content_tag

    companion object

}
