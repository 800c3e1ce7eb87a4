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
import resource.Success
import server.StubServer

@RunWith(RobolectricTestRunner::class)
class CheckListItemFragmentTest {
    private val server = StubServer.start(8080).load(StubServer.DATA_DIR)

    @After
    fun stop() = server.stop()

    /** The checklist card's pager: ticking a page's item saves it on the server and turns to the next page. */
    @Test
    fun tickingAPagesItemSavesItAndTurnsToTheNextPage() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        TickledPrefs.setTrackerType(activity, "pregnant")
        val host = Fragment()
        activity.supportFragmentManager.beginTransaction().add(host, "host").commitNow()
        val pager = ViewPager2(activity)
        activity.setContentView(pager)
        val items = arrayListOf(CheckListItem(itemId = 101, value = "Take a home pregnancy test", backgroundColor = "#FFF3E0"),
            CheckListItem(itemId = 102, value = "Start taking folic acid", backgroundColor = "#E3F2FD"))
        CheckListCardViewModel.setupPager(pager, CheckListCardViewModel(items, null, host))
        pager.measure(0, 0); pager.layout(0, 0, 1080, 1920)
        shadowOf(Looper.getMainLooper()).idle()

        val page = host.childFragmentManager.fragments.filterIsInstance<CheckListItemFragment>().first { it.position == 0 }
        page.binding!!.iconImage.performClick()
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (pager.currentItem == 1) return@repeat
            Thread.sleep(50)
        }

        assertEquals(1, pager.currentItem)
        val params = hashMapOf("type" to "pregnant", "duration" to "week", "sequence" to "1", "kidId" to "${TickledPrefs.getLastKidId(activity)}")
        @Suppress("UNCHECKED_CAST")
        val lists = (runBlocking { CheckListNetworkRepository().fetchCheckList(params) } as Success).data.data as CheckListResponse
        assertTrue(lists.checkList!![0].items!!.first { it.itemId == 101 }.checked)
    }
}
