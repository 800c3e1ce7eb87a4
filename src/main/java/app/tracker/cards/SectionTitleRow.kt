/*
 * Section heading row for a tracker card. The binder renders the title from HTML, and a tap
 * forwards the section's target through the deep-link router.
 */
package app.tracker.cards

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.common2.DeepLinkRouter
import app.common2.SpannableHelper
import com.velvovan.app.R.layout as LayoutIds
import base.BaseRowItem
import com.dallenia.trackerx.data.models.SectionCardData

class SectionTitleRow(
    var trackerType: String?,
    var position: Int,
    var mSectionCardData: SectionCardData,
    private val stageNumber: Int
) : BaseRowItem() {

    override fun getLayoutId(): Int = LayoutIds.row_tracker_card_section_title

    /**
     * Writes the stage number and tracker type into the section's metadata object before
     * navigating, so the router receives them. With null metadata, navigation still runs without
     * them.
     */
    fun onTrackClick(view: View) {
        mSectionCardData.targetMetaData?.stageNumber = stageNumber
        mSectionCardData.targetMetaData?.trackerType = trackerType
        DeepLinkRouter.navigate(
            view.context, mSectionCardData.baseTarget,
            mSectionCardData.targetMetaData, false, "tracker"
        )
    }

    companion object SectionTitleBinder {
        @JvmStatic
        fun bindTitle(textView: AppCompatTextView, title: String) {
            // The title is parsed as HTML, so markup in it is rendered rather than shown as text.
            textView.text = SpannableHelper.toSpannedHtml(title)
        }
    }

}
