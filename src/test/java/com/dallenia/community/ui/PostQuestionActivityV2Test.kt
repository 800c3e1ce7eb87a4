/*
 * Tests the ask-a-question form end to end under Robolectric, against a stub HTTP server loaded
 * from its data directory and stopped after each test. The shared ask helper does the setup: it
 * signs a member in, stores the same user id in the prefs, loads the remote config defaults,
 * builds and shows the form, fills the title and details through the first fragment's data
 * binding, and taps post. The tests then check which activities the form started. One posts a
 * valid question and follows it into its details page, one checks that a short title starts
 * nothing, and one clears the remote config singleton before opening the form and checks that the
 * GIF picker still fills.
 */
package com.dallenia.community.ui

import androidx.databinding.DataBindingUtil
import app.common2.DeepLinkRouter
import com.dallenia.data.TargetMetaData
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.velvovan.app.R
import app.prefs.TickledPrefs
import app.ui.binding4.ScreenLayoutBinding
import core.CoreApp
import org.json.JSONObject
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.community.rows.AlraToRow
import app.landing.LinkPreviewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StubServer
import testing.answerOnTheMainThread
import testing.texts
import testing.views
import testing.waitFor

@RunWith(RobolectricTestRunner::class)
class PostQuestionActivityV2Test {
    private val app = RuntimeEnvironment.getApplication()
    private val server = StubServer.start(8080).load(StubServer.DATA_DIR)

    @After
    fun stop() = server.stop()

    /**
     * Returns the form right after the post tap, without waiting, so callers must wait or idle the
     * main looper before checking what it started.
     */
    private fun ask(title: String, details: String): PostQuestionActivityV2 {
        (app as CoreApp).setUserToken(server.newSession(JSONObject().put("id", 9).put("full_name", "Lina Ho")))
        // Keeps the prefs' user id equal to the id the session was created with, 9.
        TickledPrefs.getPrefs(app).edit().putString("tickled_user_id", "9").commit() // as a sign-in keeps it
        // Called before the activity is built, so it is already in effect for the form's first
        // requests.
        answerOnTheMainThread()
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(R.xml.remote_config_defaults) // as the home does at the start
        val activity = Robolectric.buildActivity(PostQuestionActivityV2::class.java, app.createIntent(9)).setup().visible().get()
        // The form lives in the activity's first fragment. getBinding returns null for a view with
        // no binding, so the !! fails the test here rather than later.
        val form = DataBindingUtil.getBinding<ScreenLayoutBinding>(activity.supportFragmentManager.fragments[0].requireView())!!
        form.message.setText(title)
        form.etDescription.setText(details)
        form.btnPost.performClick()
        return activity
    }

    @Test
    fun askingAQuestionAsScreen9OpensItsPostDetails() {
        val activity = ask("How do I get my baby to sleep through the night?", "She is six months old and wakes up every two hours.")
        // peekNextStartedActivity leaves the intent in the queue, so nextStartedActivity on the
        // next line can still take it.
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        val details = shadowOf(activity).nextStartedActivity
        assertEquals(PostDetailsActivity::class.java.name, details.component?.className)
        assertTrue(details.getBooleanExtra("is_from_add_post", false))
        // A positive id shows the server created the post, since 0 is the fallback when the extra
        // is missing.
        assertTrue(details.getIntExtra("id", 0) > 0)

        // the question's link (screen 17) fetches the post and shows it
        DeepLinkRouter.navigate(activity, "question", TargetMetaData(targetId = details.getIntExtra("id", 0)), false)
        // The details page is built from the intent that DeepLinkRouter.navigate just started, not
        // from the one taken above.
        val page = Robolectric.buildActivity(PostDetailsActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        // Passes once any text in the page's view tree holds part of the posted title, which shows
        // the post was fetched back from the server.
        waitFor { texts(page.window.decorView).any { it.contains("sleep through the night") } }
    }

    @Test
    fun aTooShortTitleIsNotSent() {
        // A six-character title with empty details.
        val activity = ask("Sleep?", "")
        // Idles the main looper, sleeps so background replies can arrive, then idles again so any
        // start posted in reply would already be queued before the check.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        Thread.sleep(300)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // nextStartedActivity is null when nothing was started.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    /** Screen 9 opened first (no home before it reads the remote config) shows the form, and its GIF picker the trending GIFs. */
    @Test
    fun theGifPickerOfAFormOpenedFirstListsTheTrendingGifs() {
        // Sets the FirebaseRemoteConfig class's static instance field to null by reflection, so
        // the form meets a fresh instance with no defaults set in this test.
        FirebaseRemoteConfig::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        (app as CoreApp).setUserToken(server.newSession(JSONObject().put("id", 9).put("full_name", "Lina Ho")))
        val activity = Robolectric.buildActivity(PostQuestionActivityV2::class.java, app.createIntent(9)).setup().visible().get()
        activity.findViewById<View>(R.id.addGif).performClick()
        // ViewModelProvider(activity) returns the activity-scoped instance the activity itself
        // holds, so this is the adapter the picker fills.
        val gifs = ViewModelProvider(activity)[LinkPreviewModel::class.java].gifAdapter!!
        // Waits for the first AlraToRow model to carry the stub's trending GIF title.
        waitFor { gifs.getModels().filterIsInstance<AlraToRow>().firstOrNull()?.result?.title == "Happy dance" }
        // Then checks that a GIF image view is actually in the window's view tree, not just in the
        // adapter.
        waitFor { views(activity.window.decorView).any { it.id == R.id.img_gif } }
    }
}
