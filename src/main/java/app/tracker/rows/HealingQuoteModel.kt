package app.tracker.rows

import android.view.View
import app.deeplink.tracker.LayoutRes
import app.deeplink.tracker.ScreenTracker
import recycler.BaseRowItem
import snippets.BabySnippetActions

class HealingQuoteModel : BaseRowItem() {
    var quote: String? = null
    /**
     * Must be assigned before the first click. onQuoteClick logs the "healing" click and then
     * delegates here.
     */
    lateinit var clickHandler: BabySnippetActions

    fun onQuoteClick(view: View) {
        ScreenTracker.trackClick(section = "healing")
        clickHandler.onSnippetClick(view)
    }

    override fun getLayoutResId() = LayoutRes.row_healing_quotes
}
