/*
 * Binds one VipPollsRow holding two polls through ObservableListAdapter, then drives a poll card
 * and the "view all" text. The nested RecyclerView's adapter is checked only for its item count.
 * The card tap goes straight to the row's cards list rather than through a bound card view.
 */
package app.interactions

import adapter.ObservableListAdapter
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ObservableArrayList
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dallenia.vip.members.data.models.VipPolls
import com.velvovan.app.R
import jr.PollListView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VipPollsRowTest {
    /** The job list's poll job shows its polls as cards: a card opens that poll job, "view all" the poll list. */
    @Test
    fun aPollJobRowOpensAPollOrAllPolls() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val opened = ArrayList<String>()
        val list = object : PollListView {
            override fun openPollList() { opened.add("all") }
            override fun openPollDetail(poll: VipPolls) { opened.add(poll.id) }
        }
        // The two polls become the row's cards in list order, so cards[1] is poll 102.
        val row = VipPollsRow(Glide.with(host), true, listOf(VipPolls(id = "101", title = "Diapers", ctaLabel = "Answer"),
            VipPolls(id = "102", title = "Cooking", ctaLabel = "Answer")), list, 1)
        val adapter = ObservableListAdapter(ObservableArrayList<VipPollsRow>().apply { add(row) })
        val holder = adapter.onCreateViewHolder(FrameLayout(ContextThemeWrapper(host, R.style.AppTheme)), adapter.getItemViewType(0))
        adapter.onBindViewHolder(holder, 0)
        val root = holder.binding.root
        val cards = root.findViewById<RecyclerView>(R.id.recycler_polls).adapter!!
        assertEquals(2, cards.itemCount)
        // Calls the second card's click handler directly with the root view, which should report
        // poll 102.
        row.cards[1].onPollClick(root)
        root.findViewById<View>(R.id.txt_view_all).performClick()
        // The order shows the card tap came before the view-all tap, and each was reported once.
        assertEquals(listOf("102", "all"), opened)
    }
}
