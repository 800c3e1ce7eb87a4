/*
 * Fetches reward details from a stub server seeded from DATA_DIR, as member 7. Reward 11 returns a
 * Success wrapping a Response whose data is a RewardDetailResponse holding both the reward's
 * fields and the member's active points. An id the server does not have, 999, comes back as a
 * Failure rather than an Error.
 */
package rewards

import com.dallenia.utils.network.Response
import com.velvovan.rewards.data.dtos.RewardDetailResponse
import core.CoreApp
import kotlinx.coroutines.runBlocking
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

@RunWith(RobolectricTestRunner::class)
class RewardsRepositoryTest {
    private val server = StubServer.start(8080).load(StubServer.DATA_DIR)

    @After
    fun stop() = server.stop()

    @Test
    fun rewardDetailComesWithTheMembersPoints() {
        (RuntimeEnvironment.getApplication() as CoreApp).setUserToken(server.newSession(JSONObject().put("id", 7)))
        // runBlocking waits for the suspend call so the result can be checked on the test thread.
        val result = runBlocking { RewardsRepository().fetchRewardDetails(11) }
        // Unwrapped in two steps, Success to Response and Response to RewardDetailResponse, and
        // any other shape fails a cast.
        val detail = ((result as Success<*>).data as Response<*>).data as RewardDetailResponse
        assertEquals("Baby wipes voucher", detail.rewardDetail?.title)
        // Points come back as strings while currentStatus is a number.
        assertEquals("100", detail.rewardDetail?.pointsRequired)
        assertEquals(1, detail.rewardDetail?.currentStatus)
        // activePoints sits in the rewards part beside the reward detail and gives the member's
        // points.
        assertEquals("120", detail.rewards?.activePoints)
    }

    @Test
    fun aRewardTheServerDoesNotHaveGivesAFailure() {
        (RuntimeEnvironment.getApplication() as CoreApp).setUserToken(server.newSession(JSONObject().put("id", 7)))
        assertTrue(runBlocking { RewardsRepository().fetchRewardDetails(999) } is Failure)
    }
}
