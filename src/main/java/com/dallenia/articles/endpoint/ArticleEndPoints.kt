/*
 * Each call is a suspend Retrofit function that returns the raw retrofit2.Response around the
 * app's Response envelope, so the caller sees the HTTP status as well as the body. The three POSTs
 * send their map as form fields.
 */
package com.dallenia.articles.endpoint

import com.dallenia.articles.data.models.ArticleFollowResponse
import com.dallenia.articles.data.models.ArticleListResponse
import com.dallenia.articles.data.models.ArticlesTabResponse
import com.dallenia.articles.data.models.BookmarkResponse
import com.dallenia.utils.network.Response
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

/** The article endpoints as ArticleNetworkRepository calls them (the tabs, a tab's list by its url, bookmarks). */
interface ArticleEndPoints {

    @GET("article/navigationV2")
    suspend fun fetchArticlesTabs(): retrofit2.Response<Response<ArticlesTabResponse>>

    @FormUrlEncoded
    @POST
    suspend fun fetchArticles(@FieldMap map: HashMap<String, String>, @Url url: String): retrofit2.Response<Response<ArticleListResponse>>

    @FormUrlEncoded
    @POST("article/bookmark/status")
    suspend fun getArticleBookmarkStatus(@FieldMap map: HashMap<String, String>): retrofit2.Response<Response<BookmarkResponse>>

    @FormUrlEncoded
    @POST("article/follow")
    suspend fun bookMarkArticle(@FieldMap map: HashMap<String, String>): retrofit2.Response<Response<ArticleFollowResponse>>
}
