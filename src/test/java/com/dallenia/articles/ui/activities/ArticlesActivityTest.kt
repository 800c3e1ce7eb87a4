/*
 * Covers the articles screen, reached through DeepLinkRouter or built directly, backed by the stub
 * server. One test follows the route to the tabs, taps an article and checks that the details
 * pager opens at that article's index. The other removes the server's content data so the tabs
 * request fails, then puts the data back and uses the error view's retry.
 */
package com.dallenia.articles.ui.activities

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.common2.DeepLinkRouter
import com.dallenia.articles.ui.custom.CustomViewPager
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.velvovan.app.R
import org.junit.After
import org.junit.Assert.assertEquals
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

@RunWith(RobolectricTestRunner::class)
class ArticlesActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = StubServer.start(8080).load(StubServer.DATA_DIR)

    @After
    fun stop() = server.stop()

    /** An "articles" target opens screen 40: the server's tabs and the first tab's articles; an article opens the tab's article pages at it. */
    @Test
    fun theArticlesTargetShowsTheTabsAndTheirArticles() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(R.xml.remote_config_defaults)
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        DeepLinkRouter.navigate(host, "articles", null, false)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(ArticlesActivity::class.java.name, intent.component?.className)
        // The routed intent is built by hand, so ArticlesActivity runs with exactly what the route
        // put in it.
        val activity = Robolectric.buildActivity(ArticlesActivity::class.java, intent).setup().visible().get()
        waitFor { texts(activity.window.decorView).containsAll(listOf("Latest", "Pregnancy", "Sleep tips for newborns", "Healthy snacks for toddlers")) }

        val title = findText(activity.window.decorView, "Healthy snacks for toddlers")!!
        (title.parent as View).performClick()
        val details = shadowOf(activity).nextStartedActivity
        assertEquals(ArticleDetailsActivity::class.java.name, details.component?.className)
        // "index" is the article's position in the tab's list: Healthy snacks is the second
        // article, so it gives 1.
        assertEquals(1, details.getIntExtra("index", -1))
        val pages = Robolectric.buildActivity(ArticleDetailsActivity::class.java, details).setup().get()
        val pager = pages.findViewById<CustomViewPager>(R.id.view_pager)
        // The pager fills in later. It needs more than one page before currentItem can be 1,
        // because a one-page pager can only sit at 0.
        waitFor { (pager.adapter?.count ?: 0) > 1 }
        assertEquals(1, pager.currentItem)
    }

    /** The tabs' request refused (no content data): the error state, whose retry asks again and shows the tabs. */
    @Test
    fun aFailedTabsRequestShowsTheErrorStateWhoseRetryAsksAgain() {
        // The removed data is kept so it can be put back; without it the tabs request is refused.
        val content = server.data.remove("content")!!
        val activity = Robolectric.buildActivity(ArticlesActivity::class.java).setup().visible().get()
        val error = activity.findViewById<View>(R.id.articles_error)
        waitFor { error.visibility == View.VISIBLE }
        assertEquals(true, texts(error).containsAll(listOf(app.getString(R.string.recycler_something_went_wrong), app.getString(R.string.tapcore_try_again))))

        // Restored before the retry, so the second request finds the data.
        server.data["content"] = content
        error.findViewById<View>(R.id.btn_retry).performClick()
        waitFor { texts(activity.window.decorView).contains("Sleep tips for newborns") }
        // The error view hides once the tabs have loaded.
        assertEquals(View.GONE, error.visibility)
    }
}
