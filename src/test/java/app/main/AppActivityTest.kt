package app.main

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import core.CoreApp
import com.dallenia.loginsignupv2.ui.LoginSignUpActivity
import com.velvovan.app.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.json.JSONObject
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StubServer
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

    @Test
    fun withASessionTheHomeShowsTheHomeTools() {
        signIn()
        val home = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        val tools = home.findViewById<RecyclerView>(R.id.recycler_home_tools)
        waitFor { (tools.adapter?.itemCount ?: 0) > 0 }
        // The four home tools the server sent, and the "more" tile the repository puts after them.
        assertEquals(5, tools.adapter?.itemCount)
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
