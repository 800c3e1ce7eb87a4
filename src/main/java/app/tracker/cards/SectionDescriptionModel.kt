/*
 * Holds a section description and its position for the row_tracker_card_section_description
 * layout, with no binding logic of its own.
 */
package app.tracker.cards

import app.resources2.R
import base.BaseRowItem
import com.dallenia.trackerx.data.models.SectionDescriptionData

class SectionDescriptionModel(
    val position: Int,
    val sectionData: SectionDescriptionData
) : BaseRowItem() {
    override fun getLayoutId(): Int = R.layout.row_tracker_card_section_description
}
