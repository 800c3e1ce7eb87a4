/*
 * Retrofit declarations for two form-encoded POST calls: loading the contest list and joining a
 * contest.
 */
package com.dallenia.contest.data

import com.dallenia.utils.network.Response
import io.reactivex.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import java.util.HashMap

/**
 * Each method sends the caller's map as form fields and returns an RxJava stream of the wrapped
 * response.
 */
interface ContestListEndPoint {

    /**
     * Fetch Contest List
     * Method : POST
     */
    @FormUrlEncoded
    @POST("contests")
    fun fetchContests(@FieldMap param: HashMap<String, String>): Observable<Response<ContestListResponse>>


    /**
     * Participate in a contest
     * Method : POST
     */
    @FormUrlEncoded
    @POST("contest/participate")
    fun participateInContest(@FieldMap params: Map<String, String>): Observable<Response<String>>
}
