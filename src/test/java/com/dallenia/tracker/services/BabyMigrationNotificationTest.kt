/*
 * Runs the daily baby migration worker directly, without WorkManager scheduling, for a pregnancy
 * tracker whose due date was yesterday. Setup stores the tracker type and due date in preferences,
 * then writes pregnancy snippets for days 280 and 281 of week 40 on a background thread. The test
 * calls doWork() with hand-built WorkerParameters and polls the shadow NotificationManager for
 * notification id 17. It then checks that notification's title and the week extra in its content
 * intent.
 */
package com.dallenia.tracker.services

import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.engine.database.tracker.PregnancySnippetEntity
import app.prefs.TickledPrefs
import app.util.storage.DatabaseProvider
import com.velvovan.app.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.UUID
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BabyMigrationNotificationTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun aDayPastTheDueDateTheDailyWorkAsksWhetherTheBabyHasArrived() {
        // One day before today, so the stored due date lies a day in the past.
        val yesterday = Calendar.getInstance().apply { add(Calendar.DATE, -1) }
        TickledPrefs.setTrackerType(context, "pregnant")
        TickledPrefs.setDueDate(context, SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(yesterday.time))
        val dao = DatabaseProvider.buildDatabase(context).trackerDao()
        // The inserts run on a separate thread and get() waits for them, since Room rejects the
        // main thread; ids 1 and 2 follow the list order.
        Executors.newSingleThreadExecutor().submit {
            listOf("280", "281").forEachIndexed { i, day ->
                dao.insertPregnancySnippet(PregnancySnippetEntity().apply { id = i + 1; days = day; weekOrMonth = 40 })
            }
        }.get()

        // What WorkManager hands the worker when its daily request is due.
        val background = Executors.newSingleThreadExecutor()
        // Empty input, no tags, run attempt 0 and generation 0; the progress and foreground
        // updaters return futures that are never set here.
        val params = WorkerParameters(UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0,
            background, WorkManagerTaskExecutor(background), WorkerFactory.getDefaultWorkerFactory(),
            { _, _, _ -> SettableFuture.create() }, { _, _, _ -> SettableFuture.create() })
        // doWork() runs on the test thread and must return Success before the notification is
        // looked for.
        assertTrue(TrackerBabyMigrationNotificationWorkManager(context, params).doWork() is ListenableWorker.Result.Success)

        val manager = shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // Up to 50 passes of idling the main looper, sleeping 100 ms while the notification is
        // still missing, so about five seconds at most.
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idle()
            if (manager.getNotification(17) == null) Thread.sleep(100)
        }
        val posted = manager.getNotification(17)
        assertEquals(context.getString(R.string.tracker_week40_day1_notification_title), shadowOf(posted).contentTitle)
        // 0 is the default value, so a missing extra fails the check rather than matching.
        assertEquals(40, shadowOf(posted.contentIntent).savedIntent.getIntExtra("week", 0))
    }
}
