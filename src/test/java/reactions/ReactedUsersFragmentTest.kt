/*
 * Signs in as member 1, Mia Tan, and reacts "love" to question 5 through CommunityViewModel. It
 * then opens LikeListActivity with the bundle a post card uses and waits until the member's name
 * appears anywhere in its window. The reaction must succeed first, as the list is read back from
 * the stub server.
 */
package reactions

import android.content.Intent
import android.os.Bundle
import app.community.repository.CommunityViewModel
import com.dallenia.community.ui.LikeListActivity
import core.CoreApp
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import resource.Success
import server.StubServer
import testing.await
import testing.texts
import testing.waitFor

@RunWith(RobolectricTestRunner::class)
class ReactedUsersFragmentTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = StubServer.start(8080).load(StubServer.DATA_DIR)

    @After
    fun stop() = server.stop()

    @Test
    fun thePostsWhoReactedListShowsTheMembersWhoReacted() {
        (app as CoreApp).setUserToken(server.newSession(JSONObject().put("id", 1).put("full_name", "Mia Tan")))
        // await blocks until the LiveData holds a value, and the assert stops the test if the
        // reaction was not a Success.
        assertTrue(await(CommunityViewModel(app).reactToQuestion(true, "love", "5")).getValue() is Success<*>)

        // As a post card's reaction count opens it.
        val bundle = Bundle().apply { putString("questionId", "5"); putString("like_list_source", "post") }
        // The bundle travels inside the intent under like_list_bundle, holding the question id and
        // post as the source.
        val intent = Intent(app, LikeListActivity::class.java).putExtra("like_list_bundle", bundle)
        val activity = Robolectric.buildActivity(LikeListActivity::class.java, intent).setup().get()
        // The name is searched for among the texts under the decor view, so it may sit in any
        // child view; the loop ends once it shows up.
        waitFor { texts(activity.window.decorView).contains("Mia Tan") }
    }
}
