/*
 * Declares the Retrofit HTTP calls for the media feature: paged media lists filtered by type,
 * search, tag, collection and bookmarks, the list of collections, recommendations for one media
 * key, and a form post that bookmarks media. Each method returns an RxJava Single wrapping the
 * shared Response type, so no request is sent until a caller subscribes. Paths are relative, so
 * the base URL comes from whichever Retrofit instance builds this interface. Page numbers are
 * passed as strings.
 */
package com.dallenia.media.http

import com.dallenia.media.data.BookMarkMediaResponse
import com.dallenia.media.data.CollectionMediaResponse
import com.dallenia.media.data.CollectionsResponse
import com.dallenia.media.data.MediaResponse
import com.dallenia.media.data.RecommendedMediaResponse
import com.dallenia.media.data.SearchMediaResponse
import com.dallenia.media.data.TagMediaResponse
import com.dallenia.utils.network.Response
import io.reactivex.Single
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface MediaEndPoints {

    @GET("mediaV2")
    fun fetchMedia(
        @Query("page") pageNumber: String,
        @Query("filter") mediaType: String
    ): Single<Response<MediaResponse>>

    @GET("media/search")
    fun fetchMediaSearchResults(
        @Query("page") pageNumber: String,
        @Query("q") searchKey: String
    ): Single<Response<SearchMediaResponse>>

    @GET("media/get/tag")
    fun fetchMediaTagCollection(
        @Query("page") pageNumber: String,
        @Query("filter") mediaType: String,
        @Query("tag") tag: String
    ): Single<Response<TagMediaResponse>>

    @GET("collection")
    fun fetchMediaCollection(
        @Query("page") pageNumber: String,
        @Query("filter") mediaType: String,
        @Query("collection_id") collectionId: String
    ): Single<Response<CollectionMediaResponse>>

    /**
     * Unlike the other list calls this one sends no page parameter, only the type filter.
     */
    @GET("stage/collections")
    fun fetchCollectionMedia(
        @Query("filter") mediaType: String
    ): Single<Response<CollectionsResponse>>

    @GET("media/bookmarks")
    fun fetchBookMarkedMedia(
        @Query("page") pageNumber: String,
        @Query("filter") mediaType: String
    ): Single<Response<BookMarkMediaResponse>>

    /**
     * Each entry of the map is sent as a url-encoded form field, so the caller decides the field
     * names and values.
     */
    @FormUrlEncoded
    @POST("media/follow")
    fun bookMarkMedia(
        @FieldMap params: HashMap<String, String>
    ): Single<Response<Any>>

    @GET("media/recommended")
    fun fetchMediaRecommendations(
        @Query("page") pageNumber: String,
        @Query("mediaKey") mediaKey: String
    ): Single<Response<RecommendedMediaResponse>>
}
