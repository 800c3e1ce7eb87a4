/*
 * Runs CommunityViewModel against StubServer, signed in with a fresh session per test. The first
 * test asks a question in topic 11 and edits it through the same submit call, passing the
 * question's id and the editing flag. The topic's feed must then list the edited title first,
 * followed by a question from the server's data. The second test joins topic 11 and fetches the
 * topic list. The list must mark the membership, and the topic must be written to the Room
 * database with the same flag.
 */
package app.community.repository

import app.feed.response.FeedResponseHandler
import app.feed.response.PostFeedResponse
import app.util.storage.DatabaseProvider
import com.dallenia.community.data.dtos.ParentTownTopics
import com.dallenia.community.data.models.feed.ParentFeed
import com.dallenia.utils.network.Response
import core.CoreApp
import entity.TopicEntity
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import resource.Success
import server.StubServer
import java.util.concurrent.Executors
import testing.await

@RunWith(RobolectricTestRunner::class)
class CommunityViewModelTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = StubServer.start(8080).load(StubServer.DATA_DIR)

    @After
    fun stop() = server.stop()

    /**
     * Opens a session on the server for the given user id and sets its token on the app, so later
     * requests are made as that user.
     */
    private fun signIn(id: Int) =
        (app as CoreApp).setUserToken(server.newSession(JSONObject().put("id", id).put("full_name", "Mia Tan")))

    /**
     * Submits the fields as a new question or, with editing, an edited one, and returns the posted
     * feed item; a non-Success result fails at the cast.
     */
    private fun ask(viewModel: CommunityViewModel, fields: Map<String, String>, editing: Boolean = false): ParentFeed {
        val result = await(viewModel.submitPost(editing, HashMap(fields)))
        return (result as Success<PostFeedResponse>).data.feed!!
    }

    @Test
    fun anAskedQuestionComesBackAndShowsInItsTopicFeed() {
        signIn(7)
        val viewModel = CommunityViewModel(app)
        val asked = ask(viewModel, mapOf("title" to "When does morning sickness end?", "message" to "Week 10 here", "groupId" to "11"))
        assertEquals("When does morning sickness end?", asked.topic!!.title)

        // Editing sends questionId with the new title and must keep the same topic id, so the edit
        // replaces the question rather than adding one.
        val edited = ask(viewModel, mapOf("questionId" to asked.topic!!.id.toString(), "title" to "When did morning sickness end for you?", "groupId" to "11"), editing = true)
        assertEquals(asked.topic!!.id, edited.topic!!.id)

        // The feed fetched for the "pregnancy" slug must report group name Pregnancy and hold the
        // question posted with groupId 11.
        val feed = (await(viewModel.getGroupFeed(null, "pregnancy", "1")).getValue() as Success<FeedResponseHandler>).data
        assertEquals("Pregnancy", feed.group!!.name)
        // the edited question first, then community.json's of the topic
        assertEquals(listOf("When did morning sickness end for you?", "How did you ease back pain in the third trimester?"), feed.feeds.map { (it as ParentFeed).topic!!.title })
    }

    @Test
    fun theTopicsFetchedAreStoredAndTheirJoiningKept() {
        signIn(8)
        val viewModel = CommunityViewModel(app)
        // Joining must succeed before the fetch, since the fetched list is expected to show member
        // 1 for topic 11.
        assertTrue(await(viewModel.setGroupMembership(true, "11")).getValue() is Success<*>)

        // The second argument is the endpoint path the topics are fetched from.
        val result = await(viewModel.getTopics(hashMapOf("page" to "1"), "groups/find")).getValue()
        val groups = ((result as Success<*>).data as Response<ParentTownTopics>).data!!.groups!!
        assertEquals(1, groups.first { it.id == 11 }.member)
        // Room keeps its queries off the main thread.
        val stored = Executors.newSingleThreadExecutor().submit<TopicEntity?> {
            DatabaseProvider.buildDatabase(app).topicDao().getTopic(11)
        }.get()
        assertNotNull(stored)
        // The stored topic field must be 1, matching the membership the server reported for topic
        // 11.
        assertEquals(1, stored!!.topic)
    }
}
