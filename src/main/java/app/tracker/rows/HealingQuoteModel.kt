/*
 * Row model for a quote whose click logs a "healing" section click, then passes the view to
 * clickHandler, which must be assigned before any click.
 */
package app.tracker.rows

import android.view.View
import com.velvovan.app.R.layout as LayoutRes
import app.deeplink.tracker.ScreenTracker
import base.BaseRowItem
import actions.BabySnippetActions

class HealingQuoteModel : BaseRowItem() {
    var quote: String? = null
    lateinit var clickHandler: BabySnippetActions

    fun onQuoteClick(view: View) {
        ScreenTracker.trackClick(section = "healing")
        clickHandler.onSnippetClick(view)
    }

    override fun getLayoutId() = LayoutRes.row_healing_quotes
}
