/*
 * Drives the CommunityViewModel2 calls the ask form makes, against StubServer on port 8080 loaded
 * from its data directory. A session is opened for a user and its token set on the app before the
 * view model is built. Trending hashtags, hashtag lookup by prefix and link previews are then
 * awaited and read from their Success results. A link the server has no data for must yield a
 * result that is not Success.
 */
package app.community.repository

import android.app.Application
import com.dallenia.community.data.dtos.HashTagResponse
import com.dallenia.community.data.dtos.ParentTownPreviewUrl
import com.dallenia.utils.network.Response
import core.CoreApp
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import resource.Resource
import resource.Success
import server.StubServer
import testing.await

/** What the ask form (PostQuestionFragment) asks of CommunityViewModel2 while a question is written. */
@RunWith(RobolectricTestRunner::class)
class AskFormHelpersTest {
    private val app = RuntimeEnvironment.getApplication() as Application
    /**
     * Each test instance starts the server on port 8080 and stop() shuts it after each test, so
     * the port is free for the next instance.
     */
    private val server = StubServer.start(8080).load(StubServer.DATA_DIR)

    @After
    fun stop() = server.stop()

    /**
     * Unwraps Success, the response and the hashtag list, failing with a cast or null error if any
     * layer is missing; the list order is kept.
     */
    private fun labels(result: Resource<Response<HashTagResponse>>) =
        (result as Success<Response<HashTagResponse>>).data.data!!.hashTags!!.map { it!!.label }

    @Test
    fun hashtagsAreSuggestedAndLinksPreviewed() {
        (app as CoreApp).setUserToken(server.newSession(JSONObject().put("id", 7).put("full_name", "Mia Tan")))
        val viewModel = CommunityViewModel2(app)

        assertEquals(listOf("#teething", "#sleeptraining", "#firsttrimester"), labels(await(viewModel.getTrendingHashTags()).getValue()))
        // The prefix "#todd" matches exactly one hashtag here, "#toddlertantrums".
        assertEquals(listOf("#toddlertantrums"), labels(await(viewModel.getHashTagDetails("#todd")).getValue()))

        val preview = await(viewModel.getParentTownPreviewUrl("https://youtube.com/watch?v=abc")).getValue()
        val link = (preview as Success<Response<ParentTownPreviewUrl>>).data.data!!
        assertEquals("video", link.type)
        assertEquals("Baby sleep routines", link.previewLinkData!!.title)
        // A link the stand-in knows nothing of is refused, and the form drops the embed.
        assertTrue(await(viewModel.getParentTownPreviewUrl("https://unknown.example/x")).getValue() !is Success<*>)
    }
}
