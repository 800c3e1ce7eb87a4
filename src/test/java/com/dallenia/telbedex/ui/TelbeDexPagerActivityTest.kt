/*
 * Checks the kick history page of the pager activity under Robolectric against the app's Room
 * database, with no server involved. Tests fill the database, open the activity and find its one
 * history fragment. They then call idle() up to 100 times, until the list reaches the expected
 * size or turns empty. In these tests the list holds a summary item at position 0, followed by one
 * row per kick. A last test checks that the kick counter navigator starts the pager activity from
 * a plain host.
 */
package com.dallenia.telbedex.ui

import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import app.engine.database.telbeDex.model.KicksHistoryEntity
import app.navigation.KickCounterNavigator
import app.network.RetrofitFactory
import app.util.storage.DatabaseProvider
import com.dallenia.telbedex.data.TelbeDexRepository
import kotlinx.coroutines.runBlocking
import kotlin.concurrent.thread
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.velvovan.app.R
import testing.texts
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import telbedex.bindings.KickHistoryItem
import telbedex.bindings.SummaryItem
import uk.TelbeDexInteractor

@RunWith(RobolectricTestRunner::class)
class TelbeDexPagerActivityTest {

    @Test
    fun aRecordedKickShowsOnTheHistoryPage() {
        val db = DatabaseProvider.buildDatabase(RuntimeEnvironment.getApplication())
        val interactor = TelbeDexInteractor(TelbeDexRepository.create(db, RetrofitFactory.getRetrofit()))
        // The value runBlocking hands back exposes isCompleted, which is polled below instead of
        // being awaited inside the block.
        val insert = runBlocking {
            interactor.insertKickHistory(KicksHistoryEntity(1, "2026-12-15 10:00:00", "2026-12-15 10:01:30", "kick", "1"))
        }
        // The insert runs on the main dispatcher (the test's looper).
        repeat(100) { if (!insert.isCompleted) idle() }

        val activity = Robolectric.buildActivity(TelbeDexPagerActivity::class.java).setup().get()
        val history = activity.supportFragmentManager.fragments.filterIsInstance<KickHistoryFragment>().single()
        repeat(100) {
            // Two items are expected: the summary and the one kick row.
            if (history.getTotalCount() < 2) idle()
        }

        // The summary at position 0 has the title "1", and the kick row after it keeps the type
        // "kick" given at insert.
        assertEquals("1", (history.getItem(0) as SummaryItem).title)
        assertEquals("kick", (history.getItem(1) as KickHistoryItem).kickType)
    }

    /** With no session counted, the history page shows its empty state's "no logs" title. */
    @Test
    fun anEmptyHistoryShowsNoLogsFound() {
        // The database outlives a test; Room refuses this call on the main thread.
        thread { DatabaseProvider.buildDatabase(RuntimeEnvironment.getApplication()).kicksHistoryDao().deleteAll() }.join()
        val activity = Robolectric.buildActivity(TelbeDexPagerActivity::class.java).setup().get()
        val history = activity.supportFragmentManager.fragments.filterIsInstance<KickHistoryFragment>().single()
        // Idles until the fragment reports empty content, or at most 100 times.
        repeat(100) { if (!history.isContentEmpty()) idle() }
        assertTrue(texts(history.requireView()).contains(activity.getString(R.string.kick_counter_no_logs_found)))
    }

    /** A kick kept without its time is listed with the others, numbered down to 1. */
    @Test
    fun aKickKeptWithoutItsTimeIsListed() {
        // The first kick has an empty end time. Both kicks are still listed, so three items are
        // expected: the summary plus two rows.
        keep(KicksHistoryEntity(5, "2026-12-15 10:00:00", "", "tap", "1"),
            KicksHistoryEntity(6, "2026-12-15 10:00:00", "2026-12-15 10:01:30", "kick", "1"))
        val history = openHistory()
        repeat(100) { if (history.getTotalCount() < 3) idle() }
        // Positions 1 and 2 skip the summary at position 0.
        assertEquals(listOf("2", "1"), (1..2).map { (history.getItem(it) as KickHistoryItem).label })
    }

    /** Opened offline, the history shows its empty state; back online, its retry lists the kicks kept. */
    @Test
    fun theRetryOfAHistoryOpenedOfflineListsTheKicks() {
        keep(KicksHistoryEntity(7, "2026-12-15 10:00:00", "2026-12-15 10:01:30", "kick", "1"))
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // The current network is saved so it can be restored after the offline open; setting null
        // makes the shadow report no active network.
        val online = manager.activeNetworkInfo
        shadowOf(manager).setActiveNetworkInfo(null)
        val history = openHistory()
        // Checked without idling: the offline open leaves the page empty straight away.
        assertTrue(history.isContentEmpty())

        shadowOf(manager).setActiveNetworkInfo(online)
        // Retry is pressed only after the network is restored, so the second load sees a
        // connection.
        history.requireView().findViewById<View>(R.id.btn_retry).performClick()
        repeat(100) { if (history.getTotalCount() < 2) idle() }
        // The summary plus the one kick kept gives 2.
        assertEquals(2, history.getTotalCount())
    }

    @Test
    fun theKickCounterToolOpensItAsScreen19() {
        // A bare platform Activity serves as host, so the check depends only on the intent the
        // navigator starts.
        val host = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        KickCounterNavigator.openTargetScreen(host, null)
        assertEquals(TelbeDexPagerActivity::class.java.name, shadowOf(host).nextStartedActivity.component?.className)
    }

    /** The database outlives a test, so only these kicks are kept; Room refuses this on the main thread. */
    private fun keep(vararg kicks: KicksHistoryEntity) = thread {
        // Rows are cleared and then inserted in the order given, on one background thread; join()
        // makes the caller wait until they are written.
        DatabaseProvider.buildDatabase(RuntimeEnvironment.getApplication()).kicksHistoryDao().run { deleteAll(); kicks.forEach { insert(it) } }
    }.join()

    private fun openHistory() = Robolectric.buildActivity(TelbeDexPagerActivity::class.java).setup().get()
        .supportFragmentManager.fragments.filterIsInstance<KickHistoryFragment>().single()

    /**
     * Each pass sleeps 20 ms so background work can post to the main looper, then runs everything
     * queued there.
     */
    private fun idle() {
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idle()
    }
}
