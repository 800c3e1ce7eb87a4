/*
 * Checks the button on the empty-history row. A NoLogsItem in an ObservableListAdapter is inflated
 * and bound as a real list row would be, and its action button is clicked. The click must start
 * TelbeDexPagerActivity from the host activity.
 */
package telbedex.bindings

import android.view.ContextThemeWrapper
import android.widget.FrameLayout
import com.velvovan.app.R
import androidx.databinding.ObservableArrayList
import adapter.ObservableListAdapter
import order.databinding.ActionButtonBinding
import com.dallenia.telbedex.ui.TelbeDexPagerActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NoLogsItemTest {
    @Test
    fun theKickCounterOpensAndItsEmptyHistoryRowsButtonOpensItAgain() {
        val host = Robolectric.buildActivity(TelbeDexPagerActivity::class.java).setup().get()
        val rows = ObservableArrayList<NoLogsItem>().apply { add(NoLogsItem()) }
        val adapter = ObservableListAdapter(rows)
        // The parent wraps the host in AppTheme so the row's layout can resolve themed attributes,
        // and the view type is taken from the row at position 0.
        val holder = adapter.onCreateViewHolder(FrameLayout(ContextThemeWrapper(host, R.style.AppTheme)), adapter.getItemViewType(0))
        adapter.onBindViewHolder(holder, 0)
        (holder.binding as ActionButtonBinding).actionButton.performClick()
        // Robolectric records started activities instead of launching them, so the next started
        // intent's component names the screen that was opened.
        assertEquals(TelbeDexPagerActivity::class.java.name, shadowOf(host).nextStartedActivity.component?.className)
    }
}
