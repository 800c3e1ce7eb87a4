/*
 * Declares two Retrofit GET calls, each returning an RxJava Single of one GifsResponse page. Both
 * send the key, the filters, the limit and pos as query parameters, and search adds q.
 */
package com.alrato.repository

import com.alrato.data.GifsResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

/** The GIF service: the trending GIFs and a search, a page at a time from pos. */
interface AlraToEndPoint {

    /**
     * Retrofit leaves out a query parameter whose argument is null, so unset GifRequestData fields
     * aren't sent. pos is null for the first page.
     */
    @GET("gifs/trending")
    fun fetchTrendingGifs(
        @Query("key") key: String,
        @Query("locale") locale: String?,
        @Query("media_filter") mediaFilter: String?,
        @Query("ar_range") arRange: String?,
        @Query("contentfilter") contentFilter: String?,
        @Query("limit") limit: Int?,
        @Query("pos") pos: String?
    ): Single<GifsResponse>

    @GET("gifs/search")
    fun searchGifs(
        @Query("key") key: String,
        @Query("q") query: String?,
        @Query("locale") locale: String?,
        @Query("media_filter") mediaFilter: String?,
        @Query("ar_range") arRange: String?,
        @Query("contentfilter") contentFilter: String?,
        @Query("limit") limit: Int?,
        @Query("pos") pos: String?
    ): Single<GifsResponse>
}
