/*
 * Opens the topics list through the community router with member 1 signed in, and checks its four
 * groups, following a topic from it, and opening a topic's page. The openedAndShown helper repeats
 * the sign-in and routing and also makes the activity visible, which the tests that find or tap
 * texts in the window rely on. The follow is checked through the interests stored in the prefs,
 * and the tap through the topic page built from the intent it started.
 */
package com.dallenia.community.ui

import androidx.fragment.app.FragmentActivity
import app.community.rows.TopicSelectItem
import app.navigation.CommunityRouter
import com.velvovan.app.R
import core.CoreApp
import org.json.JSONObject
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StubServer
import testing.findText
import testing.tapText
import testing.texts
import testing.waitFor
import app.prefs.TickledPrefs

@RunWith(RobolectricTestRunner::class)
class TopicsListActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = StubServer.start(8080).load(StubServer.DATA_DIR)

    @After
    fun stop() = server.stop()

    @Test
    fun theTopicsLinkListsTheTopicGroupsToFollow() {
        (app as CoreApp).setUserToken(server.newSession(JSONObject().put("id", 1)))
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The null and false arguments are passed as they stand, and the started intent is then
        // taken from the host's shadow.
        CommunityRouter.openTopicList(host, null, false)
        val activity = Robolectric.buildActivity(TopicsListActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // The list fragment is found in R.id.container, and its items are compared by group name
        // as a list, so their order matters.
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.container) as TopicsListFragment
        // community.json's four groups
        waitFor { fragment.viewModel.getItems().filterIsInstance<TopicSelectItem>().map { it.group?.name } == listOf("Pregnancy", "Breastfeeding", "Baby sleep", "Toddler food") }
    }

    /** The topics list (30) opened by its link, signed in, and shown. */
    private fun openedAndShown(): TopicsListActivity {
        (app as CoreApp).setUserToken(server.newSession(JSONObject().put("id", 1)))
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        CommunityRouter.openTopicList(host, null, false)
        // visible() attaches the window, so views can be found and clicked in it.
        return Robolectric.buildActivity(TopicsListActivity::class.java, shadowOf(host).nextStartedActivity).setup().visible().get()
    }

    /** Following a topic from the list joins its group (the server's answer comes back on the main thread). */
    @Test
    fun followingATopicOfTheListAddsItToTheMembersInterests() {
        val activity = openedAndShown()
        // The first Follow text found is clicked, and the check below expects it to belong to
        // Pregnancy, the first group.
        waitFor { findText(activity.window.decorView, "Follow") != null }
        findText(activity.window.decorView, "Follow")!!.performClick()
        // orEmpty treats missing interests as empty, so the wait keeps polling until the follow is
        // stored rather than failing on null.
        waitFor { TickledPrefs.getUserInterests(app).orEmpty().contains("Pregnancy") }
    }

    /** A tap on a topic's row opens that topic's page (47) with its questions. */
    @Test
    fun aTapOnATopicsRowOpensItsPage() {
        val activity = openedAndShown()
        waitFor { findText(activity.window.decorView, "Pregnancy") != null }
        // Taps the view that shows this text.
        tapText(activity.window.decorView, "Pregnancy")
        // The topic page is built from the intent the tap started.
        val topic = Robolectric.buildActivity(CommunityTopicActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        waitFor { texts(topic.window.decorView).contains("How did you ease back pain in the third trimester?") }
    }
}
