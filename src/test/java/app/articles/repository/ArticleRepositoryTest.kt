/*
 * Runs the article repository against the stub server on the IO dispatcher. The first test chains
 * calls whose results depend on their order: tabs fetched, a page 2 appended, then page-1 fetches
 * that replace only their own tab's cache. The second follows one article URL and checks the
 * bookmark status of it and of another.
 */
package app.articles.repository

import app.prefs.TickledPrefs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import resource.Success
import server.StubServer

@RunWith(RobolectricTestRunner::class)
class ArticleRepositoryTest {

    private val server = StubServer.start(8080).load(StubServer.DATA_DIR)
    private val context = RuntimeEnvironment.getApplication()

    @After
    fun stop() = server.stop()

    @Test
    fun theArticleTabsAndTheirPagesAreFetchedAndCachedByTab() = runBlocking(Dispatchers.IO) {
        val repository = ArticleRepository()
        val (tabs, saved) = repository.fetchArticleTabs(context)
        assertTrue(tabs is Success)
        // The saved tabs carry display indexes 0 through 9 in order.
        assertEquals((0..9).toList(), saved.map { it.displayIndex })
        assertEquals("latest", saved[0].articleListGroupName)
        assertEquals(0, TickledPrefs.getArticleTabSelected(context))
        // The second page continues the numbering after the cached articles.
        val (second, _) = repository.fetchArticles(2, "article/list/latest", "latest", "sg")
        assertEquals(1, second.size)
        assertTrue(second[0].displayIndex!! > 9)
        val cached = repository.getCachedArticles("latest")
        // The 10 articles cached by the tab fetch plus the 1 from page 2 make 11.
        assertEquals(11, cached.size)
        assertEquals("Parenting", cached[0].categories!![0].name)
        assertEquals("Editorial team", cached[0].author!!.displayName)
        assertEquals(listOf("Packing the hospital bag"), repository.getCachedArticlesPage("latest", 1).map { it.title })
        // A first page again replaces the tab's cache; other tabs keep theirs.
        repository.fetchArticles(1, "article/list/pregnancy", "pregnancy", "sg")
        repository.fetchArticles(1, "article/list/latest", "latest", "sg")
        // Fetching page 1 again drops the page-2 article, so the count falls back to 10.
        assertEquals(10, repository.getCachedArticles("latest").size)
        assertEquals(listOf("The second trimester"), repository.getCachedArticles("pregnancy").map { it.title })
    }

    @Test
    fun aBookmarkedArticleReportsItsBookmarkAndOthersDoNot() = runBlocking(Dispatchers.IO) {
        val repository = ArticleRepository()
        // Only this URL is followed, so it alone should report a bookmark.
        repository.followArticle("http://localhost:8080/web-view/articles/101", "1")
        assertTrue((repository.getBookmarkStatus("http://localhost:8080/web-view/articles/101") as Success).data.data!!.isBookmarked)
        assertFalse((repository.getBookmarkStatus("http://localhost:8080/web-view/articles/102") as Success).data.data!!.isBookmarked)
    }
}
