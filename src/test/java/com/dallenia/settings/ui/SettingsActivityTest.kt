/*
 * Exercises the settings screen under Robolectric with a stub server on port 8080 that is stopped
 * after each test. The first test polls the main looper until the section list has children, then
 * checks two section titles. The second builds the home activity first, so a logout confirmed in
 * the alert dialog can be seen finishing both screens. It also checks that the stored auth code is
 * cleared and that the login activity is the last one started.
 */
package com.dallenia.settings.ui

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import core.CoreApp
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StubServer
import testing.findText
import testing.texts
import testing.waitFor
import app.common2.TapAlertFragment
import app.main.AppActivity
import app.prefs.TickledPrefs
import com.dallenia.loginsignupv2.ui.LoginSignUpActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse

@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = StubServer.start(8080).load(StubServer.DATA_DIR)

    @After
    fun stop() = server.stop()

    @Test
    fun showsTheServersSettingSections() {
        (app as CoreApp).setUserToken(server.newSession(JSONObject().put("id", 7).put("full_name", "Mia Tan")))
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val content = activity.findViewById<ViewGroup>(com.velvovan.app.R.id.lytContent)
        // At most 100 passes, each idling the main looper and then sleeping 50 ms, so about five
        // seconds in all. return@repeat only skips the sleep for that pass, so later passes still
        // run and idle.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (content.childCount > 0) return@repeat
            Thread.sleep(50)
        }
        val shown = texts(content)
        // The whole list of texts is the failure message, so a missing title shows what was
        // rendered instead.
        assertTrue(shown.toString(), shown.contains("Notifications") && shown.contains("Privacy"))
    }

    @Test
    fun loggingOutEndsTheSessionAndTheHomeHandsOverToLogin() {
        (app as CoreApp).setUserToken(server.newSession(JSONObject().put("id", 7).put("full_name", "Mia Tan")))
        val home = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        activity.findViewById<View>(com.velvovan.app.R.id.btn_logout).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<TapAlertFragment>().single()
        findText(dialog.requireView(), app.getString(com.velvovan.app.R.string.settings_logout))!!.performClick()

        waitFor { home.isFinishing }
        assertTrue(activity.isFinishing)
        assertFalse(TickledPrefs.hasAuthCode(app))
        // Drains every activity started on the application, so the login activity is checked as
        // the last one after any others that were started.
        val started = generateSequence { shadowOf(app).nextStartedActivity }.toList()
        assertEquals(LoginSignUpActivity::class.java.name, started.last().component?.className)
    }
}
