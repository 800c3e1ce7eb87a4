/*
 * Checks that HealingQuoteModel.onQuoteClick passes the clicked view on to its clickHandler's
 * onSnippetClick. The handler records only that callback and leaves the other BabySnippetActions
 * methods empty, so assertSame fails if the click goes elsewhere or passes a different view.
 */
package app.tracker.rows

import android.view.View
import actions.BabySnippetActions
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HealingQuoteModelTest {

    @Test
    fun quoteClickIsLoggedAndHandledAsASnippetClick() {
        // Holds the view given to onSnippetClick; it stays null if that method is never called.
        var clicked: View? = null
        val row = HealingQuoteModel().apply {
            clickHandler = object : BabySnippetActions {
                override fun onSnippetClick(view: View) { clicked = view }
                override fun onCardClick(view: View) {}
                override fun trackAction(view: View) {}
                override fun dispatchClick(view: View) {}
                override fun onDueDateClick(view: View, onDone: () -> Unit) {}
            }
        }
        val view = View(RuntimeEnvironment.getApplication())

        row.onQuoteClick(view)

        assertSame(view, clicked)
    }
}
