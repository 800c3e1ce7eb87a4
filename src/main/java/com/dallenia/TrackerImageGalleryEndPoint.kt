/*
 * Declares Retrofit calls that return RxJava Observables of wrapped responses: two GETs to one
 * gallery path, differing only by sub_type, and a POST carrying an error type and metadata.
 */
package com.dallenia

import com.dallenia.utils.network.Response
import com.dallenia.viewpagergallery.data.ErrorLog
import com.dallenia.viewpagergallery.data.GalleryResponse
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import io.reactivex.Observable

interface TrackerImageGalleryEndPoint {
    @GET("tracker/gallery")
    fun getTrackerImageGallery(
        @Query("type") type: String,
        @Query("stage") stage: String,
        @Query("week") week: Int?,
        @Query("sub_type") subType: String
    ): Observable<Response<GalleryResponse>>

    @GET("tracker/gallery")
    fun getKidImageGallery(
        @Query("type") type: String,
        @Query("stage") stage: String,
        @Query("week") week: Int?
    ): Observable<Response<GalleryResponse>>

    @POST("error/log")
    fun reportErrorLog(
        @Query("type") type: String,
        @Query("meta") meta: String
    ): Observable<Response<ErrorLog>>
}
