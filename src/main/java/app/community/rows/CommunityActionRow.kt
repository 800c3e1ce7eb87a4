/*
 * Wraps one ParentTownNewActions as a list row drawn with the row_community_action layout; a click
 * on the row hands that same actions object back to the listener given at construction.
 */
package app.community.rows

import android.view.View
import com.velvovan.app.R.layout as LayoutIds
import base.BaseRowItem
import com.dallenia.profile.data.dtos.ParentTownNewActions

class CommunityActionRow(
    val parentTownActions: ParentTownNewActions,
    val listener: CommunityActionListener
) : BaseRowItem() {

    interface CommunityActionListener {
        fun onCommunityActionSelected(parentTownActions: ParentTownNewActions)
    }

    fun onClick(view: View) {
        listener.onCommunityActionSelected(parentTownActions)
    }

    override fun getLayoutId(): Int {
        return LayoutIds.row_community_action
    }
}
