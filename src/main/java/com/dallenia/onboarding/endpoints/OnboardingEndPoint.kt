/*
 * Declares Retrofit calls that each POST form-encoded fields to a registration or group-lookup
 * path and return an unexecuted Call wrapping the shared Response type; the caller fills the field
 * map, then executes or enqueues the Call.
 */
package com.dallenia.onboarding.endpoints

import com.dallenia.onboardingx.data.entities.TopicRegisterResponse
import com.dallenia.profile.data.dtos.PTFeed
import com.dallenia.utils.network.Response
import java.util.HashMap
import retrofit2.Call
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface OnboardingEndPoint {
    @POST("register/conceive")
    @FormUrlEncoded
    fun registerConceive(@FieldMap fields: HashMap<String, String>): Call<Response<Any>>

    @POST("register/children")
    @FormUrlEncoded
    fun registerChildren(@FieldMap fields: HashMap<String, String>): Call<Response<Any>>

    @POST("register/expecting")
    @FormUrlEncoded
    fun registerExpecting(@FieldMap fields: HashMap<String, String>): Call<Response<Any>>

    @POST("register/topics")
    @FormUrlEncoded
    fun registerTopic(@FieldMap fields: HashMap<String, String>): Call<Response<TopicRegisterResponse>>

    /**
     * Unlike the register calls, this map's values and the response payload are both typed
     * nullable.
     */
    @POST("groups/find")
    @FormUrlEncoded
    fun fetchTopics(@FieldMap fields: HashMap<String, String?>): Call<Response<PTFeed?>>
}
