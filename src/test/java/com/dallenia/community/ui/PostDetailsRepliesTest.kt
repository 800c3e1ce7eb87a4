/*
 * Exercises the post details page against the stub server: answers and their comments, writing an
 * answer, sorting, reactions, reporting, attaching a GIF and liking. Each test first builds its
 * data through CommunityViewModel2 and PostDetailsRepository, switching member with signIn. It
 * then opens the page with createIntent(17), the post id and position -1. Rows appear only after
 * the server replies, so checks wait with waitFor, and answer rows are read from the
 * RecyclerView's attached children through their data bindings.
 */
package com.dallenia.community.ui

import android.os.Bundle
import android.os.Looper
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.community.rows.AlraToRow
import app.community.rows.CommunityQuestionRowModel
import com.dallenia.report.views.activities.ReportActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import testing.views
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.databinding.DataBindingUtil
import app.community.repository.CommunityViewModel2
import app.community.rows.ReplyItemViewModel
import app.prefs.TickledPrefs
import app.ui.binding4.FeedItemBinding
import app.ui.binding4.ReplyListBinding
import com.velvovan.app.R
import core.CoreApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import postdetails.repository.PostDetailsRepository
import resource.Success
import server.StubServer
import testing.answerOnTheMainThread
import testing.await
import testing.texts
import testing.waitFor

