/*
 * Checks paging in NotificationListViewModel against StubServer. With a session,
 * fetchNotificationsAfter("0") gives the newest notifications first, and a later id gives only
 * older ones. Without a session, the result is a Failure. The fetch helper attaches an observer to
 * the notifications LiveData before starting the fetch, then waits for the first value, so the
 * posted result can't be missed.
 */
package app.notifications

import com.dallenia.notifications.data.Notification
import com.dallenia.utils.network.ListResponse
import core.CoreApp
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import resource.Failure
import resource.Resource
import resource.Success
import server.StubServer
import testing.waitFor

@RunWith(RobolectricTestRunner::class)
class NotificationListViewModelTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = StubServer.start(8080).load(StubServer.DATA_DIR)
    private val viewModel = NotificationListViewModel()

    @After
    fun stop() = server.stop()

    private fun fetch(lastId: String): Resource<ListResponse<Notification>> {
        val seen = ArrayList<Resource<ListResponse<Notification>>>()
        viewModel.notifications.observeForever { seen.add(it) }
        viewModel.fetchNotificationsAfter(lastId)
        waitFor { seen.isNotEmpty() }
        // Only the first value posted after the call counts as the result.
        return seen[0]
    }

    @Test
    fun theListComesNewestFirstAndPagesOnFromTheLastIdSeen() {
        (app as CoreApp).setUserToken(server.newSession(JSONObject().put("id", 2)))
        // The first page holds ids 11, 10 and 9 in descending order, with a ribbon only on the
        // notification the server gave one.
        val first = (fetch("0") as Success<ListResponse<Notification>>).data.response!!
        assertEquals(listOf(11, 10, 9), first.map { it.id })
        assertEquals("Expert", first[0].ribbon!!.designation)
        assertTrue(first[1].ribbon == null)
    }

    @Test
    fun anOlderPageHoldsOnlyEarlierNotifications() {
        (app as CoreApp).setUserToken(server.newSession(JSONObject().put("id", 2)))
        // Paging from id 10 leaves only 9, so the id passed is exclusive: only notifications
        // strictly older than it come back.
        val older = (fetch("10") as Success<ListResponse<Notification>>).data.response!!
        assertEquals(listOf(9), older.map { it.id })
    }

    @Test
    fun withoutASessionTheListFails() {
        // No session is set, so the server's refusal reaches the observer as a Failure.
        assertTrue(fetch("0") is Failure)
    }
}
