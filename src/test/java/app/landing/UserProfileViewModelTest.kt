/*
 * Checks profile loading and following through UserProfileViewModel against the stub server.
 * profile() builds a new view model for each call, so each fetch returns what the server holds at
 * that moment.
 */
package app.landing

import android.util.ArrayMap
import core.CoreApp
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.StubServer
import testing.await

@RunWith(RobolectricTestRunner::class)
class UserProfileViewModelTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = StubServer.start(8080).load(StubServer.DATA_DIR)

    @After
    fun stop() = server.stop()

    private fun profile(id: String) =
        UserProfileViewModel().run {
            fetchUserProfile(ArrayMap<String, String?>().apply { put("whichUser", id) })
            // Waits for the result and unwraps it; throws if the result or any nested value is
            // null.
            await(getProfileResult()).take()!!.data!!.profile!!
        }

    @Test
    fun aUserFromTheServerIsShownAndFollowingThemCountsTheFollow() {
        (app as CoreApp).setUserToken(server.newSession(JSONObject().put("id", 9).put("full_name", "Mia Tan")))
        val user = profile("2")
        assertEquals("Aisha Rahman", user.fullName)
        assertEquals(0, user.isBlocked)
        // The two users differ in isBlocked, so the flag comes from the server's data for each
        // user.
        assertEquals(1, profile("3").isBlocked)

        val viewModel = UserProfileViewModel()
        // follow "1" asks to follow user 2.
        viewModel.followUser(ArrayMap<String, String?>().apply { put("followingId", "2"); put("follow", "1") })
        assertEquals(true, await(viewModel.getFollowResult())!!.isSuccess)
        // A fresh fetch shows the follow kept by the server: following is true and followCount is
        // 1.
        val followed = profile("2")
        assertEquals(true, followed.following)
        assertEquals(1, followed.followCount)
    }

    @Test
    fun aUserWhoIsNotThereGivesNoProfile() {
        (app as CoreApp).setUserToken(server.newSession(JSONObject().put("id", 9).put("full_name", "Mia Tan")))
        val viewModel = UserProfileViewModel()
        viewModel.fetchUserProfile(ArrayMap<String, String?>().apply { put("whichUser", "404") })
        // For an unknown user the result unwraps to null rather than to a profile.
        assertNull(await(viewModel.getProfileResult()).take())
    }
}
