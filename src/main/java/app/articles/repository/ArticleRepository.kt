/*
 * Combines the network and database article repositories so that fresh article lists are both
 * returned and cached per tab key. Fetching tabs or a page of articles calls the network first.
 * Only on Success does it clear or extend the cached rows for the key, map and save each article,
 * and collect the saved entities for the caller. The raw Resource is returned alongside, so error
 * states still reach the caller. Fetching tabs also writes the tab list and selected index to
 * preferences, while cached reads and bookmark calls pass straight through.
 */
package app.articles.repository

import android.content.Context
import app.engine.database.article.ArticleEntity
import app.network.MoshiProvider
import resource.Resource
import resource.Success
import app.prefs.TickledPrefs as AppPrefs
import app.prefs.CountryCodeHelper
import articles.ArticleEntityMapper
import com.squareup.moshi.Types
import com.dallenia.articles.data.models.ArticleFollowResponse
import com.dallenia.articles.data.models.ArticleListResponse
import com.dallenia.articles.data.models.ArticleTab
import com.dallenia.articles.data.models.ArticlesTabResponse
import com.dallenia.articles.data.models.BookmarkResponse
import com.dallenia.utils.network.Response

class ArticleRepository{

    val localRepository=ArticleDbRepository()
    val networkRepository=ArticleNetworkRepository()

    suspend fun fetchArticleTabs(context: Context): Pair<Resource<Response<ArticlesTabResponse>>,ArrayList<ArticleEntity>>{
        val response = networkRepository.fetchArticleTabs()
        val articleEntities= arrayListOf<ArticleEntity>()
        if(response is Success){
            val tabResponse=response.data.data
            if(tabResponse!=null&& tabResponse.articleList!=null){
                // Read once before the loop and stamped onto every entity saved from this
                // response.
                val countryCode=CountryCodeHelper.getCountryCode(context)
                // Key of the tab the server marks as selected; it is null when articleTabs is
                // null, and the cache is then cleared with a null key.
                val key=tabResponse.articleTabs?.get(tabResponse.selectedTabIndex)?.key
                localRepository.clearArticles(key)
                // Moshi needs a parameterized type to serialize a generic list, so the tab list is
                // stored in preferences as one JSON array string.
                val type = Types.newParameterizedType(
                    MutableList::class.java,
                    ArticleTab::class.java
                )
                val articleTabListAdapter =
                    MoshiProvider.getMoshi().adapter<List<ArticleTab>?>(type)
                val articleTabs = articleTabListAdapter.toJson(tabResponse.articleTabs)
                AppPrefs.setArticleTabs(context,articleTabs)
                AppPrefs.setArticleTabSelected(
                    context,
                    tabResponse.selectedTabIndex
                )
                // Each article gets its position in the response, is filed under the selected tab
                // key as page 1, and is saved and collected in the same pass.
                tabResponse.articleList?.forEachIndexed { index, article ->
                    article.index=index
                    val tabKey=tabResponse.articleTabs?.get(tabResponse.selectedTabIndex)?.key
                    val articleEntity=ArticleEntityMapper.toArticleEntity(article,countryCode,tabKey,1)
                    articleEntities.add(articleEntity)
                    localRepository.saveArticle(articleEntity)
                }
            }
        }
        return Pair(response,articleEntities)
    }

    /**
     * Returns the saved entities with the raw response; on anything but Success the list is empty
     * and the cache is untouched.
     */
    suspend fun fetchArticles(page: Int,url: String,key: String,countryCode:String?): Pair<ArrayList<ArticleEntity>,Resource<Response<ArticleListResponse>>>{
        var index:Int
        val local:ArrayList<ArticleEntity> = arrayListOf()
        val params= hashMapOf<String,String>()
        params["page"]=page.toString()
        val response = networkRepository.fetchArticles(params,url)
        if(response is Success){
            // The first page replaces the cache; later pages continue numbering after the cached articles
            if(page==1){
                localRepository.clearArticles(key)
                index=-1
            }else{
                // Count minus one because the pre-increment below yields the next free position:
                // with 20 cached articles the first new one gets index 20, while page 1 starts
                // from -1 so numbering begins at 0.
                index=localRepository.getArticleCount(key)-1
            }
            val articleResponse=response.data.data
            if(articleResponse!=null&& articleResponse.articleList!=null){
                val articlesList=articleResponse.articleList!!
                articlesList.forEach {
                    it.index=++index
                    val entity=ArticleEntityMapper.toArticleEntity(it,countryCode,key,page)
                    localRepository.saveArticle(entity)
                    local.add(entity)
                }
            }
        }
        return Pair(local,response)
    }

    suspend fun getCachedArticles(key: String?): List<ArticleEntity>{
        return localRepository.getArticles(key)
    }

    /**
     * Page-limited cached read; which rows make up a page is decided by the DAO query.
     */
    suspend fun getCachedArticlesPage(key: String?, page: Int): List<ArticleEntity>{
        return localRepository.getArticlesPage(key,page)
    }

    suspend fun getBookmarkStatus(url: String): Resource<Response<BookmarkResponse>>{
        val params= hashMapOf<String,String>()
        // Every occurrence of the literal web-view is removed from the URL before it is sent as
        // articleUrl.
        params["articleUrl"]=url.replace("web-view","")
        return networkRepository.getArticleBookmarkStatus(params)
    }

    suspend fun followArticle(url: String,status:String): Resource<Response<ArticleFollowResponse>>{
        val map= hashMapOf<String,String>()
        // Uses the same stripped articleUrl as getBookmarkStatus, so both calls refer to the same
        // article.
        map["articleUrl"]=url.replace("web-view","")
        map["status"]=status
        return networkRepository.bookmarkArticle(map)
    }

}
