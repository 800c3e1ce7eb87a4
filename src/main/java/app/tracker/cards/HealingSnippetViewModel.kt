/*
 * Row item that exposes a response's snippets text as an observable string for binding. Snippet
 * clicks are recorded under the "healing" section before they are passed to the BabySnippetActions
 * navigator.
 */
package app.tracker.cards

import android.view.View
import androidx.databinding.ObservableField
import app.deeplink.tracker.ScreenTracker
import com.velvovan.app.R.layout as LayoutIds
import com.dallenia.trackerx.data.models.HealingSnippetCardResponse
import actions.BabySnippetActions
import base.BaseRowItem

class HealingSnippetViewModel(response: HealingSnippetCardResponse?, private var navigator: BabySnippetActions?) :
    BaseRowItem() {
    var snippets = ObservableField<String>("")

    init {
        // A null response or null snippets field leaves the text as an empty string.
        response?.let {
            snippets.set(response.snippets ?: "")
        }
    }

    fun onSnippetClick(view: View) {
        ScreenTracker.trackClick(section = "healing")
        // Tracking runs even when navigator is null, in which case only the click is recorded.
        navigator?.onSnippetClick(view)
    }

    override fun getLayoutId(): Int {
        return LayoutIds.row_healing_snippet
    }
}
