/*
 * Checks LeaderboardViewModel against StubServer's data. A signed-in fetch of a period's board
 * gives the members in rank order along with the caller's own rank, and the displayName and
 * formatPoints extensions mask a blocked member. Without a session, the same fetch yields a
 * Failure. Each test gets its own server on port 8080 and a view model built over a
 * LeaderboardRepository.
 */
package app.leaderboard

import app.leaderboard2.displayName
import app.leaderboard2.formatPoints
import app.network.RetrofitFactory
import com.dallenia.leaderboard.models.LeaderBoardResponse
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
import testing.await

@RunWith(RobolectricTestRunner::class)
class LeaderboardViewModelTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = StubServer.start(8080).load(StubServer.DATA_DIR)
    private val viewModel = LeaderboardViewModel(LeaderboardRepository(RetrofitFactory.getRetrofit()))

    @After
    fun stop() = server.stop()

    @Test
    fun theLeaderboardOfAPeriodRanksMembersAndHidesBlockedOnes() {
        (app as CoreApp).setUserToken(server.newSession(JSONObject().put("id", 2).put("full_name", "Aisha Rahman")))
        val board = (await(viewModel.fetchLeaderboard("1", "last_7_days")) as Success<LeaderBoardResponse>).data
        assertEquals(listOf("Linh Nguyen", "Aisha Rahman", "Mia Tan", "Priya Nair"), board.leaderboards.map { it.fullname })
        // my_user.rank is a string; session user 2, Aisha Rahman, is second in the list above, so
        // it reads "2".
        assertEquals("2", board.my_user.rank)
        // The first-ranked member here is the blocked one: displayName returns the placeholder
        // passed in, and formatPoints shows xxx in place of a number.
        val blocked = board.leaderboards[0]
        assertEquals("Blocked user", blocked.displayName("Blocked user"))
        assertEquals("xxx points", blocked.formatPoints("points"))
        // An unblocked member keeps its count, so 95 is followed by the unit passed in.
        assertEquals("95 points", board.leaderboards[1].formatPoints("points"))
    }

    @Test
    fun withoutASessionTheLeaderboardFails() {
        // No setUserToken here, so the request goes out without a session.
        val result: Resource<LeaderBoardResponse> = await(viewModel.fetchLeaderboard("1", "all_time"))
        assertTrue(result is Failure)
    }
}
