/*
 * Runs PostDetailsRepository against a stub server through the life of one answer on question 12
 * and its comment. The answer is added, edited, commented on and listed, then deleted first by
 * another member and then by its writer. The server is started without DATA_DIR, so the one answer
 * added here is the only one listed. signIn swaps the session on CoreApp, which the delete steps
 * rely on to act as a different member.
 */
package postdetails.repository

import core.CoreApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import resource.Error
import resource.Success
import server.StubServer

@RunWith(RobolectricTestRunner::class)
class PostDetailsRepositoryTest {

    private val server = StubServer.start(8080)
    private val app = RuntimeEnvironment.getApplication() as CoreApp
    private val repository = PostDetailsRepository()

    @After
    fun stop() = server.stop()

    /**
     * Each call starts a new server session with this id and full name and makes it the app's
     * token.
     */
    private fun signIn(id: Int) = app.setUserToken(server.newSession(JSONObject().put("id", id).put("full_name", "Member $id")))

    /**
     * Fetches page 1 of question 12's answers; the cast and !! fail the test if the call is not a
     * Success or carries no replies.
     */
    private fun answers() = runBlocking(Dispatchers.IO) {
        (repository.returnOnFetchFirstLevelReplies(hashMapOf("questionId" to "12", "page" to "1")) as Success).data.data!!.replies!!
    }

    @Test
    fun answersAndTheirCommentsAreAddedEditedListedAndRemovedByTheirWriter() = runBlocking(Dispatchers.IO) {
        signIn(7)
        // false creates a new answer; the call with true further down edits it by answerId.
        val added = repository.addEditFirstLevelReply(false, hashMapOf("questionId" to "12", "message" to "Try a warm bath", "anonymous" to "0"))
        // The new answer's id is read from the first reply in the response and reused, as a
        // string, for edit, comment and delete.
        val answerId = (added as Success).data.data!!.replies!![0].id
        repository.addEditFirstLevelReply(true, hashMapOf("answerId" to answerId.toString(), "message" to "Try a warm bath first"))
        // anonymous "1" is what shows up as anonStatus 1 in the listing below.
        val comment = repository.addSecondLevelReply(hashMapOf("replyId" to answerId.toString(), "message" to "Thanks!", "anonymous" to "1"))
        assertEquals("Thanks!", (comment as Success).data.data!!.comments!![0].message)

        val listed = answers().single()
        assertEquals("Try a warm bath first", listed.message)
        // commentCount counts the single comment added.
        assertEquals(1, listed.commentCount)
        assertEquals("Thanks!", listed.levelTwoReply!![0].message)
        assertEquals(1, listed.levelTwoReply!![0].anonStatus)

        signIn(8)
        // Member 8 did not write the answer, so delete is an Error and the answer stays.
        assertTrue(repository.deleteFirstLevelReply(hashMapOf("answerId" to answerId.toString())) is Error)
        signIn(7)
        assertTrue(repository.deleteFirstLevelReply(hashMapOf("answerId" to answerId.toString())) is Success)
        // The writer's delete removes the answer, and its comment list comes back empty as well.
        assertEquals(0, answers().size)
        val comments = repository.fetchSecondLevelReplies(hashMapOf("replyId" to answerId.toString()))
        assertEquals(0, (comments as Success).data.data!!.comments!!.size)
    }
}
