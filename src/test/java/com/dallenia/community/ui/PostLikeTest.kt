/*
 * Checks likes on a post's card on its details page and on a question card in the unanswered list.
 * Each check reopens the screen, so the like shown comes from the stub server rather than from the
 * view that was tapped. Posts are asked as member 9 through CommunityViewModel2. Cards are found
 * among the RecyclerView's attached children by their binding type once the server's reply is
 * bound.
 */
package com.dallenia.community.ui

import android.os.Bundle
import android.os.SystemClock
import android.view.MotionEvent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import app.community.repository.CommunityViewModel
import app.community.repository.CommunityViewModel2
import app.navigation.CommunityRouter
import app.prefs.TickledPrefs
import app.ui.binding4.CardGridBinding
import app.ui.binding4.CommunityCardBinding3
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import resource.Success
import server.StubServer
import testing.answerOnTheMainThread
import testing.await
import testing.texts
import testing.waitFor

@RunWith(RobolectricTestRunner::class)
class PostLikeTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = StubServer.start(8080).load(StubServer.DATA_DIR)

    @After
    fun stop() = server.stop()

    /** Signed in as member 9, a post asked, with its id. */
    private fun asked(): Int {
        answerOnTheMainThread()
        (app as CoreApp).setUserToken(server.newSession(JSONObject().put("id", 9).put("full_name", "Member 9")))
        // The session and the tickled user id preference are both set to member 9; commit() writes
        // the preference at once.
        TickledPrefs.getPrefs(app).edit().putString("tickled_user_id", "9").commit()
        return (await(CommunityViewModel2(app).syncPostData(false, hashMapOf("title" to "Best baby carrier?", "message" to "For hiking"))) as Success).data.feed!!.topic!!.id
    }

    /** The post's card on its page (screen 17, as CommunityRouter opens it). */
    private fun postCard(id: Int): CommunityCardBinding3 {
        val args = Bundle().apply { putInt("position", -1); putInt("id", id) }
        val page = Robolectric.buildActivity(PostDetailsActivity::class.java, (app as CoreApp).createIntent(17).putExtras(args)).setup().visible().get()
        // The card is captured inside the wait, which ends as soon as an attached row with
        // CommunityCardBinding3 exists.
        lateinit var card: CommunityCardBinding3
        waitFor {
            val list = (page.supportFragmentManager.fragments.first { it is PostDetailsFragment } as PostDetailsFragment).getBaseBinding().recyclerView
            (0 until list.childCount).firstNotNullOfOrNull { DataBindingUtil.getBinding<ViewDataBinding>(list.getChildAt(it)) as? CommunityCardBinding3 }?.also { card = it } != null
        }
        return card
    }

    @Test
    fun aTapOnAPostsLikeLikesItAndThePostShowsItsLikeOnReopening() {
        val id = asked()
        val card = postCard(id)
        // The like is sent as a raw down and up pair at the icon's corner, so touch listeners see
        // it as a tap.
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            card.stats.icon.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), it, 0f, 0f, 0))
        }
        waitFor { card.stats.label.text.toString() == "1" }

        // postCard builds a new activity, so the count and selected state here are loaded again
        // from the server.
        val reopened = postCard(id)
        assertEquals("1", reopened.stats.label.text.toString())
        assertTrue(reopened.stats.viewModel!!.selection.selected)
    }

    /** A tap on a post's reaction count opens the list of the members who reacted. */
    @Test
    fun aTapOnAPostsReactionCountListsWhoReacted() {
        val id = asked()
        // The reaction is added through CommunityViewModel before the page opens, so the count is
        // already there to tap.
        await(CommunityViewModel(app).reactToQuestion(true, "love", "$id"))
        val card = postCard(id)
        card.stats.label.performClick()
        // The like list is built from the intent recorded on the application's shadow.
        val list = Robolectric.buildActivity(LikeListActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        waitFor { texts(list.window.decorView).contains("Member 9") }
    }

    /** feedlike: the like on a question's card in a feed list (the unanswered questions). */
    @Test
    fun aTapOnAFeedQuestionsLikeLikesItAndTheListShowsItsLikeWhenLoadedAgain() {
        (app as CoreApp).setUserToken(server.newSession(JSONObject().put("id", 9).put("full_name", "Member 9")))
        TickledPrefs.getPrefs(app).edit().putString("tickled_user_id", "9").commit()
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Each call starts the unanswered list through the router and builds a new
        // CommunityListActivity, then waits for its first attached CardGridBinding row.
        fun questionCard(): CardGridBinding {
            CommunityRouter.openUnanswered(host, null, false)
            val list = Robolectric.buildActivity(CommunityListActivity::class.java, shadowOf(host).nextStartedActivity).setup().visible().get()
            lateinit var card: CardGridBinding
            waitFor {
                val rows = (list.supportFragmentManager.findFragmentById(R.id.container) as CommunityBaseFragment).getBaseBinding().recyclerView
                (0 until rows.childCount).firstNotNullOfOrNull { DataBindingUtil.getBinding<ViewDataBinding>(rows.getChildAt(it)) as? CardGridBinding }?.also { card = it } != null
            }
            return card
        }
        val like = questionCard().header.postlike
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            like.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), it, 0f, 0f, 0))
        }
        // The wait ends once the tapped like view shows checked.
        waitFor { like.isChecked }

        // The first question card of a newly built list must show its like checked.
        assertTrue(questionCard().header.postlike.isChecked)
    }
}
