/*
 * Checks TrackerViewModel's card fetches against a StubServer on port 8080 loaded from its data
 * directory. Results are read with await, which loops the main looper until the LiveData holds a
 * value. Each result is then unwrapped as a Success or checked as a Failure. After each test the
 * executor delegate is cleared and the server is stopped.
 */
package tracker

import com.dallenia.trackerx.data.models.BasicCardData
import com.dallenia.trackerx.data.models.BulletCardData
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.TaskExecutor
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import resource.Failure
import resource.Success
import server.StubServer
import testing.await
import tracker.cards.TrackerFeed2

@RunWith(RobolectricTestRunner::class)
class TrackerViewModelTest {
    private val server = StubServer.start(8080).load(StubServer.DATA_DIR)
    private val viewModel = TrackerViewModel()

    // On Android, Retrofit hands enqueue callbacks to the main thread, where the repository sets
    // its LiveData; here they come on OkHttp's thread, which this delegate counts as the main one.
    @Before
    fun deliverOnTheMainThread() = ArchTaskExecutor.getInstance().setDelegate(object : TaskExecutor() {
        // Disk and main-thread tasks both run inline, so each LiveData value is set before the
        // response callback returns and await sees it on its next check.
        override fun executeOnDiskIO(runnable: Runnable) = runnable.run()
        override fun postToMainThread(runnable: Runnable) = runnable.run()
        override fun isMainThread() = true
    })

    @After
    fun stop() {
        // Clearing the delegate lets later tests fall back to the default executor.
        ArchTaskExecutor.getInstance().setDelegate(null)
        server.stop()
    }

    @Test
    fun aStagesCardsComeTypedInServerOrderWithTheFooter() {
        // For these stage arguments the server's answer holds three cards in a fixed order. The
        // first two decode into different card types, there is no further page, and a footer text
        // is present.
        val result = await(viewModel.fetchGenericCards("pregnant", "week", "12", "1", "baby", "0")).getValue()
        val feed = (result as Success<TrackerFeed2>).data!!
        assertEquals(listOf("Your baby this week", "Things to do", "Meet your baby"), feed.items.map { it.title })
        assertTrue(feed.items[0] is BasicCardData && feed.items[1] is BulletCardData)
        assertFalse(feed.hasNext)
        assertEquals("Shared from the pregnancy and baby tracker", feed.footerText)

        // The same feed type can also be fetched by a relative URL, which here yields a single
        // card.
        val byUrl = await(viewModel.fetchTrackerFeed("tracker/feed?type=baby")).getValue() as Success<TrackerFeed2>
        assertEquals(listOf("Your newborn"), byUrl.data!!.items.map { it.title })
    }

    @Test
    fun anUnreachableServerGivesAFailure() {
        // With the server stopped the request cannot connect, and the view model reports this as a
        // Failure value instead of leaving the LiveData empty, which await needs in order to
        // return.
        server.stop()
        assertTrue(await(viewModel.fetchTrackerFeed("tracker/feed")).getValue() is Failure)
    }
}
