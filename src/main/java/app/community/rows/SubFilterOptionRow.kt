/*
 * A click passes subFilter and position to the listener and does nothing when listener is null;
 * all three properties are var and can be replaced after construction.
 */
package app.community.rows

import android.view.View
import app.engine.database.tools.CommunitySubFilterEntity
import com.velvovan.app.R.layout as LayoutIds
import base.BaseRowItem

class SubFilterOptionRow(
    var subFilter: CommunitySubFilterEntity,
    var listener: SubFilterListener?,
    var position: Int
) : BaseRowItem() {

    fun onClick(view: View) {
        listener?.onSubFilterSelected(subFilter, position)
    }

    override fun getLayoutId(): Int {
        return LayoutIds.row_sub_filter_options
    }
}
