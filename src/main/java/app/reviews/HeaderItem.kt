/*
 * A list header row with a title; when its description is non-empty, it can show that description
 * as an accent-colored tooltip.
 */
package app.reviews

import android.text.TextUtils
import android.view.View
import com.velvovan.app.R.color as Colors
import app.popup.TooltipUtil
import com.velvovan.app.R.layout as LayoutRes
import base.BaseRowItem

class HeaderItem(
    val title: String,
    val isHighlighted: Boolean = false,
    val description: String? = ""
) : BaseRowItem() {

    override fun getLayoutId(): Int = LayoutRes.layout_header

    fun showDescription(view: View) {
        // TextUtils.isEmpty treats null and the default empty description alike, so neither shows
        // a tooltip.
        if (!TextUtils.isEmpty(description)) {
            TooltipUtil.showTooltip(view, Colors.accent, text = description)
        }
    }

    companion object
}
