package com.dallenia.community.ui

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import org.robolectric.RuntimeEnvironment
import app.base2.BaseRecyclerFragment
import androidx.databinding.DataBindingUtil
import app.community.rows.ReplyItemViewModel
import app.prefs.TickledPrefs
import app.ui.binding4.FeedItemBinding
import com.velvovan.app.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.dallenia.food.ui.FoodAndNutritionActivity
import core.CoreApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import postdetails.repository.PostDetailsRepository
import server.StubServer
import testing.answerOnTheMainThread
import testing.tapText
import testing.texts
import testing.waitFor
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SearchRecentsActivityTest {
    private val server = StubServer.start(8080).load(StubServer.DATA_DIR)

    @After
    fun stop() = server.stop()

    private fun open(extras: Bundle) = Robolectric.buildActivity(
        SearchRecentsActivity::class.java,
        SearchRecentsActivity.createIntent(RuntimeEnvironment.getApplication(), extras)
    ).setup().get()

    private fun shown(list: BaseRecyclerFragment): List<String> = shown(list.getBinding().recyclerView)

    /** The texts of [view] laid out tall enough to show all its rows. */
    private fun shown(view: View): List<String> {
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1000, 4000)
        return texts(view)
    }

    /** The results screen opened for [query], as the search box opens it, and its all tab. */
    private fun allTab(query: String): Pair<SearchRecentsActivity, SearchResultsFragment> {
        val activity = open(Bundle().apply { putString("searchQuery", query) })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val search = activity.supportFragmentManager.findFragmentById(R.id.container) as SearchFragment
        return activity to search.childFragmentManager.fragments.filterIsInstance<SearchResultsFragment>()
            .first { it.requireArguments().getString("key_community_page_param") == "all" }
    }

    @Test
    fun theAllTabListsWhatTheSearchFinds() {
        val (_, all) = allTab("bottle")

        waitFor { all.getTotalCount() > 0 && !all.isLoading() }
        val texts = shown(all)
        assertTrue(texts.toString(), texts.containsAll(listOf("Glass bottle 240 ml", "Anti-colic bottle 150 ml", "View more products (2)")))
    }

    @Test
    fun theAllTabShowsTheMedicinesAndFoodsFoundAndAFoodOpensItsDetails() {
        val (activity, all) = allTab("pa")

        waitFor { all.getTotalCount() > 0 && !all.isLoading() && "Papaya" in shown(all) }
        val texts = shown(all)
        assertTrue(texts.toString(), texts.containsAll(listOf("Paracetamol", "Pregnant", "Papaya", "Rich in vitamin C and folate.")))

        // a food found opens its details
        tapText(all.getBinding().recyclerView, "Papaya")
        val details = shadowOf(activity).nextStartedActivity
        assertEquals(FoodAndNutritionActivity::class.java.name, details.component?.className)
        assertEquals("101", details.getStringExtra("foodItemId"))
    }

    /** A medicine found without any permission is listed like the others. */
    @Test
    fun aMedicineFoundWithoutPermissionsIsListed() {
        (server.data["medicine"] as JSONObject).getJSONArray("medicines").getJSONObject(0).put("permissions", JSONArray())
        val (_, all) = allTab("paracetamol")

        waitFor { all.getTotalCount() > 0 && !all.isLoading() && "Paracetamol" in shown(all) }
    }

    /** A member found with a designation color but no text color is listed with the designation. */
    @Test
    fun aMemberFoundWithADesignationColorAndNoTextColorIsListed() {
        (server.data["profile"] as JSONObject).getJSONArray("members").getJSONObject(0)
            .put("designation", "Expert").put("designation_color_code", "#F5A623")
        val (_, all) = allTab("mia")

        waitFor { all.getTotalCount() > 0 && !all.isLoading() && shown(all).containsAll(listOf("Mia Tan", "Expert")) }
    }

    /**
     * The all tab lists the posts whose words hold the query, under their worded header and no empty section, each question over
     * its first answer, and then the section's "View more"; a new query that finds nothing shows the empty state.
     */
    @Test
    fun theAllTabListsThePostsFoundAndANewQueryWithNoneShowsTheEmptyState() {
        val (activity, all) = allTab("sleep")
        waitFor { all.getTotalCount() > 0 && !all.isLoading() }
        val texts = shown(all)
        val read = listOf("Posts", "When did your baby start sleeping through the night?", "Ours did at seven months, once bedtime moved earlier.", "View more posts (1)")
        assertEquals(texts.toString(), read, texts.filter { it in read })
        assertTrue(texts.toString(), "1 answer" in texts)
        assertFalse(texts.toString(), "Topics" in texts)

        val box = activity.findViewById<EditText>(R.id.et_search)
        box.setText("quintuplets")
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitFor { all.getTotalCount() == 0 && !all.isLoading() }
        assertTrue(texts(all.requireView()).contains("No results found"))
    }

    /** Each post card reads its question, then its answer when it has one, then its count: an unanswered one shows no answer of another card. */
    @Test
    fun anUnansweredPostFoundShowsItsQuestionAndNoAnswer() {
        val (_, all) = allTab("a")
        waitFor { all.getTotalCount() > 0 && !all.isLoading() && "0 answers" in shown(all) }
        val texts = shown(all)
        val read = listOf("How did you ease back pain in the third trimester?", "0 answers",
            "When did your baby start sleeping through the night?", "Ours did at seven months, once bedtime moved earlier.", "1 answer")
        assertEquals(texts.toString(), read, texts.filter { it in read })
    }

    /** A post found opens its page, which lists its answers as its card counts them, and an answer sent there follows them. */
    @Test
    fun aPostFoundOpensWithItsAnswersAndTakesANewOne() {
        answerOnTheMainThread()
        (RuntimeEnvironment.getApplication() as CoreApp).setUserToken(server.newSession(JSONObject().put("id", 7).put("full_name", "Member 7")))
        TickledPrefs.getPrefs(RuntimeEnvironment.getApplication()).edit().putString("tickled_user_id", "7").commit()
        val (activity, all) = allTab("sleep")
        waitFor { all.getTotalCount() > 0 && !all.isLoading() }
        shown(all) // laid out, so that its cards can be tapped
        tapText(all.getBinding().recyclerView, "When did your baby start sleeping through the night?")
        val page = Robolectric.buildActivity(PostDetailsActivity::class.java, shadowOf(activity).nextStartedActivity).setup().visible().get()
        waitFor { texts(page.window.decorView).contains("Ours did at seven months, once bedtime moved earlier.") }

        val fragment = page.supportFragmentManager.fragments.first { it is PostDetailsFragment } as PostDetailsFragment
        val card = DataBindingUtil.getBinding<FeedItemBinding>(page.findViewById<View>(R.id.card_top).parent as View)!!
        card.tagInput.setText("A dark room helps")
        card.commentButton.performClick()
        waitFor { fragment.getAdapter().getItems().any { it is ReplyItemViewModel && it.reply.message == "A dark room helps" } }

        // opened again, the page lists the answers in the order sent
        val again = Robolectric.buildActivity(PostDetailsActivity::class.java, page.intent).setup().visible().get()
        val read = listOf("Ours did at seven months, once bedtime moved earlier.", "A dark room helps")
        val answers = (again.supportFragmentManager.fragments.first { it is PostDetailsFragment } as PostDetailsFragment).getBaseBinding().recyclerView
        waitFor { shown(answers).containsAll(read) }
        assertEquals(read, shown(answers).filter { it in read })
    }

    /** A post found shows beside it the answer whose words hold the query (here one sent after its first) and the count of all its answers. */
    @Test
    fun aPostFoundShowsTheAnswerThatHoldsTheWordsSearched() {
        (RuntimeEnvironment.getApplication() as CoreApp).setUserToken(server.newSession(JSONObject().put("id", 7).put("full_name", "Member 7")))
        runBlocking(Dispatchers.IO) {
            PostDetailsRepository().addEditFirstLevelReply(false, hashMapOf("questionId" to "2002", "message" to "White noise helped ours through the night.", "anonymous" to "0"))
        }

        val (_, all) = allTab("night")
        waitFor { all.getTotalCount() > 0 && !all.isLoading() }
        val texts = shown(all)
        assertTrue(texts.toString(), texts.containsAll(listOf("When did your baby start sleeping through the night?", "White noise helped ours through the night.", "2 answers")))
        assertFalse(texts.toString(), "Ours did at seven months, once bedtime moved earlier." in texts)
    }

    @Test
    fun aSearchSubmittedIsKeptInTheRecentSearchesAndOpensItsResults() {
        val activity = open(Bundle().apply { putBoolean("showRecentSearch", true) })
        val recent = activity.supportFragmentManager.findFragmentById(R.id.container) as RecentSearchFragment
        val list = recent.childFragmentManager.fragments.single() as SearchFragment2
        val box = activity.findViewById<EditText>(R.id.et_search)
        waitFor { !list.isLoading() }
        assertFalse(shown(list).contains("soap"))

        // typing lists the tabs to search the words in
        box.setText("soap")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shown(list).containsAll(listOf("soap In Posts", "soap In Medicines")))

        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertEquals("soap", shadowOf(activity).nextStartedActivity.getStringExtra("searchQuery"))
        waitFor { list.getTotalCount() > 0 && shown(list).contains("soap") }
    }
}
