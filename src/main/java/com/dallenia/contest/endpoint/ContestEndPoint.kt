package com.dallenia.contest.endpoint

import com.dallenia.contest.data.ContestDetailResponse
import com.dallenia.utils.network.Response
import io.reactivex.Completable
import io.reactivex.Observable
import okhttp3.MultipartBody
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Url

/** The contest detail screen's calls: one contest with its form, joining it, and its form's images. */
interface ContestEndPoint {

    @FormUrlEncoded
    @POST
    fun fetchContestDetails(@Url url: String, @FieldMap params: HashMap<String, String>): Observable<Response<ContestDetailResponse>>

    /** The form's values with the contest id; the answer's data is a message. */
    @FormUrlEncoded
    @POST("contest/participate")
    fun participate(@FieldMap params: HashMap<String, String>): Observable<Response<String>>

    @Multipart
    @POST("contest/image/upload")
    fun uploadImage(@Part image: MultipartBody.Part): Completable
}
