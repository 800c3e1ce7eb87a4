/*
 * Drives the credit history, poll and campaign calls of VIPInteractorViewModel against a stub
 * server seeded from DATA_DIR, as member 4. Each LiveData result is unwrapped with await. ok()
 * casts the result to Success, so an Error or Failure ends the test with a ClassCastException. In
 * these tests, a server that cannot be reached gives a Failure, while a request the server
 * rejects, such as campaign 99, gives an Error.
 */
package repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import core.CoreApp
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import resource.Error
import resource.Failure
import resource.Resource
import resource.Success
import server.StubServer
import testing.await

@RunWith(RobolectricTestRunner::class)
class VIPInteractorViewModelTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = StubServer.start(8080).load(StubServer.DATA_DIR)
    private val viewModel = VIPInteractorViewModel(SavedStateHandle())

    @After
    fun stop() = server.stop()

    /**
     * await waits for the LiveData's first value, and .data takes the payload out of the Success.
     */
    private fun <T> ok(data: LiveData<Resource<T>>): T = (await(data) as Success<T>).data

    private fun signIn() = (app as CoreApp).setUserToken(server.newSession(JSONObject().put("id", 4)))

    @Test
    fun creditHistoryListsTheTypeAskedWithTheBalance() {
        signIn()
        // Page 1 of the earned history carries the balance, 110, and two entries whose sources
        // come from the seeded data.
        val earned = ok(viewModel.returnVipCreditHistoryData("earned", 1, false)).data
        assertEquals(110, earned.vipCreditBalance)
        assertEquals(listOf("Campaign: Baby wipes review", "Panel: Feeding habits survey"), earned.vipCreditHistoryList!!.map { it.creditSource })
        val redeemed = ok(viewModel.returnVipCreditHistoryData("redeemed", 1, false)).data
        // Redeemed entries give their value as strings, here a single "50".
        assertEquals(listOf("50"), redeemed.vipCreditHistoryList!!.map { it.value })
    }

    @Test
    fun aCreditHistoryRequestThatCannotReachTheServerEndsInAFailure() {
        // With the server stopped first, the request cannot connect.
        server.stop()
        assertTrue(await(viewModel.returnVipCreditHistoryData("earned", 1, false)) is Failure)
    }

    @Test
    fun anAnsweredPollCountsAsCompleted() {
        signIn()
        // Submitting poll 101 marks it answered, so the list then shows status 1 for it and 0 for
        // the other poll, with completedPolls 1.
        assertEquals(true, ok(viewModel.vipPollSubmission("101", 1)).data.submitted)
        val polls = ok(viewModel.fetchVipPollList(1)).data.pollList!!
        assertEquals(listOf(1, 0), polls.map { it.status })
        assertEquals(1, polls[0].completedPolls)
    }

    @Test
    fun applyingTwiceSaysSoAndAnUnknownCampaignIsAnError() {
        signIn()
        // The first apply to campaign 7 gets the confirmation text, and a second apply still
        // succeeds but with a message starting "You have already".
        val first = ok(viewModel.campaignApply("7"))
        assertEquals("You have applied. We will let you know when you are selected.", first.response!!.message)
        assertTrue(ok(viewModel.campaignApply("7")).response!!.message!!.startsWith("You have already"))
        val unknown: Resource<*> = await(viewModel.campaignApply("99"))
        assertTrue(unknown is Error)
    }
}
