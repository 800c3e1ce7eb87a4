/*
 * A banner row drawn with row_expert_branding_card that holds no data; its click only writes a log
 * entry, so every instance behaves the same.
 */
package app.community.rows

import android.view.View
import com.velvovan.app.R.layout as LayoutIds
import app.log.Logger
import base.BaseRowItem

class ExpertBrandingRow : BaseRowItem() {

    fun onBannerClick(view: View) {
        Logger.e("ExpertBrandingViewModel", "expert banner img click")
    }

    companion object ExpertBrandingBindings {
    }

    override fun getLayoutId(): Int {
        return LayoutIds.row_expert_branding_card
    }
}
