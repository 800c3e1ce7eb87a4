/*
 * Opens the single-article page from three callers: a recommended-article row, ContentLauncher and
 * a related-product article. It checks what the page shows: the URL its WebView loaded, the
 * toolbar title, the share link and the bookmark icon. Only the bookmark test runs a stub server.
 * It sets a session token on the app, taps the bookmark, opens the page again to read the server's
 * state, and then reads the list on the bookmarks screen. Pages are built by hand from the started
 * intents, so each screen runs only when the test asks.
 */
package com.dallenia.articles.ui.activities

import android.app.Activity
import android.content.Intent
import android.view.View
import android.webkit.WebView
import androidx.appcompat.widget.Toolbar
import app.community.rows.RecommendedArticleModel
import app.product.ui2.RelatedArticleViewModel
import com.bumptech.glide.Glide
import com.dallenia.products.v2.data.dtos.ProductSubCategoryDetailEntityV2
import com.dallenia.community.data.models.RecommendedArticle
import com.velvovan.app.R
import app.navigation.CommunityRouter
import app.navigation.ContentLauncher
import app.prefs.TickledPrefs
import androidx.lifecycle.ViewModelProvider
import app.articles.viewmodels.ArticleViewModel
import app.community.rows.BookmarkArticleRow
import com.dallenia.community.ui.BookmarksActivity
import com.dallenia.community.ui.CommunityBaseFragment
import core.CoreApp
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StubServer
import testing.waitFor

@RunWith(RobolectricTestRunner::class)
class SingleArticleDetailActivityTest {

    @Test
    fun anArticleRowOpensTheArticlesPageUnderItsTitleWhichSharesItsShareUrl() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The web and share URLs differ, so the assertions can tell which one the page loaded and
        // which one it shared.
        val row = RecommendedArticleModel().apply {
            article = RecommendedArticle(id = "31", title = "Eating well").apply { webUrl = "https://example.com/a/31"; shareUrl = "https://example.com/s/31" }
        }
        // openArticle only needs a view whose context can start the page.
        row.openArticle(View(host))
        val intent = shadowOf(host).nextStartedActivity
        val page = Robolectric.buildActivity(SingleArticleDetailActivity::class.java, intent).setup().get()
        // lastLoadedUrl is the shadow's record of the WebView's last load; no page is fetched.
        assertEquals("https://example.com/a/31", shadowOf(page.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
        val toolbar = page.findViewById<Toolbar>(R.id.toolbar)
        assertEquals("Eating well", toolbar.title)

        // Runs the share item's handler as a tap would.
        toolbar.menu.performIdentifierAction(R.id.menu_share, 0)
        val chooser = shadowOf(page).nextStartedActivity
        // The share goes out as a chooser. The real share intent is its EXTRA_INTENT, and its text
        // is the share URL, not the web URL.
        assertEquals("https://example.com/s/31", chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
    }

    /** The tracker's article link: its bookmark, tapped, is kept by the server, shown on the page opened again and listed among the bookmarks. */
    @Test
    fun theBookmarkTappedIsKeptShownAgainAndListedAmongTheBookmarks() {
        // Started here, so the other tests run without a server; the finally block stops it even
        // when an assertion fails.
        val server = StubServer.start(8080).load(StubServer.DATA_DIR)
        try {
            val app = RuntimeEnvironment.getApplication()
            (app as CoreApp).setUserToken(server.newSession(JSONObject().put("id", 1)))
            // Each call starts a page from the same link, so a second page shows only what the
            // server kept.
            fun open(): SingleArticleDetailActivity {
                ContentLauncher.openWebView(app, "https://example.com/articles/eating-well", "https://example.com/articles/eating-well", "tracker", false)
                return Robolectric.buildActivity(SingleArticleDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
            }
            // Reads the resource id the bookmark icon was made from, so filled and unfilled
            // compare as ids.
            fun iconOf(page: Activity) = shadowOf(page.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.action_bookmark).icon).createdFromResId

            val page = open()
            // the article's status has come (not kept yet) before the tap
            waitFor { ViewModelProvider(page)[ArticleViewModel::class.java].bookmarkLiveData.value != null }
            assertEquals(R.drawable.ic_bookmark_unfilled, iconOf(page))
            // The icon may change after the tap returns, so the check below waits for the filled
            // one.
            page.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_bookmark, 0)
            waitFor { iconOf(page) == R.drawable.ic_bookmark_filled }

            val again = open()
            // A new page rather than the tapped one, so a filled icon here reflects the stored
            // bookmark.
            waitFor { iconOf(again) == R.drawable.ic_bookmark_filled }

            // The stored user id is 1, matching the id given to the session above.
            TickledPrefs.getPrefs(app).edit().putString("tickled_user_id", "1").commit()
            // Opened from the first page, so its intent is read from that page's shadow.
            CommunityRouter.openBookmarks(page, null)
            val bookmarks = Robolectric.buildActivity(BookmarksActivity::class.java, shadowOf(page).nextStartedActivity).setup().get()
            waitFor {
                // Reaches the first child fragment of the fragment in the container; the wait
                // polls until its adapter holds a bookmark row with the article's message.
                val recent = bookmarks.supportFragmentManager.findFragmentById(R.id.container)?.childFragmentManager?.fragments?.firstOrNull()
                (recent as? CommunityBaseFragment)?.listAdapter()?.getItems().orEmpty()
                    .any { (it as? BookmarkArticleRow)?.bookmark?.message == "Eating well in the first trimester" }
            }
        } finally {
            server.stop()
        }
    }

    @Test
    fun aRelatedArticleOpensThePageAsScreen42() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Only the id and URL are set; the assertion below checks that the page loads this URL.
        val article = ProductSubCategoryDetailEntityV2.ProductArticleDetails(articleId = "31", productArticleUrl = "https://example.com/a/31")
        RelatedArticleViewModel(article, Glide.with(host)).openArticle(View(host))
        val page = Robolectric.buildActivity(SingleArticleDetailActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        assertEquals("https://example.com/a/31", shadowOf(page.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
    }
}
