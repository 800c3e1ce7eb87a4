/*
 * Calls TopicEndPoint through Retrofit against the stub server and blocks on each RxJava result
 * with blockingFirst. The server listens on the port of the app's base_url, so the endpoint
 * reaches it without changes. One test checks the groups suggested from a question's words. The
 * other checks that joining needs a session and that membership shows in later searches until the
 * group is left.
 */
package com.dallenia.community.endpoints

import app.network.RetrofitFactory
import com.velvovan.app.R
import core.CoreApp
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.HttpException
import server.StubServer
import java.net.URI

/** The topic groups of the ask-question screen and the topic list, through the app's Retrofit endpoint. */
@RunWith(RobolectricTestRunner::class)
class TopicEndPointTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = StubServer.start(URI(app.getString(R.string.base_url)).port).load(StubServer.DATA_DIR)
    /**
     * lazy builds the endpoint on its first use inside a test.
     */
    private val topics by lazy { RetrofitFactory.getRetrofit().create(TopicEndPoint::class.java) }

    @After
    fun stop() = server.stop()

    @Test
    fun aQuestionIsOfferedTheGroupsItsWordsName() {
        val params = hashMapOf("title" to "When will my baby sleep?", "message" to "Every night feeding takes hours")
        val groups = topics.fetchQuestionsTopicList(params).blockingFirst().data.suggestedGroups!!
        assertEquals(listOf("Breastfeeding", "Baby sleep"), groups.map { it.name })
        // A title that names none of the groups gets an empty list rather than null.
        assertTrue(topics.fetchQuestionsTopicList(hashMapOf("title" to "Hello")).blockingFirst().data.suggestedGroups!!.isEmpty())
    }

    @Test
    fun joiningAGroupNeedsASessionAndIsKeptForTheAccount() {
        val join = hashMapOf("group_id" to "13")
        // Without a session, the join fails with HTTP 401; runCatching keeps the HttpException so
        // its code can be read.
        assertEquals(401, runCatching { topics.joinGroup(join).blockingFirst() }.exceptionOrNull().let { (it as HttpException).code() })

        (app as CoreApp).setUserToken(server.newSession(JSONObject().put("id", "7")))
        // The same request, sent after a session token was set, now goes through.
        topics.joinGroup(join).blockingFirst()
        val found = topics.returnOnFetchAllTopicList(hashMapOf("q" to "sleep")).blockingFirst().data.groups!!
        // Each group is paired as id to member; 13 to 1 means the searched group 13 is counted as
        // joined.
        assertEquals(listOf(13 to 1), found.map { it.id to it.member })

        topics.leaveGroup(join).blockingFirst()
        // After leaving, the same search gives member 0.
        assertEquals(0, topics.returnOnFetchAllTopicList(hashMapOf("q" to "sleep")).blockingFirst().data.groups!![0].member)
    }
}
