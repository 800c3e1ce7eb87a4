/*
 * Loads page 1 of the community feed through CommunityNetworkRepository from StubServer. It checks
 * that the feed keeps the server's order of item types: a question first, carrying its reason, and
 * a booth second, carrying its visible time. The casts at indexes 0 and 1 depend on that order.
 */
package app.community.repository

import app.feed.response.FeedResponseHandler
import com.dallenia.community.data.models.feed.PrivaRioFeed
import com.dallenia.community.data.models.feed.ParentFeed
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import resource.Success
import server.StubServer
import testing.await

@RunWith(RobolectricTestRunner::class)
class CommunityNetworkRepositoryTest {

    private val server = StubServer.start(8080).load(StubServer.DATA_DIR)

    @After
    fun stop() = server.stop()

    @Test
    fun theCommunityFeedIsLoadedFromTheServerInItsOrder() {
        // The map is the query sent to the server; only the page is given.
        val live = CommunityNetworkRepository().loadCommunityFeed(hashMapOf("page" to "1"))
        val feed = (await(live).getValue() as Success<FeedResponseHandler>).data
        assertTrue(feed.status)
        assertEquals(listOf("question", "booth", "question", "poll", "poll"), feed.feeds.map { it.type() })
        assertEquals("Popular in Pregnancy", (feed.feeds[0] as ParentFeed).reason)
        assertEquals("2h", (feed.feeds[1] as PrivaRioFeed).visibleTime)
    }
}
