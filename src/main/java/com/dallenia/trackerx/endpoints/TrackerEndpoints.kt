/*
 * Declares the Retrofit HTTP calls for child profiles, tracker cards and snippets, healing-mode
 * onboarding, checklists and feedback forms. Retrofit builds the implementation from these
 * annotations. Most calls return RxJava Flowable or Observable streams that wrap the shared
 * Response model. One suspend call returns retrofit2.Response. The Call<ResponseBody> methods hand
 * back the raw body for the caller to parse and close. Form posts send the HashMap entries as
 * url-encoded fields, and @Url methods take a path chosen at runtime instead of a fixed one.
 */
package com.dallenia.trackerx.endpoints

import com.dallenia.checklist.data.models.SnippetCardResponse
import com.dallenia.dynamicform.data.models.FormSteps
import com.dallenia.trackerx.data.models.AddKidFormResponse
import com.dallenia.trackerx.data.models.AddKidResponse
import com.dallenia.trackerx.data.models.HealingChecklistSkipModel
import com.dallenia.trackerx.data.models.HealingModeLeaveResponse
import com.dallenia.trackerx.data.models.HealingModeUpdateResponse
import com.dallenia.trackerx.data.models.HealingOnBoardingSaveResponse
import com.dallenia.trackerx.data.models.HealingPhysicalSymptomResponse
import com.dallenia.trackerx.data.models.ParentTownChildInfoList
import com.dallenia.trackerx.data.models.ParentTownSnippets
import com.dallenia.trackerx.data.models.ShareExperienceFeedbackResponse
import com.dallenia.utils.network.Response

import java.util.HashMap

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

import io.reactivex.Observable
import io.reactivex.Flowable

/**
 * Contains Tracker module related API paths
 */
interface TrackerEndpoints {

    /**
     * Sends the map as a form-encoded body and expects the child list model back, the same type
     * that removeChild returns.
     */
    @FormUrlEncoded
    @POST("user/kid/update/v2")
    fun updateChildV2(
        @FieldMap parms: HashMap<String, String>
    ): Flowable<Response<ParentTownChildInfoList>>

    @FormUrlEncoded
    @POST("user/kid/remove")
    fun removeChild(
        @FieldMap parms: HashMap<String, String>
    ): Flowable<Response<ParentTownChildInfoList>>

    /**
     * Posts to a different path than addChildByDOB, but both return AddKidResponse, so callers can
     * handle either response the same way.
     */
    @FormUrlEncoded
    @POST("user/kid/add/v2")
    fun addChild(
        @FieldMap parms: HashMap<String, String>
    ): Flowable<Response<AddKidResponse>>

    @FormUrlEncoded
    @POST("user/kid/add_by_dob")
    fun addChildByDOB(
        @FieldMap parms: HashMap<String, String>
    ): Flowable<Response<AddKidResponse>>

    /**
     * Use this API to fetch feed cards related to tracker
     * */
    @GET("generic/snippet")
    suspend fun fetchTrackerSnippet(
        @Query("type") type: String,
        @Query("kidId") kidId: String
    ): retrofit2.Response<Response<SnippetCardResponse>>

    /**
     * Every query value goes out as a String, page included. The ResponseBody is returned
     * unparsed, so the caller must parse it and close it.
     */
    @GET("tracker/generic/card")
    fun fetchTrackerGenericCards(
        @Query("type") type: String,
        @Query("duration_type") durationType: String,
        @Query("duration_value") durationValue: String,
        @Query("page") page: String,
        @Query("section_type") sectionType: String,
        @Query("kidId") kidId: String,
    ): Call<ResponseBody>

    /**
     * Uses the same path as healingOnBoarding but with POST, sending the answers as form fields.
     */
    @FormUrlEncoded
    @POST("healing/onboarding")
    fun saveOnBoardingAnswers(
        @FieldMap params: HashMap<String, String>
    ):  Observable<Response<HealingOnBoardingSaveResponse>>

    @GET("tracker/snippet/get/all")
    fun getSnippetsFor43Weeks(
        @Query("type") type: String,
        @Query("kidId") kidId: String,
        @Query("version") version: String
    ):  Observable<Response<ParentTownSnippets>>

    @GET("healing/onboarding")
    fun healingOnBoarding():  Observable<Response<FormSteps>>

    @GET("healing/physical_symptoms")
    fun healingPhysicalSymptom(
        @Query("type") type: String
    ):   Observable<Response<HealingPhysicalSymptomResponse>>

    @GET("tracker/snippet/healing")
    fun getHealingModeSnippet():   Observable<Response<ParentTownSnippets>>

    @GET("user/kid/onboarding")
    fun getAddKidFormFields():  Observable<Response<AddKidFormResponse>>

    /**
     * When isBabyBorn is null, Retrofit leaves that query parameter out of the request, while
     * kidId is always sent.
     */
    @GET("user/kid/onboarding")
    fun getAddKidFormFields(
        @Query("kidId") kidId: String,
        @Query("is_baby_born") isBabyBorn: Boolean?
    ):  Observable<Response<AddKidFormResponse>>

    /**
     * Each map entry becomes one query parameter, so the caller decides which filters are sent.
     */
    @GET("trackerV3")
    fun getTrackerData(
        @QueryMap params: HashMap<String, String>
    ): Call<ResponseBody>
    @GET("healing/trackerV2")
    fun getHealingTrackerData(
        @QueryMap params: HashMap<String, String>
    ): Call<ResponseBody>

    /**
     * Shares its path with updateCheckListStatusForList and differs only in returning a parsed
     * model instead of a raw body.
     */
    @FormUrlEncoded
    @POST("healing/checklist/mark_status")
    fun updateCheckListStatus(
        @FieldMap params: HashMap<String, String>
    ):  Observable<Response<HealingChecklistSkipModel>>

    @FormUrlEncoded
    @POST("healing/checklist/mark_status")
    fun updateCheckListStatusForList(
        @FieldMap params: HashMap<String, String>
    ):  Call<ResponseBody>

    @GET
    fun healingFeedbackFrom(
        @Url path:String
    ):  Observable<Response<FormSteps>>

    /**
     * POST with no body or parameters.
     */
    @POST("healing/leaving")
    fun leaveHealingMode():  Observable<Response<HealingModeLeaveResponse>>

    @GET
    fun fetchTrackerFeedFromServer(
        @Url path:String
    ):  Call<ResponseBody>

    /**
     * Both the target URL and the form fields come from the caller.
     */
    @FormUrlEncoded
    @POST
    fun shareFeedBackFromSubmit(
        @Url path:String,
        @FieldMap params: HashMap<String, String>
    ):  Observable<Response<ShareExperienceFeedbackResponse>>


    @GET
    fun returnOnFetchCheckList(
        @Url path:String,
    ): Call<ResponseBody>

    /**
     * The loss date goes in the query string even though this is a POST with no form body.
     */
    @POST("healing/update_profile")
    fun updateHealingLossDate(
        @Query("loss_date") lossDate : String
    ):  Observable<Response<HealingModeUpdateResponse>>

}
