/*
 * Retrofit declaration for the form-encoded POST that loads one contest's details, sending the
 * caller's key-value map as form fields and emitting the wrapped response.
 */
package com.dallenia.contest.data

import com.dallenia.utils.network.Response
import io.reactivex.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import java.util.HashMap

interface ContestDetailsEndPoint {

    /**
     * Fetch single contest details
     * Method : POST
     */
    @FormUrlEncoded
    @POST("contest/dynamic")
    fun fetchContestDetails(@FieldMap param: HashMap<String, String>): Observable<Response<ContestDetailResponse>>
}
