/*
 * Calls DynamicFormFieldsViewModel directly against the stub server and reads each result as
 * Success or Error through await. It covers the account search, saving a chosen account for a
 * signed-in session, and one more case. That case checks that a field-change answer does not keep
 * reachable the activity whose View it was given, once that activity is recreated.
 */
package com.dallenia.dynamicform.viewmodel

import android.app.Activity
import android.os.Looper
import android.view.View
import core.CoreApp
import org.json.JSONObject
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
import resource.Error
import resource.Success
import server.StubServer
import testing.await
import java.lang.ref.WeakReference

@RunWith(RobolectricTestRunner::class)
class DynamicFormFieldsViewModelTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = StubServer.start(8080).load(StubServer.DATA_DIR)
    private val viewModel = DynamicFormFieldsViewModel(app)

    @After
    fun stop() = server.stop()

    @Test
    fun aTikTokNameFindsItsAccountAndAnUnknownNameIsRefused() {
        // A mixed-case user name still resolves to the account, with its nickname and follower
        // count in the answer.
        val found = await(viewModel.searchTikTokUser("Mia.Cooks")) as Success
        assertEquals("Mia Cooks", found.data.data?.user?.nickname)
        assertEquals(15400, found.data.data?.stats?.followerCount)
        assertTrue(await(viewModel.searchTikTokUser("nobody")) is Error)
    }

    @Test
    fun savingTheChosenAccountAnswersThePageThatAuthorisesIt() {
        (app as CoreApp).setUserToken(server.newSession(JSONObject().put("id", 4)))
        // This needs the session token set just above. The answer's list holds exactly one
        // account, carrying the authorise URL built for that user name and the influencer id
        // passed in (12).
        val saved = await(viewModel.saveSocialAccount("tiktok", "mia.cooks", 12)) as Success
        val account = saved.data.data?.list!!.single()
        assertEquals("https://www.tiktok.example/auth/authorize?username=mia.cooks", account.redirectUrl)
        assertEquals(12, account.influencerId)
    }

    /** A field's onChange answer, kept for the form, lets the screen of the row that asked go once it is turned. */
    @Test
    fun aFieldChangeAnswerLetsTheTurnedScreenGo() {
        val screen = Robolectric.buildActivity(Activity::class.java).setup()
        // Only a weak reference to the first activity is kept, so the test itself does not keep
        // that activity alive.
        val earlier = WeakReference(screen.get())
        // The View is built on the first activity, so anything that keeps the View also keeps that
        // activity.
        viewModel.fetchFieldChange("https://api.service.example/vip/form/field", "city", "Ber", View(screen.get()))
        await(viewModel.fieldChange)
        // recreate destroys the first instance and builds a new one, and the looper drain runs the
        // pending teardown.
        screen.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        // One gc request is not guaranteed to collect, so it is repeated along with finalization.
        repeat(5) { System.gc(); System.runFinalization() }
        // A cleared reference means that neither the view model nor its fieldChange answer still
        // reaches the old activity.
        assertNull(earlier.get())
    }
}
