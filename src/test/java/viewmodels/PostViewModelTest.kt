/*
 * Checks that a reply added through PostViewModel shows up when the replies to the same question
 * are loaded. The StubServer starts on port 8080 without loading its data directory, so question
 * 31 has only the reply this test posts. The user token on CoreApp comes from a session the server
 * creates for member id 5.
 */
package viewmodels

import core.CoreApp
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import resource.Success
import server.StubServer
import testing.waitFor

@RunWith(RobolectricTestRunner::class)
class PostViewModelTest {

    private val server = StubServer.start(8080)
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun stop() = server.stop()

    @Test
    fun aReplySentFromThePostsScreenIsListedWithThePostsReplies() {
        (app as CoreApp).setUserToken(server.newSession(JSONObject().put("id", 5).put("full_name", "Member 5")))
        val model = PostViewModel()
        // The reply is sent for question 31 with anonymous set to "0", so it is posted under the
        // session's user.
        model.addEditReply(false, hashMapOf("questionId" to "31", "message" to "Rock her gently", "anonymous" to "0"))
        waitFor { model.getAddReplyLiveData().value != null }
        val added = model.getAddReplyLiveData().value!!.getContentIfNotHandled()
        assertTrue(added is Success)

        // Loads question 31's replies with 0 and an empty string as the remaining arguments.
        model.loadReplies(app, 31, 0, "")
        waitFor { model.getRepliesLiveData().value != null }
        // single() also checks that exactly one reply exists.
        val replies = (model.getRepliesLiveData().value!!.getContentIfNotHandled() as Success).data.getData()!!.replies!!
        assertEquals("Rock her gently", replies.single().message)
    }
}
