package com.dallenia.articles.data.repositories

import com.dallenia.articles.data.business_entities.ArticleFollowResponse
import com.dallenia.articles.data.business_entities.ArticleListResponse
import com.dallenia.articles.data.business_entities.ArticlesTabResponse
import com.dallenia.articles.data.business_entities.BookmarkResponse
import com.dallenia.utils.network.Response
import io.reactivex.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * This is remote structure of endpoints for article module
 */
interface ArticleEndPoints {
    /**
     * Fetches the article navigation tabs (v2 endpoint)
     */
    @GET("article/navigationV2")
    fun articlesNavigation(): Observable<Response<ArticlesTabResponse>>

    /**
     * Fetches a list of articles from the given url
     */
    @FormUrlEncoded
    @POST()
    fun fetchArticles(@FieldMap param: HashMap<String, String>,
                            @Url url: String):
            Observable<Response<ArticleListResponse>>

    /**
     * Fetches the bookmark status of an article
     */
    @FormUrlEncoded
    @POST("article/bookmark/status")
    fun getBookmarkStatus(@FieldMap param: HashMap<String, String>):
            Observable<Response<BookmarkResponse>>


    /**
     * Posts an article follow request. The map entries are sent form-url-encoded as the request
     * body, so every key and value must already be a string, and an empty map sends an empty body.
     */
    @FormUrlEncoded
    @POST("article/follow")
    fun followArticle(@FieldMap param: HashMap<String, String>):
            Observable<Response<ArticleFollowResponse>>
}
