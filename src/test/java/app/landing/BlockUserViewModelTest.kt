/*
 * Checks block and unblock requests made through BlockUserViewModel against the stub server, and
 * reads the blocked list back through CommunityViewModel. A new server is started for each test
 * instance and stopped after each test.
 */
package app.landing

import app.community.repository.CommunityViewModel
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
import resource.Success
import server.StubServer
import testing.await

@RunWith(RobolectricTestRunner::class)
class BlockUserViewModelTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = StubServer.start(8080).load(StubServer.DATA_DIR)

    @After
    fun stop() = server.stop()

    /**
     * Fetches page 1 of blocked users and maps it to ids; it throws if the result is not a Success
     * or any nested value is null.
     */
    private fun blockedIds() = (await(CommunityViewModel(app).getBlockedUsers(1)).value as Success).data.data!!.userList!!.map { it.id }

    @Test
    fun aBlockOrUnblockChangesTheBlockedListAndComesBackWithWhatWasSent() {
        (app as CoreApp).setUserToken(server.newSession(JSONObject().put("id", 9).put("full_name", "Mia Tan")))
        // The signed-in user starts with user 3 blocked.
        assertEquals(listOf(3), blockedIds())

        val viewModel = BlockUserViewModel()
        viewModel.updateBlockStatus("profile", 2, 1, null)
        // The result pairs the outcome with the parameters that were sent, all as strings.
        val (blocked, sent) = await(viewModel.getBlockResult()).value
        assertTrue(blocked is Success)
        assertEquals(mapOf("entity" to "profile", "entity_id" to "2", "status" to "1"), sent)

        // Cleared so that await waits for the next result instead of returning the previous one.
        viewModel.getBlockResult().value = null
        viewModel.updateBlockStatus("profile", 3, 0, null)
        assertTrue(await(viewModel.getBlockResult()).value.first is Success)
        // After blocking 2 and unblocking 3, only 2 remains.
        assertEquals(listOf(2), blockedIds())
    }

    @Test
    fun blockingAUserWhoIsNotThereFails() {
        (app as CoreApp).setUserToken(server.newSession(JSONObject().put("id", 9).put("full_name", "Mia Tan")))
        val viewModel = BlockUserViewModel()
        // The server has no user 404, so the outcome is a Failure.
        viewModel.updateBlockStatus("profile", 404, 1, null)
        assertTrue(await(viewModel.getBlockResult()).value.first is Failure)
    }
}
