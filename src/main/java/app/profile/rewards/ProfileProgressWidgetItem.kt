/*
 * Wraps a progress-widget record and listener as a row shown with row_profile_progress_widget,
 * with no behaviour of its own.
 */
package app.profile.rewards

import com.velvovan.app.R.layout as LayoutRes
import base.BaseRowItem
import callback.KeyValueListener
import com.dallenia.profile.data.dtos.ProfileProgressWidget

class ProfileProgressWidgetItem(
    val progressWidget: ProfileProgressWidget,
    val listener: KeyValueListener
) :
    BaseRowItem() {
    override fun getLayoutId(): Int {
        return LayoutRes.row_profile_progress_widget
    }
}
