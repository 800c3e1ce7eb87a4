/*
 * Checks that a poll card built by PollItem shows the poll's texts and progress, and that a tap
 * reports the poll to PollListView unless the poll is blurred. The local card() binds one PollItem
 * into its own adapter and holder and returns the bound view. opened collects the ids passed to
 * onPollClicked.
 */
package app.interactions

import adapter.ObservableListAdapter
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ObservableArrayList
import app.listeners.PollListView
import com.bumptech.glide.Glide
import com.dallenia.vip.members.data.models.VipPolls
import com.velvovan.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testing.texts

@RunWith(RobolectricTestRunner::class)
class PollItemTest {
    @Test
    fun aPollCardShowsItsProgressAndOpensThePollUnlessBlurred() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val opened = ArrayList<String>()
        val listener = object : PollListView {
            override fun onPollClicked(poll: VipPolls) { opened.add(poll.id) }
        }
        fun card(poll: VipPolls): View {
            val adapter = ObservableListAdapter(ObservableArrayList<PollItem>().apply { add(PollItem(Glide.with(host), poll, false, listener)) })
            val holder = adapter.onCreateViewHolder(FrameLayout(ContextThemeWrapper(host, R.style.AppTheme)), adapter.getItemViewType(0))
            adapter.onBindViewHolder(holder, 0)
            return holder.binding.root
        }
        // With totalPolls 5 and completedPolls 3, the card is expected to show "3 of 5 polls
        // done".
        val open = card(VipPolls(id = "5", title = "Feeding habits", ctaLabel = "Answer", points = "40 credits",
            responses = "1.2k answered", totalPolls = 5, completedPolls = 3))
        assertTrue(texts(open).containsAll(listOf("Feeding habits", "1.2k answered", "3 of 5 polls done", "40 credits", "Answer")))
        open.findViewById<View>(R.id.btn_poll).performClick()
        // The blurred poll sets only id, title and isBlur; the whole card is tapped, yet nothing
        // should be recorded.
        val blurred = card(VipPolls(id = "6", title = "Sleep", isBlur = true))
        blurred.performClick()
        // The blur overlay is shown for an isBlur poll.
        assertEquals(View.VISIBLE, blurred.findViewById<View>(R.id.blur_view).visibility)
        // Only "5" is recorded: the open card's button reported once and the tap on the blurred
        // card was ignored.
        assertEquals(listOf("5"), opened)
    }
}
