/*
 * Calls the article endpoints through a Retrofit service and turns each HTTP result into a
 * three-way Resource. Every method follows the same path. An unsuccessful HTTP status becomes
 * Failure carrying the error body text. A successful one has its body cast to the wrapper Response
 * and is split into Success or Error by that wrapper's isSuccess flag. Callers can therefore tell
 * transport failures apart from failures the server reports inside a normal reply.
 */
package app.articles.repository

import app.network.RetrofitFactory
import resource.Error
import resource.Failure
import resource.Resource
import resource.Success
import com.dallenia.articles.data.models.ArticleFollowResponse
import com.dallenia.articles.data.models.ArticleListResponse
import com.dallenia.articles.data.models.ArticlesTabResponse
import com.dallenia.articles.data.models.BookmarkResponse
import com.dallenia.articles.endpoint.ArticleEndPoints
import com.dallenia.utils.network.Response

class ArticleNetworkRepository {

    /**
     * Built once per repository instance from the shared Retrofit object, and all four methods go
     * through this service.
     */
    val endPoints=RetrofitFactory.getRetrofit().create(
        ArticleEndPoints::class.java)

    suspend fun fetchArticleTabs(): Resource<Response<ArticlesTabResponse>>{
        val response= endPoints.fetchArticlesTabs()
        return if(response.isSuccessful){
            val res= response.body() as Response<ArticlesTabResponse>
            // A 2xx reply can still carry an application-level failure, so the wrapper's flag
            // decides between Success and Error, and the whole wrapper is passed on in both cases.
            if(res.isSuccess){
                Success(res)
            }else{
                Error(res)
            }
        }else{
            // The HTTP error is reported only as text; when there is no error body the template
            // turns the null into the literal message null.
            Failure(Throwable("${response.errorBody()?.string()}"))
        }
    }

    suspend fun fetchArticles(map: java.util.HashMap<String, String>, url: String): Resource<Response<ArticleListResponse>>{
        val response= endPoints.fetchArticles(map,url)
        return if(response.isSuccessful){
            val res= response.body() as Response<ArticleListResponse>
            if(res.isSuccess){
                Success(res)
            }else{
                Error(res)
            }
        }else{
            Failure(Throwable("${response.errorBody()?.string()}"))
        }
    }

    suspend fun getArticleBookmarkStatus(map: HashMap<String, String>): Resource<Response<BookmarkResponse>>{
        val response= endPoints.getArticleBookmarkStatus(map)
        return if(response.isSuccessful){
            val res= response.body() as Response<BookmarkResponse>
            if(res.isSuccess){
                Success(res)
            }else{
                Error(res)
            }
        }else{
            Failure(Throwable("${response.errorBody()?.string()}"))
        }
    }

    suspend fun bookmarkArticle(map: HashMap<String, String>): Resource<Response<ArticleFollowResponse>>{
        // Same Success, Error or Failure split as the other calls, applied to the bookmark
        // request.
        val response= endPoints.bookMarkArticle(map)
        return if(response.isSuccessful){
            val res= response.body() as Response<ArticleFollowResponse>
            if(res.isSuccess){
                Success(res)
            }else{
                Error(res)
            }
        }else{
            Failure(Throwable("${response.errorBody()?.string()}"))
        }
    }
}
