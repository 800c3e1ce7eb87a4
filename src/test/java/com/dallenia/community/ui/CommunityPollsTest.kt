package com.dallenia.community.ui

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.community.rows.PollRow
import app.community.rows.PollRowModel
import app.navigation.CommunityRouter
import app.ui.binding4.CardFrameBinding
import app.ui.binding4.ContentListBinding2
import app.ui.binding4.GalleryCardBinding
import app.ui.binding4.MaterialCardBinding
import app.ui.binding4.PostCardBinding
import app.ui.binding4.ProfileCardBinding
import app.ui.binding4.RatingCardBinding2
import com.dallenia.data.TargetMetaData
import com.dallenia.recycler.view.customviews.HorizontalCustomRecyclerView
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
import server.StubServer
import testing.answerOnTheMainThread
import testing.findText
import testing.texts
import testing.views
import testing.waitFor

/** The community's poll posts, from the stand-in server's community feed. */
@RunWith(RobolectricTestRunner::class)
class CommunityPollsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = StubServer.start(8080).load(StubServer.DATA_DIR)
    private val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    @After
    fun stop() = server.stop()

    /**
     * The poll tab lists the feed's poll posts only, each as a poll card with its question and options: a
     * single choice poll's option rows, an image poll's options in its list.
     */
    @Test
    fun thePollTabShowsThePollPostsOfTheFeed() {
        val activity = pollTab()
        val screen = activity.window.decorView
        waitFor { texts(screen).containsAll(listOf("Cloth or disposable diapers?", "Cloth", "Disposable")) }
        val rows = (activity.supportFragmentManager.findFragmentById(R.id.container) as CommunityBaseFragment).listAdapter()!!.getItems()
        assertTrue(rows.size == 2 && rows.all { it is PollRowModel })
        (views(screen).first { it is RecyclerView } as RecyclerView).scrollToPosition(1)
        waitFor { texts(screen).containsAll(listOf("Which first food did your baby like best?", "Banana")) }
        assertEquals(2, activity.findViewById<RecyclerView>(R.id.options_list).adapter!!.itemCount)
    }

    /** Signed in as member 1, the community's poll tab, as CommunityRouter opens it. */
    private fun pollTab(): CommunityListActivity {
        (app as CoreApp).setUserToken(server.newSession(JSONObject().put("id", 1)))
        CommunityRouter.openPoll(host, null, false)
        return Robolectric.buildActivity(CommunityListActivity::class.java, shadowOf(host).nextStartedActivity).setup().visible().get()
    }

    /** Signed in as member 1, the page of the poll post [id] (screen 17), as CommunityRouter opens a post. */
    private fun pollPage(id: Int): PostDetailsActivity {
        answerOnTheMainThread()
        (app as CoreApp).setUserToken(server.newSession(JSONObject().put("id", 1)))
        CommunityRouter.openSimilarQuestion(host, TargetMetaData(targetId = id), false)
        return Robolectric.buildActivity(PostDetailsActivity::class.java, shadowOf(host).nextStartedActivity).setup().visible().get()
    }

    /**
     * A poll post's page (screen 17, as CommunityRouter opens a post) shows the image poll with its options; an option
     * chosen and submitted votes through the stand-in server, and the poll then holds each option's share of the votes
     * and the account's choice, and the option's row shows its share.
     */
    @Test
    fun aVoteOnAPollPostsPageGivesEachOptionsShare() {
        val page = pollPage(3002)
        val screen = page.window.decorView
        waitFor { texts(screen).containsAll(listOf("Which first food did your baby like best?", "Banana")) }
        var option = findText(screen, "Banana")!!
        while (!option.hasOnClickListeners()) option = option.parent as View
        option.performClick()
        var list: View = option
        while (list !is HorizontalCustomRecyclerView) list = list.parent as View
        DataBindingUtil.findBinding<PostCardBinding>(list)!!.mediaRow.button.performClick()
        val fragment = page.supportFragmentManager.fragments.first { it is PostDetailsFragment } as PostDetailsFragment
        val poll = fragment.getAdapter().getItems().filterIsInstance<PollRow>().single().model
        // 2 + this vote and 3 of 6 votes.
        waitFor { poll.alreadyVoted.get() == 1 }
        assertEquals(listOf(50.0 to 1, 50.0 to 0), poll.pollOptions.map { it.percentage to it.userChoice })
        assertEquals(6, poll.totalVotes.get())
        waitFor { texts(screen).containsAll(listOf("Banana", "50%")) }
    }

    /** A multiple choice poll of four options shows in the feed's card of four option rows, each row its option. */
    @Test
    fun aMultipleChoicePollOfFourOptionsShowsInItsCardOfFour() {
        val poll = (server.data["community"] as JSONObject).getJSONArray("feed").getJSONObject(3).put("poll_type", 4)
        poll.getJSONArray("votes").put(JSONObject().put("choice_id", 3).put("message", "Both")).put(JSONObject().put("choice_id", 4).put("message", "Neither"))
        val screen = pollTab().window.decorView
        waitFor { texts(screen).containsAll(listOf("Cloth or disposable diapers?", "Cloth", "Disposable", "Both", "Neither")) }
        val card = DataBindingUtil.findBinding<GalleryCardBinding>(findText(screen, "Neither")!!.parent.parent as View)!!
        assertEquals(listOf("Cloth", "Disposable", "Both", "Neither"), listOf(card.option3, card.option3An, card.option4, card.option4An).map { it.label.text.toString() })
    }

    /**
     * A single choice poll's page (screen 17) shows its two options in the page's card of two; a tap on an option
     * votes, and each option row then shows its share.
     */
    @Test
    fun aSingleChoicePollsPageShowsItsOptionsAndATapVotes() {
        val screen = pollPage(3001).window.decorView
        waitFor { texts(screen).containsAll(listOf("Cloth or disposable diapers?", "Cloth", "Disposable")) }
        val card = DataBindingUtil.findBinding<MaterialCardBinding>(findText(screen, "Disposable")!!.parent.parent as View)!!
        card.secondOption.root.performClick()
        val poll = card.mModel.model
        waitFor { poll.alreadyVoted.get() == 1 }
        waitFor { listOf(card.firstOption, card.secondOption).map { it.text.text.toString() } == listOf("30%", "70%") }
        assertEquals(listOf(0, 1), poll.pollOptions.map { it.userChoice })
    }

    /**
     * On the poll tab (screen 24) a tap on a single choice poll's option votes through the stand-in server, as on the
     * poll's page, and each option row of the feed's card then shows its share.
     */
    @Test
    fun aTapOnAPollsOptionInTheFeedVotes() {
        val screen = pollTab().window.decorView
        waitFor { texts(screen).containsAll(listOf("Cloth or disposable diapers?", "Cloth", "Disposable")) }
        var row: View = findText(screen, "Disposable")!!
        while (DataBindingUtil.getBinding<ViewDataBinding>(row) !is CardFrameBinding) row = row.parent as View
        val card = DataBindingUtil.getBinding<CardFrameBinding>(row)!!
        card.optionTwo.root.performClick()
        waitFor { card.mItem.feedModel.alreadyVoted.get() == 1 }
        waitFor { listOf(card.optionOne, card.optionTwo).map { it.text.text.toString() } == listOf("30%", "70%") }
    }

    /** A poll of six options, which has no page card of its own, shows its options on its page in the card of seven. */
    @Test
    fun aPollOfSixOptionsShowsItsOptionsOnItsPage() {
        val votes = (server.data["community"] as JSONObject).getJSONArray("feed").getJSONObject(3).getJSONArray("votes")
        for (i in 3..6) votes.put(JSONObject().put("choice_id", i).put("message", "Option $i"))
        val screen = pollPage(3001).window.decorView
        waitFor { texts(screen).containsAll(listOf("Cloth", "Disposable", "Option 3", "Option 4", "Option 5", "Option 6")) }
        val card = DataBindingUtil.findBinding<ContentListBinding2>(findText(screen, "Option 6")!!.parent.parent as View)!!
        assertEquals(View.GONE, card.rowBinding7.root.visibility)
    }

    /** A star rating poll shows in the feed with its question, a star for each option and its submit button. */
    @Test
    fun aStarPollShowsInTheFeedWithAStarForEachOption() {
        (server.data["community"] as JSONObject).getJSONArray("feed").getJSONObject(3).put("poll_type", 5)
        val screen = pollTab().window.decorView
        waitFor { findText(screen, "Cloth or disposable diapers?") != null }
        val card = DataBindingUtil.findBinding<RatingCardBinding2>(findText(screen, "Cloth or disposable diapers?")!!.parent as View)!!
        assertEquals(2, card.rating.numStars)
        assertEquals(View.VISIBLE, card.progress.button.visibility)
    }

    /** A multiple choice poll of three options shows in the feed's card of three with its submit button. */
    @Test
    fun aMultipleChoicePollOfThreeOptionsHasItsSubmitButton() {
        val poll = (server.data["community"] as JSONObject).getJSONArray("feed").getJSONObject(3).put("poll_type", 4)
        poll.getJSONArray("votes").put(JSONObject().put("choice_id", 3).put("message", "Both"))
        val screen = pollTab().window.decorView
        waitFor { texts(screen).containsAll(listOf("Cloth", "Disposable", "Both")) }
        val card = DataBindingUtil.findBinding<ProfileCardBinding>(findText(screen, "Both")!!.parent.parent as View)!!
        assertEquals(card.profile.feedModel, card.extras.mItem)
        assertEquals(View.VISIBLE, card.extras.button.visibility)
    }
}
