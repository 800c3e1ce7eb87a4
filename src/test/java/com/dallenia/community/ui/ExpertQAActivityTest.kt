/*
 * Checks that the expert Q&A list shows only expert questions and grows by one after a question is
 * asked from its own ask button. The test signs in as member 9 and opens the list through
 * CommunityRouter. It asks through the PostQuestionActivityV2 that the list starts, then opens the
 * list again and compares the titles in order.
 */
package com.dallenia.community.ui

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import app.community.rows.CommunityQuestionV2RowModel
import app.navigation.CommunityRouter
import app.prefs.TickledPrefs
import app.ui.binding4.ScreenLayoutBinding
import com.velvovan.app.R
import core.CoreApp
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StubServer
import testing.answerOnTheMainThread
import testing.findText
import testing.waitFor

@RunWith(RobolectricTestRunner::class)
class ExpertQAActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = StubServer.start(8080).load(StubServer.DATA_DIR)

    @After
    fun stop() = server.stop()

    /**
     * Waits only until at least one question row is in the adapter, then returns the topic titles
     * of every question row in adapter order. Rows of other types are skipped, and a missing topic
     * yields null.
     */
    private fun titles(activity: ExpertQAActivity): List<String?> {
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.container) as ExpertQnaFragment
        waitFor { fragment.listAdapter().getItems().any { it is CommunityQuestionV2RowModel } }
        return fragment.listAdapter().getItems().filterIsInstance<CommunityQuestionV2RowModel>().map { it.feedItem?.feed?.topic?.title }
    }

    /** The expert Q&A (60) lists the expert questions, community.json's and one asked from its ask button, and no other post. */
    @Test
    fun theExpertQnaListsTheExpertQuestionsWithOneAskedFromIt() {
        (app as CoreApp).setUserToken(server.newSession(JSONObject().put("id", 9).put("full_name", "Lina Ho")))
        // commit() writes the preference at once, so it is in place before any screen is built.
        TickledPrefs.getPrefs(app).edit().putString("tickled_user_id", "9").commit()
        answerOnTheMainThread()
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        CommunityRouter.openExpertQna(host, null)
        val page = Robolectric.buildActivity(ExpertQAActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        assertEquals(listOf("How did you ease back pain in the third trimester?"), titles(page))

        findText(page.window.decorView, app.getString(R.string.community_lbl_ask_que))!!.performClick()
        val ask = Robolectric.buildActivity(PostQuestionActivityV2::class.java, shadowOf(page).nextStartedActivity).setup().visible().get()
        val form = DataBindingUtil.getBinding<ScreenLayoutBinding>(ask.supportFragmentManager.fragments[0].requireView())!!
        form.message.setText("Is it safe to take paracetamol while pregnant?")
        form.btnPost.performClick()
        // The ask screen starting another activity is the sign that the post went through; only
        // then is the list opened again.
        waitFor { shadowOf(ask).peekNextStartedActivity() != null }

        CommunityRouter.openExpertQna(host, null)
        val again = Robolectric.buildActivity(ExpertQAActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // The newly asked question is listed first, ahead of the one from the data file.
        assertEquals(listOf("Is it safe to take paracetamol while pregnant?", "How did you ease back pain in the third trimester?"), titles(again))
    }
}
