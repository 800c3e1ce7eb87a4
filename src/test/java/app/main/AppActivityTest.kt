package app.main

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.viewpager2.widget.ViewPager2
import app.community.repository.CommunityViewModel
import app.prefs.TickledPrefs
import core.CoreApp
import com.dallenia.community.ui.PostDetailsActivity
import com.dallenia.loginsignupv2.ui.LoginSignUpActivity
import com.velvovan.app.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.json.JSONObject
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import server.StubServer
import testing.answerOnTheMainThread
import testing.await
import testing.tapText
import testing.texts
import testing.waitFor

@RunWith(RobolectricTestRunner::class)
class AppActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = StubServer.start(8080).load(StubServer.DATA_DIR)

    @After
    fun stop() = server.stop()

    private fun signIn() = (app as CoreApp).setUserToken(server.newSession(JSONObject().put("email", "parent@example.com")))

    @Test
    fun withoutASessionTheLauncherHandsOverToLogin() {
        val home = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        assertTrue(home.isFinishing)
        assertEquals(LoginSignUpActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }

    /**
     * The home is the community feed: its "For you" tab (the server's default feed filter) shows
     * the home tools, the ask widget, the questions (one asked first) and the poll; a tap on a
     * question opens its page.
     */
    @Test
    @Config(qualifiers = "h2000dp")
    fun withASessionTheHomeShowsTheForYouFeed() {
        signIn()
        // A later start: the config's wheel version is known, so its answer doesn't clear the
        // stored home tools (fetchWheelAndRewards) that the feed's tool row reads.
        TickledPrefs.setWv(app, 1)
        answerOnTheMainThread()
        await(CommunityViewModel(app).submitPost(false, hashMapOf("title" to "When does morning sickness end?", "groupId" to "11")))
        val home = Robolectric.buildActivity(AppActivity::class.java).setup().visible().get()
        val root = home.window.decorView
        waitFor { texts(root).containsAll(listOf("Cloth or disposable diapers?", "How did you ease back pain in the third trimester?")) }
        // A question asked comes first.
        assertTrue(texts(root).indexOf("When does morning sickness end?") in 0 until texts(root).indexOf("How did you ease back pain in the third trimester?"))
        // The four home tools the server sent, and the "more" tile the repository puts after them.
        assertTrue(texts(root).toString(), texts(root).containsAll(listOf("For you", "Polls", "Ask a question", "Tracker", "Checklists", "Kick counter", "Recipes", "More")))
        tapText(root, "How did you ease back pain in the third trimester?")
        val started = generateSequence { shadowOf(app).nextStartedActivity }.toList()
        assertTrue(started.any { it.component?.className == PostDetailsActivity::class.java.name })
    }

    /** On a first start the config's new wheel version clears the stored home tools; the feed's tool row shows them once fetched again. */
    @Test
    @Config(qualifiers = "h2000dp")
    fun onAFirstStartTheHomeShowsTheToolRow() {
        signIn()
        val root = Robolectric.buildActivity(AppActivity::class.java).setup().get().window.decorView
        waitFor { texts(root).contains("Ask a question") }
        assertTrue(texts(root).toString(), texts(root).containsAll(listOf("Tracker", "Checklists", "Kick counter", "Recipes", "More")))
    }

    @Test
    fun aTabBroadcastOpensThatTab() {
        signIn()
        Robolectric.buildActivity(AppActivity::class.java).setup()
        app.sendBroadcast(Intent("tracker").setPackage(app.packageName))
        shadowOf(Looper.getMainLooper()).idle()
        val started = generateSequence { shadowOf(app).nextStartedActivity }.toList()
        assertTrue(started.any { it.component?.className == "com.dallenia.tracker.ui.TrackerActivity" })
    }

    /** The "poll" broadcast (the poll tool) shows the home's Polls tab; "unanswered_tab", with no such tab sent, opens its list. */
    @Test
    @Config(qualifiers = "h2000dp")
    fun theFeedBroadcastsSelectTheHomesTabOfThatFeed() {
        signIn()
        val home = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        waitFor { home.findViewById<ViewPager2>(R.id.community_pager)?.adapter?.itemCount == 2 }
        app.sendBroadcast(Intent("poll").setPackage(app.packageName))
        // The Polls tab's feed: the polls alone.
        waitFor { texts(home.window.decorView).let { it.contains("Which first food did your baby like best?") && "How did you ease back pain in the third trimester?" !in it } }
        assertEquals(1, home.findViewById<ViewPager2>(R.id.community_pager).currentItem)
        assertNull(shadowOf(app).nextStartedActivity)
        app.sendBroadcast(Intent("unanswered_tab").setPackage(app.packageName))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals((app as CoreApp).createIntent(24).component, shadowOf(app).nextStartedActivity.component)
    }

    /** The feed's own rows open what they name: the ask widget the ask form (9), the baby card the add-kid form (31), a tool its screen. */
    @Test
    @Config(qualifiers = "h2000dp")
    fun theHomeFeedsRowsOpenTheirScreens() {
        signIn()
        TickledPrefs.setWv(app, 1)
        val root = Robolectric.buildActivity(AppActivity::class.java).setup().get().window.decorView
        waitFor { texts(root).containsAll(listOf("Ask a question", "I have a baby", "Recipes")) }
        fun opened(text: String) = tapText(root, text).let { shadowOf(app).nextStartedActivity.component?.className }
        assertEquals((app as CoreApp).createIntent(9).component?.className, opened("Ask a question"))
        assertEquals((app as CoreApp).createIntent(31).component?.className, opened("I have a baby"))
        assertEquals("com.dallenia.recipe.ui.RecipeActivity", opened("Recipes"))
    }

    @Test
    fun aLinkOpenedWithTheHomeGoesToItsScreen() {
        signIn()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("brand://app/checklist?category_id=2&item_id=5"))
        Robolectric.buildActivity(AppActivity::class.java, link).setup()
        val started = generateSequence { shadowOf(app).nextStartedActivity }.toList()
        assertTrue(started.any { it.component?.className == "com.dallenia.checklist.ui.ChecklistActivity" })
    }

    @Test
    fun anAppLinkViewedFromOutsideOpensTheHomeAndItsTarget() {
        signIn()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://" + app.getString(R.string.host_tap_community) + app.getString(R.string.user_setting_path)))
            .addCategory(Intent.CATEGORY_BROWSABLE)
        val home = app.packageManager.resolveActivity(link, 0)!!.activityInfo
        assertEquals(AppActivity::class.java.name, home.name)
        Robolectric.buildActivity(AppActivity::class.java, link).setup()
        val started = generateSequence { shadowOf(app).nextStartedActivity }.toList()
        assertTrue(started.any { it.component?.className == "com.dallenia.settings.ui.SettingsActivity" })
    }

    @Test
    fun theHomesBellOpensTheNotificationsAndItsAvatarTheMenu() {
        signIn()
        val home = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        val toolbar = home.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)
        toolbar.menu.findItem(R.id.action_notifications).actionView!!.performClick()
        assertEquals("com.dallenia.notifications.ui.NotificationActivity", shadowOf(app).nextStartedActivity.component?.className)
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is android.widget.ImageButton }.performClick()
        assertEquals(com.velvovan.app.ui.AppMenuActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }
}
