/*
 * Robolectric tests of three community screens, with a StubServer on port 8080 loaded from its
 * data directory. The first test posts a question to group 11 and opens that group's topic
 * activity from the intent recorded on host. The second types a search into the reply's product
 * picker, picks a result, and checks the product the picker hands back to its caller. The third
 * clicks a video row and follows the intents through YoutubeVideoActivity to the external viewer
 * it starts.
 */
package com.dallenia.community.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.community.repository.CommunityViewModel
import app.community.rows.CommunityVideoRowModel
import com.dallenia.community.data.models.ParentTownTopic
import com.dallenia.community.data.models.ParentTownVideo
import com.dallenia.community.data.models.feed.VideoFeed
import com.dallenia.products.v2.data.dtos.ProductSubCategoryDetailEntityV2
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
import testing.await
import testing.findText
import testing.texts
import testing.views
import testing.waitFor

@RunWith(RobolectricTestRunner::class)
class CommunityScreensTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = StubServer.start(8080).load(StubServer.DATA_DIR)
    /**
     * by lazy builds the host activity only when a test first touches it.
     */
    private val host by lazy { Robolectric.buildActivity(FragmentActivity::class.java).setup().get() }

    @After
    fun stop() = server.stop()

    @Test
    fun aTopicGroupsScreenListsTheQuestionsAskedInIt() {
        (app as CoreApp).setUserToken(server.newSession(JSONObject().put("id", 7).put("full_name", "Mia Tan")))
        await(CommunityViewModel(app).submitPost(false, hashMapOf("title" to "When does morning sickness end?", "message" to "Week 10", "groupId" to "11")))
        // open() only records an intent on host, and the activity is built from that intent.
        CommunityTopicActivity.open(host, "11", -1, null)
        val intent = shadowOf(host).nextStartedActivity
        val activity = Robolectric.buildActivity(CommunityTopicActivity::class.java, intent).setup().visible().get()
        // Matched with contains, so a row's text may hold more than the title.
        waitFor { texts(activity.window.decorView).any { it.contains("When does morning sickness end?") } }
    }

    @Test
    fun theReplysProductPickerSearchesProductsAndHandsTheChosenOneBack() {
        val activity = Robolectric.buildActivity(PreviewCardSearchActivity::class.java, PreviewCardSearchActivity.newIntent(host)).setup().visible().get()
        val search = views(activity.window.decorView).first { it.id == R.id.et_search } as EditText
        search.setText("bottle")
        // Sends the keyboard's search action, which runs the query that setText alone is not
        // relied on to run.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitFor { findText(activity.window.decorView, "Glass bottle 240 ml") != null }
        var row: View = findText(activity.window.decorView, "Glass bottle 240 ml")!!
        // Walks up from the title to the first ancestor that has a click listener, the product
        // card.
        while (!row.hasOnClickListeners()) row = row.parent as View
        // The card itself only turns its clicks off; its badge picks the product.
        views(row).first { it != row && it.hasOnClickListeners() }.performClick()
        // Picking finishes the picker with RESULT_OK and the product as a parcelable
        // "product_detail" extra, handing it back to the activity that started it.
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val product = shadowOf(activity).resultIntent.getParcelableExtra<ProductSubCategoryDetailEntityV2.ProductList>("product_detail")!!
        assertEquals("Glass bottle 240 ml", product.title)
    }

    @Test
    fun aVideoPostPlaysItsVideoInTheYoutubeApp() {
        val fragment = Fragment()
        // commitNow attaches the fragment to host at once, so the row's click has an attached
        // fragment and the started intent is recorded on host.
        host.supportFragmentManager.beginTransaction().add(fragment, "feed").commitNow()
        val row = CommunityVideoRowModel(fragment, 0, VideoFeed(ParentTownVideo(videoId = "dQw4w9")).apply { topic = ParentTownTopic(id = 5) }, "feed")
        // A fresh View is passed in, so the intent depends only on the row's video data.
        row.onVideoClick(View(host))
        val intent = shadowOf(host).nextStartedActivity
        val player = Robolectric.buildActivity(YoutubeVideoActivity::class.java, intent).setup().get()
        // The player builds a viewing intent from the video id, starts it and then finishes, which
        // the next assertion checks.
        assertEquals("https://www.youtube.com/watch?v=dQw4w9", shadowOf(player).nextStartedActivity.dataString)
        assertTrue(player.isFinishing)
    }
}
