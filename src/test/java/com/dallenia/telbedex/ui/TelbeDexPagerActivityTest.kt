package com.dallenia.telbedex.ui

import android.os.Looper
import app.engine.database.telbeDex.model.KicksHistoryEntity
import app.navigation.ShortcutNavigator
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
        val insert = runBlocking {
            interactor.insertKickHistory(KicksHistoryEntity(1, "2026-12-15 10:00:00", "2026-12-15 10:01:30", "kick", "1"))
        }
        // The insert runs on the main dispatcher (the test's looper).
        repeat(100) { if (!insert.isCompleted) idle() }

        val activity = Robolectric.buildActivity(TelbeDexPagerActivity::class.java).setup().get()
        val history = activity.supportFragmentManager.fragments.filterIsInstance<KickHistoryFragment>().single()
        repeat(100) {
            if (history.getTotalCount() < 2) idle()
        }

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
        repeat(100) { if (!history.isContentEmpty()) idle() }
        assertTrue(texts(history.requireView()).contains(activity.getString(R.string.kick_counter_no_logs_found)))
    }

    @Test
    fun theKickCounterToolOpensItAsScreen19() {
        val host = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        ShortcutNavigator.openTargetScreen(host, null)
        assertEquals(TelbeDexPagerActivity::class.java.name, shadowOf(host).nextStartedActivity.component?.className)
    }

    private fun idle() {
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idle()
    }
}
