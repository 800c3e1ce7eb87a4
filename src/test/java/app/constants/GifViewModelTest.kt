/*
 * Pages and searches GIFs through a GifViewModel configured with a limit of 3, against StubServer.
 * Trending results arrive three at a time, and the first page's next position fetches the rest,
 * ending with an empty next. A search for "baby" returns the matching titles in the server's
 * order.
 */
package app.constants

import androidx.lifecycle.LiveData
import com.alrato.data.GifsResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import resource.Resource
import resource.Success
import server.StubServer
import testing.waitFor

@RunWith(RobolectricTestRunner::class)
class GifViewModelTest {
    private val server = StubServer.start(8080).load(StubServer.DATA_DIR)
    private val viewModel = GifViewModel.create(
        GifConfig.Builder().setApiKey("key").setLocale("en").setContentFilter("minimal").setMediaFilter("all")
            .setStickers("off").setLimit(3).build()
    )

    @After
    fun stop() = server.stop()

    /**
     * Waits until the LiveData holds a value; that value must be Success, or the cast fails.
     */
    private fun await(data: LiveData<Resource<GifsResponse>>?): GifsResponse {
        waitFor { data!!.value != null }
        return (data!!.value as Success<GifsResponse>).data
    }

    @Test
    fun trendingGifsArePagedFromTheNextPosition() {
        // A null position asks for the first page.
        val first = await(viewModel.loadGifsPage(null))
        assertEquals(listOf("g1", "g2", "g3"), first.results!!.map { it.id })
        // Passing first.next continues after g3, leaving only g4 and an empty next.
        val second = await(viewModel.loadGifsPage(first.next))
        assertEquals(listOf("g4"), second.results!!.map { it.id })
        assertEquals("", second.next)
    }

    @Test
    fun aSearchFindsTheGifsWhoseTitleOrTagsHoldIt() {
        val found = await(viewModel.searchGifs("baby", null))
        assertEquals(listOf("Sleepy baby", "Baby laughing"), found.results!!.map { it.title })
        assertEquals(220, found.results!![1].medias!![0].gif!!.width)
    }
}
