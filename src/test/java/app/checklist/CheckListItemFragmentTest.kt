/*
 * Runs the checklist card's ViewPager2, with one CheckListItemFragment per item, against the stub
 * server, then ticks the first page's icon and checks what follows. pager builds a bare activity
 * and sets the tracker type to pregnant. It adds a view-less host fragment whose child fragment
 * manager holds the pages, lays the pager out and idles the main looper so the pages exist.
 * tickFirstPage clicks page 0's icon and polls until the given condition holds. The three tests
 * cover a stored tick that turns the page, an item id the server refuses and a server that is
 * stopped.
 */
package app.checklist

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import app.checklist2.CheckListNetworkRepository
import app.prefs.TickledPrefs
import app.tracker.cards.CheckListCardViewModel
import com.dallenia.checklist.data.models.CheckListItem
import com.dallenia.checklist.data.models.CheckListResponse
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import com.velvovan.app.R
import resource.Success
import server.StubServer
import testing.waitFor
import testing.texts

@RunWith(RobolectricTestRunner::class)
class CheckListItemFragmentTest {
    private val server = StubServer.start(8080).load(StubServer.DATA_DIR)

    @After
    fun stop() = server.stop()

    private fun pager(items: ArrayList<CheckListItem>): Pair<ViewPager2, Fragment> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The tracker type is set before the view model and pages are built, and the first test
        // sends the same type when reading the list back.
        TickledPrefs.setTrackerType(activity, "pregnant")
        val host = Fragment()
        // The host has no view and only owns the pages as child fragments, so commitNow attaches
        // it before the pager is set up.
        activity.supportFragmentManager.beginTransaction().add(host, "host").commitNow()
        val pager = ViewPager2(activity)
        activity.setContentView(pager)
        CheckListCardViewModel.setupPager(pager, CheckListCardViewModel(items, null, host))
        // ViewPager2 lays out pages only once it has a size, so it is measured and laid out at
        // 1080 by 1920, then the looper is idled to run the posted fragment work.
        pager.measure(0, 0); pager.layout(0, 0, 1080, 1920)
        shadowOf(Looper.getMainLooper()).idle()
        return pager to host
    }

    private fun tickFirstPage(host: Fragment, done: () -> Boolean) {
        // Pages are looked up among the host's child fragments by position.
        val page = host.childFragmentManager.fragments.filterIsInstance<CheckListItemFragment>().first { it.position == 0 }
        page.binding!!.iconImage.performClick()
        waitFor(done)
    }

    /** The checklist card's pager: ticking a page's item saves it on the server and turns to the next page. */
    @Test
    fun tickingAPagesItemSavesItAndTurnsToTheNextPage() {
        val items = arrayListOf(CheckListItem(itemId = 101, value = "Take a home pregnancy test", backgroundColor = "#FFF3E0"),
            CheckListItem(itemId = 102, value = "Start taking folic acid", backgroundColor = "#E3F2FD"))
        val (pager, host) = pager(items)
        tickFirstPage(host) { pager.currentItem == 1 }

        assertEquals(1, pager.currentItem)
        // Reads the list back with type pregnant, duration week, sequence 1 and the last kid id
        // from prefs.
        val params = hashMapOf("type" to "pregnant", "duration" to "week", "sequence" to "1", "kidId" to "${TickledPrefs.getLastKidId(host.requireContext())}")
        @Suppress("UNCHECKED_CAST")
        val lists = (runBlocking { CheckListNetworkRepository().fetchCheckList(params) } as Success).data.data as CheckListResponse
        // Item 101 comes back checked from the stub server, so the tick was stored and not only
        // shown.
        assertTrue(lists.checkList!![0].items!!.first { it.itemId == 101 }.checked)
    }

    /** An item the server refuses is reported and the pager stays on its page. */
    @Test
    fun aRefusedTickIsReportedAndThePageStays() {
        // Item id 999 is one the stub server refuses.
        val items = arrayListOf(CheckListItem(itemId = 999, value = "Unknown", backgroundColor = "#FFF3E0"),
            CheckListItem(itemId = 102, value = "Start taking folic acid", backgroundColor = "#E3F2FD"))
        val (pager, host) = pager(items)
        tickFirstPage(host) { ShadowToast.getLatestToast() != null }

        // The toast's message is found among the texts of its custom view, and the pager stays on
        // page 0.
        assertTrue(texts(ShadowToast.getLatestToast().view!!).contains(host.getString(R.string.recycler_something_went_wrong)))
        assertEquals(0, pager.currentItem)
    }

    /** A tick that can't reach the server is reported and the item shows unticked again. */
    @Test
    fun aTickThatCannotReachTheServerIsUndone() {
        val (_, host) = pager(arrayListOf(CheckListItem(itemId = 101, value = "Take a home pregnancy test", backgroundColor = "#FFF3E0")))
        // Stopping the server before the tick leaves the save request with nothing to answer it.
        server.stop()
        tickFirstPage(host) { ShadowToast.getLatestToast() != null }

        val icon = host.childFragmentManager.fragments.filterIsInstance<CheckListItemFragment>().first().binding!!.iconImage
        // The icon's drawable comes from the inactive resource again, so the failed tick was
        // undone.
        assertEquals(R.drawable.ic_tracker_checklist_inactive, shadowOf(icon.drawable).createdFromResId)
    }
}
