/*
 * Checks that fetching the kids snippet info for 3 publishes the stub server's snippet cards
 * through the view model's result LiveData. The fetch is asynchronous, so the test polls until a
 * value arrives. It then unwraps the value to a Success holding a Response, which is an unchecked
 * cast.
 */
package app.tracker

import com.dallenia.checklist.data.models.SnippetCardResponse
import com.dallenia.utils.network.Response
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import resource.Success
import server.StubServer
import testing.waitFor

@RunWith(RobolectricTestRunner::class)
class TrackerProfileViewModelTest {
    private val server = StubServer.start(8080).load(StubServer.DATA_DIR)

    @After
    fun stop() = server.stop()

    @Suppress("UNCHECKED_CAST")
    @Test
    fun aKidsSnippetInfoIsTheBabyTrackersSnippetCards() {
        val viewModel = TrackerProfileViewModel()
        viewModel.fetchKidsSnippetInfo(3)
        waitFor { viewModel.getSnippetResult().value != null }
        val response = (viewModel.getSnippetResult().value!!.value as Success<*>).data as Response<SnippetCardResponse>
        // The stub data holds two cards whose visible weeks are "Week 1" and "Week 2", in that
        // order.
        assertEquals(listOf("Week 1", "Week 2"), response.data!!.snippetCards!!.map { it.visibleWeek })
    }
}
