/*
 * Drives the community's sheets and dialogs under Robolectric, each reached through the screen and
 * tap a member would use. Every test gets its own StubServer on port 8080, filled from the data
 * directory and stopped afterwards, so data removed by one test does not carry over. A test signs
 * in, builds the opening activity, then waits with shown or waitFor until the sheet's fragment has
 * a view before reading or tapping it.
 */
package com.dallenia.community.ui

import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import app.navigation.CommunityRouter
import app.ui.binding4.BlockUserBinding
import app.ui.binding4.MultiRowBinding
import app.ui.binding4.ScreenLayoutBinding
import com.dallenia.community.v2.ui.BlockedUsersActivity
import com.google.android.material.button.MaterialButton
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.velvovan.app.R
import core.CoreApp
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StubServer
import testing.answerOnTheMainThread
import testing.findText
import testing.texts
import testing.views
import testing.waitFor

/** The community's sheets, each opened from the screen that opens it. */
@RunWith(RobolectricTestRunner::class)
class CommunitySheetsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = StubServer.start(8080).load(StubServer.DATA_DIR)

    @After
    fun stop() = server.stop()

    private fun signIn(id: Int) = (app as CoreApp).setUserToken(server.newSession(JSONObject().put("id", id).put("full_name", "Mia Tan")))

    /**
     * Signs in as member 9 and loads the Remote Config defaults before the activity exists. It
     * then builds the ask form from createIntent(9) and returns it with its first fragment's
     * layout binding; the !! fails the test if that view has no ScreenLayoutBinding.
     */
    private fun askForm(): Pair<PostQuestionActivityV2, ScreenLayoutBinding> {
        signIn(9)
        answerOnTheMainThread()
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(R.xml.remote_config_defaults)
        val activity = Robolectric.buildActivity(PostQuestionActivityV2::class.java, (app as CoreApp).createIntent(9)).setup().visible().get()
        return activity to DataBindingUtil.getBinding(activity.supportFragmentManager.fragments[0].requireView())!!
    }

    /**
     * Polls until a fragment with the tag is added and has a view, capturing it along the way.
     * Because T is reified, the cast is real: a fragment of another type under the tag throws
     * ClassCastException instead of being returned.
     */
    private inline fun <reified T : androidx.fragment.app.Fragment> shown(activity: FragmentActivity, tag: String): T {
        lateinit var sheet: T
        waitFor { (activity.supportFragmentManager.findFragmentByTag(tag) as T?)?.also { sheet = it }?.view != null }
        return sheet
    }

    /** Blocked users (screen 8): a row's button asks to unblock; confirmed, the member is unblocked on the server and leaves the list. */
    @Test
    fun confirmingTheUnblockSheetUnblocksTheMember() {
        signIn(7)
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        CommunityRouter.openBlockedUsers(host, null)
        // The router only starts an intent on the host, so the intent is taken from the host's
        // shadow and used to build the real screen.
        val activity = Robolectric.buildActivity(BlockedUsersActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        waitFor { texts(activity.window.decorView).contains("Linh Nguyen") }
        val row = findText(activity.window.decorView, "Linh Nguyen")!!.parent as ViewGroup
        val unblock = views(row).filterIsInstance<MaterialButton>().first()
        assertEquals("Unblock", unblock.text.toString())
        unblock.performClick()

        val fragment = activity.supportFragmentManager.fragments[0]
        lateinit var dialog: BlockUserDialog
        // The confirm dialog lives in the list fragment's child fragment manager, not the
        // activity's, so it is looked up there by its tag.
        waitFor { (fragment.childFragmentManager.findFragmentByTag("UserBlockUser") as BlockUserDialog?)?.also { dialog = it }?.view != null }
        DataBindingUtil.getBinding<BlockUserBinding>(dialog.requireView())!!.positiveButton.performClick()
        waitFor { !texts(activity.window.decorView).contains("Linh Nguyen") }
    }

    /** The ask form's "more details": the sheet's link option opens the embed-link sheet. */
    @Test
    fun theMoreDetailsSheetsLinkOptionAsksForALink() {
        val (activity, form) = askForm()
        form.lytMoreDetails.performClick()
        val sheet = shown<OptionalDetailsBottomSheet>(activity, "optionalBottomSheetFragment")
        DataBindingUtil.getBinding<MultiRowBinding>(sheet.requireView())!!.layoutOne.performClick()
        shown<EmbedUrlBottomSheet>(activity, "embedUrlDialog")
    }

    /** The ask form's "similar questions": the sheet lists the server's questions that share a word with the title. */
    @Test
    fun theSimilarQuestionsSheetListsQuestionsLikeTheTitle() {
        val (activity, form) = askForm()
        form.message.setText("Is teething making my baby cry at night?")
        assertEquals("Similar questions", form.txtSimilarQue.text.toString())
        form.txtSimilarQue.performClick()
        val sheet = shown<SimilarQuestionBottomSheet>(activity, "similarQuestionBottomSheet")
        // Each poll measures and lays out every view so the RecyclerView creates rows for items
        // that arrived since the last check; without layout those rows, and so their texts, would
        // not exist.
        waitFor {
            views(sheet.requireView()).forEach { it.measure(0, 0); it.layout(0, 0, 1080, 3000) }
            texts(sheet.requireView()).containsAll(listOf("Similar questions", "When do babies start teething?", "Teething gel or cold toys?"))
        }
        assertFalse(texts(sheet.requireView()).contains("How long does sleep training take?"))
    }

    /** The similar questions sheet whose load failed: its retry asks again and lists the questions. */
    @Test
    fun theSimilarQuestionsSheetsRetryListsTheQuestionsAfterAFailedLoad() {
        val (activity, form) = askForm()
        form.message.setText("Is teething making my baby cry at night?")
        // Removing the ask entry from the server's data makes the similar questions request fail;
        // the entry is kept so it can be put back before the retry.
        val ask = server.data.remove("ask")!!
        form.txtSimilarQue.performClick()
        val sheet = shown<SimilarQuestionBottomSheet>(activity, "similarQuestionBottomSheet")
        val error = sheet.requireView().findViewById<View>(R.id.error_container)
        waitFor { error.visibility == View.VISIBLE }

        server.data["ask"] = ask
        error.findViewById<View>(R.id.btn_retry).performClick()
        waitFor {
            views(sheet.requireView()).forEach { it.measure(0, 0); it.layout(0, 0, 1080, 3000) }
            texts(sheet.requireView()).containsAll(listOf("When do babies start teething?", "Teething gel or cold toys?"))
        }
    }

    /** The ask form's info action opens the question tips sheet. */
    @Test
    fun theInfoActionShowsTheQuestionTips() {
        val (activity, form) = askForm()
        // Running the main looper's pending work lets the toolbar menu be populated before the
        // info item is looked up.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertNotNull(form.toolbar.menu.findItem(R.id.action_info))
        form.toolbar.menu.performIdentifierAction(R.id.action_info, 0)
        val sheet = shown<QuestionTipSheet>(activity, "QUESTION_TIP_BOTTOM_SHEET")
        assertTrue(texts(sheet.requireView()).any { it.isNotEmpty() })
    }
}
