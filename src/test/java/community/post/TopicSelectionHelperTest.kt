/*
 * Drives the follow-topic dialog against the local stub server and checks that confirming it
 * finishes the host screen with the followed topic as its result. A session is set on the app
 * before the dialog opens. The main looper is then idled so the dialog fragment has a view.
 * waitFor polls because the follow request and the finish do not complete within the click itself.
 */
package community.post

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.community.repository.CommunityViewModel2
import com.dallenia.profile.data.dtos.ParentTownGroup
import com.velvovan.app.R
import core.CoreApp
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StubServer
import testing.waitFor

@RunWith(RobolectricTestRunner::class)
class TopicSelectionHelperTest {
    private val server = StubServer.start(8080).load(StubServer.DATA_DIR)

    @After
    fun stop() = server.stop()

    @Test
    fun followingTheTopicAskedAboutReturnsItToTheAskScreen() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        (activity.application as CoreApp).setUserToken(server.newSession(JSONObject().put("id", 12).put("full_name", "Mia Tan")))
        val group = ParentTownGroup(11, 0, 0, "topic", "Pregnancy", null, null, "pregnancy", 0, null, null, null, "", null)
        val helper = TopicSelectionHelper(CommunityViewModel2(activity.application))
        helper.showFollowDialog(activity, activity, group)
        // Runs the pending main-thread work so the dialog fragment's view exists before
        // requireView is called on it.
        shadowOf(Looper.getMainLooper()).idle()

        helper.dialogFragment.requireView().findViewById<View>(R.id.button_primary).performClick()
        waitFor { activity.isFinishing }
        assertTrue(activity.isFinishing)
        val result = shadowOf(activity)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        // The result intent carries the group as a Parcelable under selected_topic, and only its
        // name is compared.
        assertEquals("Pregnancy", result.resultIntent.getParcelableExtra<ParentTownGroup>("selected_topic")!!.name)
    }
}