@RunWith(RobolectricTestRunner::class)
class PostDetailsRepliesTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = StubServer.start(8080).load(StubServer.DATA_DIR)

    @After
    fun stop() = server.stop()

    private fun signIn(id: Int) {
        (app as CoreApp).setUserToken(server.newSession(JSONObject().put("id", id).put("full_name", "Member $id")))
        TickledPrefs.getPrefs(app).edit().putString("tickled_user_id", "$id").commit()
    }

    @Test
    fun aPostOpensWithItsAnswersAndTheirCommentsAndTakesANewAnswer() {
        answerOnTheMainThread()
        signIn(9)
        // The question is asked as member 9 through the view model; a non-Success result fails the
        // test at the cast.
        val asked = await(CommunityViewModel2(app).syncPostData(false, hashMapOf("title" to "How do I get my baby to sleep?", "message" to "Six months old")))
        val id = (asked as Success).data.feed!!.topic!!.id
        signIn(7)
        // Repository calls run inside runBlocking on the IO dispatcher, off the main thread, and
        // finish before the page is built.
        runBlocking(Dispatchers.IO) {
            val answer = PostDetailsRepository().addEditFirstLevelReply(false, hashMapOf("questionId" to "$id", "message" to "Try a warm bath", "anonymous" to "0"))
            // The id of the first reply in the response becomes the replyId of the comment written
            // under it.
            val answerId = (answer as Success).data.data!!.replies!![0].id
            PostDetailsRepository().addSecondLevelReply(hashMapOf("replyId" to "$answerId", "message" to "That worked for us", "anonymous" to "0"))
        }

        // the question's link (screen 17), as CommunityRouter opens it
        val args = Bundle().apply { putInt("position", -1); putInt("id", id) }
        val page = Robolectric.buildActivity(PostDetailsActivity::class.java, (app as CoreApp).createIntent(17).putExtras(args)).setup().visible().get()
        // Waiting for the comment's text covers both levels: the answer row is loaded and its
        // comment is shown.
        waitFor { texts(page.window.decorView).contains("That worked for us") }
        val fragment = page.supportFragmentManager.fragments.first { it is PostDetailsFragment } as PostDetailsFragment
        val list = fragment.getBaseBinding().recyclerView
        // single() fails unless exactly one attached row has a ReplyListBinding, that is, the one
        // answer.
        val row = (0 until list.childCount).map { list.getChildAt(it) }.mapNotNull { DataBindingUtil.getBinding<androidx.databinding.ViewDataBinding>(it) as? ReplyListBinding }.single()
        // the answer's row shows its message, its writer and when it was sent
        assertEquals("Try a warm bath", row.textTwo.text.toString())
        assertEquals("Member 7", row.titleText.text.toString())
        // The answer was written moments before, so its time reads as now.
        assertEquals("now", row.subtitleText.text.toString())
        waitFor { texts(row.root).contains(app.resources.getQuantityString(R.plurals.community_number_of_comments_pb, 1, 1)) }

        // an answer written in the reply card goes to the stand-in server and shows at the top
        val card = DataBindingUtil.getBinding<FeedItemBinding>(page.findViewById<View>(R.id.card_top).parent as View)!!
        card.tagInput.setText("A dark room helps")
        card.commentButton.performClick()
        waitFor { fragment.getAdapter().getItems().any { it is ReplyItemViewModel && it.reply.message == "A dark room helps" } }
        // The server's first page lists the answers in the order they were written, so the new
        // answer comes after the earlier one.
        val listed = runBlocking(Dispatchers.IO) {
            (PostDetailsRepository().returnOnFetchFirstLevelReplies(hashMapOf("questionId" to "$id", "page" to "1")) as Success).data.data!!.replies!!
        }
        assertEquals(listOf("Try a warm bath", "A dark room helps"), listed.map { it.message })
    }

    /** The post's page (screen 17, as CommunityRouter opens it), once it shows [text]. */
    private fun page(id: Int, text: String): PostDetailsActivity {
        val args = Bundle().apply { putInt("position", -1); putInt("id", id) }
        val page = Robolectric.buildActivity(PostDetailsActivity::class.java, (app as CoreApp).createIntent(17).putExtras(args)).setup().visible().get()
        waitFor { texts(page.window.decorView).contains(text) }
        return page
    }

    private fun fragment(page: PostDetailsActivity) = page.supportFragmentManager.fragments.first { it is PostDetailsFragment } as PostDetailsFragment

    /** The page's one answer row. */
    private fun answerRow(page: PostDetailsActivity): ReplyListBinding {
        val list = fragment(page).getBaseBinding().recyclerView
        return (0 until list.childCount).mapNotNull { DataBindingUtil.getBinding<androidx.databinding.ViewDataBinding>(list.getChildAt(it)) as? ReplyListBinding }.single()
    }

    /**
     * A tap is sent as a raw down and up pair at the view's top-left corner, so any touch listener
     * on the icon sees it, which performClick would bypass.
     */
    private fun tapLike(row: ReplyListBinding) = listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
        row.likeIcon.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), it, 0f, 0f, 0))
    }

    /** A post that member 9 asked, with member 7's [answer], as member [viewer] sees it: the post's id. */
    private fun answered(answer: String, viewer: Int): Int {
        answerOnTheMainThread()
        signIn(9)
        val id = ((await(CommunityViewModel2(app).syncPostData(false, hashMapOf("title" to "Teething tips?", "message" to "Nine months"))) as Success).data.feed!!.topic!!.id)
        signIn(7)
        runBlocking(Dispatchers.IO) { PostDetailsRepository().addEditFirstLevelReply(false, hashMapOf("questionId" to "$id", "message" to answer, "anonymous" to "0")) }
        // The viewer is signed in last, so the page opens as that member.
        signIn(viewer)
        return id
    }

    /** Sorting the answers again reloads them under the post, which stays in the list. */
    @Test
    fun sortingTheAnswersKeepsThePost() {
        val id = answered("A cold ring", 2)
        val fragment = fragment(page(id, "A cold ring"))
        // The post row object is kept so that after sorting the check can look for that same item
        // in the adapter.
        val post = fragment.getAdapter().getItems().first { it is CommunityQuestionRowModel }
        fragment.onSortSelected("latest")
        // Sorting reloads the answers, so the wait is for the answer row to come back.
        waitFor { fragment.getAdapter().getItems().any { it is ReplyItemViewModel && it.reply.message == "A cold ring" } }
        assertTrue(fragment.getAdapter().getItems().contains(post))
    }

    /** A tap on an answer's reaction count lists the members who reacted to that answer. */
    @Test
    fun aTapOnAnAnswersReactionCountListsWhoReacted() {
        val id = answered("A cold ring", 2)
        val row = answerRow(page(id, "A cold ring"))
        // Member 2 likes the answer, raising the count to 1, before the count is tapped.
        tapLike(row)
        waitFor { row.headerBinding.textTitle.text.toString() == "1" }
        row.headerBinding.textTitle.performClick()
        val list = Robolectric.buildActivity(LikeListActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        waitFor { texts(list.window.decorView).contains("Aisha Rahman") }
    }

    /**
     * Measures at exactly 1080 wide and at most 1920 high, then lays out at the measured height.
     * This makes a RecyclerView create and bind its visible rows before view holders are looked
     * up.
     */
    private fun laidOut(view: View) = view.apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        layout(0, 0, 1080, measuredHeight)
    }

    /** Another member's answer: its more button lists its actions, whose Report opens the report sheet; the reason chosen is sent. */
    @Test
    fun reportingAnotherMembersAnswerSendsTheReasonChosen() {
        // Member 9 opens their own post and sees member 7's answer, which is another member's.
        val id = answered("Rub whisky on the gums", 9)
        val page = page(id, "Rub whisky on the gums")
        answerRow(page).moreButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The action sheet is added to the details fragment's child fragment manager under its
        // tagName.
        val sheet = fragment(page).childFragmentManager.findFragmentByTag(CommunityActionBottomSheet.tagName) as CommunityActionBottomSheet
        val actions = laidOut(sheet.requireView().findViewById<RecyclerView>(R.id.recyclerView)) as RecyclerView
        assertEquals("Report", actions.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.sub_title).text.toString())
        actions.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val report = Robolectric.buildActivity(ReportActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // The report reasons appear as radio buttons once loaded, so the wait is for the first of
        // them.
        waitFor { views(report.window.decorView).any { it is RadioButton } }
        (views(report.window.decorView).first { it is RadioButton && it.text.toString() == "Medical misinformation" }).performClick()
        shadowOf(report).clickMenuItem(R.id.action_topic_done)
        waitFor { report.isFinishing }
        // The toast's text is read from the first TextView inside its view.
        assertEquals(app.getString(R.string.community_reported), (views(ShadowToast.getLatestToast().view!!).first { it is TextView } as TextView).text.toString())
    }

    /** The reply card's GIF button opens the GIF search; a GIF found and picked goes with the answer sent. */
    @Test
    fun aGifPickedFromTheGifSearchGoesWithTheAnswer() {
        // Clearing FirebaseRemoteConfig's static instance by reflection makes getInstance build a
        // fresh one, so the defaults set next apply in this test.
        FirebaseRemoteConfig::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(R.xml.remote_config_defaults) // as the home does at the start
        answerOnTheMainThread()
        signIn(9)
        val id = ((await(CommunityViewModel2(app).syncPostData(false, hashMapOf("title" to "Teething tips?", "message" to "Nine months"))) as Success).data.feed!!.topic!!.id)
        // Member 7 opens member 9's post while it has no answers, so the GIF goes with the first
        // answer.
        signIn(7)
        val page = page(id, "Teething tips?")
        waitFor { page.findViewById<View>(R.id.card_top) != null }
        val card = DataBindingUtil.getBinding<FeedItemBinding>(page.findViewById<View>(R.id.card_top).parent as View)!!
        assertEquals(View.VISIBLE, card.likeButton.visibility)
        card.likeButton.performClick()
        card.captionInput.setText("dance")
        // The caption input holds the search query; idling one second of looper time runs any work
        // posted with up to that delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        waitFor { card.model!!.itemAdapter!!.getModels().any { it is AlraToRow } }
        // Laying out the strip creates its result views. The first descendant with a click
        // listener, other than the strip itself, is the GIF picked.
        laidOut(card.horizontalRecycler)
        views(card.horizontalRecycler).first { it !== card.horizontalRecycler && it.hasOnClickListeners() }.performClick()

        card.tagInput.setText("This made us laugh")
        card.commentButton.performClick()
        waitFor { fragment(page).getAdapter().getItems().any { it is ReplyItemViewModel && it.reply.message == "This made us laugh" } }
        val listed = runBlocking(Dispatchers.IO) {
            (PostDetailsRepository().returnOnFetchFirstLevelReplies(hashMapOf("questionId" to "$id", "page" to "1")) as Success).data.data!!.replies!!
        }
        // The picked GIF's address is stored as the image of the only answer.
        assertEquals(listOf("http://localhost:8080/gifs/g1-tiny.gif"), listed.map { it.image })
    }

    @Test
    fun aTapOnAnAnswersLikeLikesItAndThePostShowsItsLikeOnReopening() {
        answerOnTheMainThread()
        signIn(9)
        val id = ((await(CommunityViewModel2(app).syncPostData(false, hashMapOf("title" to "Teething tips?", "message" to "Nine months"))) as Success).data.feed!!.topic!!.id)
        // Member 9 answers their own post and stays signed in, so the like is on the member's own
        // answer.
        runBlocking(Dispatchers.IO) { PostDetailsRepository().addEditFirstLevelReply(false, hashMapOf("questionId" to "$id", "message" to "A cold ring", "anonymous" to "0")) }

        // Each call opens a new page, so the second call shows what the server kept rather than
        // the first page's state.
        fun answerRow() = answerRow(page(id, "A cold ring"))
        val row = answerRow()
        tapLike(row)
        waitFor { row.headerBinding.textTitle.text.toString() == "1" }

        val reopened = answerRow()
        assertEquals("1", reopened.headerBinding.textTitle.text.toString())
        assertTrue(reopened.mViewModel.commentThread!!.selection.selected)
        // a second tap takes the like back
        tapLike(reopened)
        // At zero likes the count text is empty rather than 0.
        waitFor { reopened.headerBinding.textTitle.text.toString() == "" && !reopened.mViewModel.commentThread!!.selection.selected }
    }
}
