/*
 * Declares the network calls for member campaigns, jobs, panels, polls, notifications, credits and
 * e-vouchers as a Retrofit interface, so Retrofit builds the HTTP requests from annotations and
 * arguments. Each call is a suspend function and must run inside a coroutine. Most calls take
 * their full URL from an `@Url` parameter with a default, or from an absolute URL in the method
 * annotation, so they reach one of two hosts whatever base URL the Retrofit instance has. Callers
 * can pass a different URL to redirect a call without changing this interface.
 */
package com.dallenia.vip.members.endpoint

import com.dallenia.dynamicform.data.models.FormSteps
import com.dallenia.utils.network.Response
import com.dallenia.vip.members.data.models.PanelJobSubmitResponse
import com.dallenia.vip.members.data.models.UserNotifications
import com.dallenia.vip.members.data.models.VIPCampaignApply
import com.dallenia.vip.members.data.backend_entities.VIPCampainDetail
import com.dallenia.vip.members.data.models.VIPJobDetail
import com.dallenia.vip.members.data.models.VIPJobHomeResponse
import com.dallenia.vip.members.data.models.VIPJobList
import com.dallenia.vip.members.data.models.VIPStatusCheckV2
import com.dallenia.vip.members.data.models.VipAcceptTermsResponse
import com.dallenia.vip.members.data.models.VipContentCreatorJobDetail
import com.dallenia.vip.members.data.models.VipCreditHistoryResponse
import com.dallenia.vip.members.data.models.VipCreditRedeemLandingResponse
import com.dallenia.vip.members.data.models.VipEVoucherDetailsResponse
import com.dallenia.vip.members.data.models.VipEditProfileResponse
import com.dallenia.vip.members.data.models.VipPollDetailResponse
import com.dallenia.vip.members.data.models.VipPollsResponse
import com.dallenia.vip.members.data.models.VipTermsResponse

import java.util.HashMap

import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface VIPEndPoint {

    @GET
    suspend fun returnCampaignDetails(@Url url: String = "https://influencer-api.service.example/api/v2/campaign/detail", @Query("campaignId") campaignId: String): Response<VIPCampainDetail>
    @GET
    suspend fun statusCheckV2(@Url url: String = "https://api.service.example/user/approval-status"):Response<VIPStatusCheckV2>
    /**
     * Unlike most calls here, this one returns the body type directly rather than wrapped in
     * `Response`.
     */
    @FormUrlEncoded
    @POST("https://influencer-api.service.example/api/v1/campaign/apply")
    suspend fun campaignApply( @Field("campaignId") campaignId: String): VIPCampaignApply
    /**
     * Paged like the other list calls: `page` and `jobType` go into the query string.
     */
    @GET
    suspend fun fetchVipAppliedJobListV2(@Url url: String = "https://influencer-api.service.example/api/v2/job/applied",@Query("page") page:Int,@Query("jobType") jobType:String): Response<VIPJobList>
    @GET
    suspend fun returnJobListV2(@Url url: String="https://api.service.example/jobs/landing",@Query("page") page:Int,@Query("jobType") jobType:String): Response<VIPJobList>

    @GET
    suspend fun returnVipNotifications(@Url url: String = "https://influencer-api.service.example/api/v1/notification/list",@Query("page") page:Int,@Query("type") type:String): Response<UserNotifications>
    /**
     * The Kotlin parameter is named `jobId`, but it goes out as the `panelId` query key.
     */
    @GET
    suspend fun returnJobDetails(@Url url: String="https://influencer-api.service.example/api/v2/panel/detail",@Query("panelId") jobId: String): Response<VIPJobDetail>
    @GET
    suspend fun fetchTermsAndCondition(@Url url: String="https://api.service.example/content-creator-jobs/v1/app/terms-conditions",@Query("jobId") jobId: String):Response<VipTermsResponse>
    @GET
    suspend fun returnVipEditProfile(@Url url: String="https://api.service.example/user/profile"):Response<VipEditProfileResponse>
    /**
     * Has no default URL, so every caller must supply the full address.
     */
    @GET
    suspend fun returnJobBoardData(@Url url: String):Response<VIPJobHomeResponse>
    /**
     * Only `isFirstTimeVisitor` is required. The three last-visit keys have defaults and are added
     * to the query string with whatever value the call passes.
     */
    @GET
    suspend fun returnJobBoardDataV2( @Url url: String="https://api.service.example/user/landing-selection",
                                      @Query("influencerLastVisit") influencerLastVisit: String = "",
                                      @Query("panelLastVisit") panelLastVisit: String = "",
                                      @Query("ccLastVisit") ccLastVisit: String = "",
                                      @Query("isFirstTimeVisitor") isFirstTimeVisitor: Boolean):Response<VIPJobHomeResponse>
    /**
     * The URL is supplied at runtime, so one method can load any screening form that decodes to
     * `FormSteps`.
     */
    @GET
    suspend fun fetchScreeningForm(@Url url: String) : Response<FormSteps>
    @FormUrlEncoded
    @POST
    suspend fun submitForm(@Url url: String, @FieldMap data: HashMap<String, String>) : Response<Any>
    /**
     * Hits the same endpoint as `returnVipCreditHistoryData`, adding a `days` filter on top of
     * `creditType` and `page`.
     */
    @GET("https://influencer-api.service.example/api/v1/vip-credit-history")
    suspend fun returnThirtyDaysHistoryData(@Query("creditType") creditType:String,@Query(
        "days") days:Int,@Query("page") page:Int): Response<VipCreditHistoryResponse>
    @GET("https://influencer-api.service.example/api/v1/vip-credit-history")
    suspend fun returnVipCreditHistoryData(@Query("creditType") creditType:String,@Query(
        "page") page:Int): Response<VipCreditHistoryResponse>
    @GET("https://influencer-api.service.example/api/v1/vip-credit-redeem-screen")
    suspend fun returnVipCreditRedeemLandingData(): Response<VipCreditRedeemLandingResponse>
    @GET("https://influencer-api.service.example/api/v1/vip-evoucher-detail")
    suspend fun returnEVoucherDetails(@Query("eVoucherId") eVoucherId:Int): Response<VipEVoucherDetailsResponse>
    /**
     * Returns the same type as `returnEVoucherDetails`, so a redeem result can be handled like a
     * detail lookup.
     */
    @FormUrlEncoded
    @POST("https://influencer-api.service.example/api/v1/vip-evoucher-redeem")
    suspend fun redeemEVoucher(@Field("eVoucherId") eVoucherId:Int): Response<VipEVoucherDetailsResponse>
    @GET
    suspend fun fetchVipPollDetail(@Url url: String = "https://influencer-api.service.example/api/poll/detail",@Query("jobId") jobId:String): Response<VipPollDetailResponse>
    @GET
    suspend fun fetchVipPollList(@Url url: String = "https://influencer-api.service.example/api/poll/list",@Query("page") page:Int):Response<VipPollsResponse>
    /**
     * `status` is sent as an integer form field next to `jobId`. Its meaning is set by the server.
     */
    @FormUrlEncoded
    @POST
    suspend fun vipPollSubmission(@Url url: String = "https://influencer-api.service.example/api/poll/submitted",@Field("jobId") jobId:String,@Field("status") status:Int):Response<PanelJobSubmitResponse>
    /**
     * Returns `VIPJobList`, the same shape as the panel job lists, so one list handler can serve
     * both.
     */
    @GET
    suspend fun returnContentCreatorJobList(@Url url: String="https://api.service.example/content-creator-jobs/v1/app/job-list",@Query("page") page:Int):Response<VIPJobList>
    @GET
    suspend fun returnContentCreatorJobDetail(@Url url: String="https://api.service.example/content-creator-jobs/v1/app/job-detail", @Query("jobId") jobId: String):Response<VipContentCreatorJobDetail>
    /**
     * Pages through updates with `page` and `jobType`, decoded into the same `UserNotifications`
     * type as `returnVipNotifications`.
     */
    @GET
    suspend fun returnContentCreatorUpdates(@Url url: String="https://api.service.example/content-creator-jobs/v1/app/notifications",
                                            @Query("page") page: Int,@Query("jobType") jobType:String):Response<UserNotifications>
    @GET
    suspend fun returnContentCreatorSubmittedJobList(@Url url: String="https://api.service.example/content-creator-jobs/v1/app/published/job-list", @Query("page") page: Int):Response<VIPJobList>
    /**
     * This POST has no form encoding, so `termType` and `jobId` travel in the query string rather
     * than in a body.
     */
    @POST
    suspend fun acceptJobTerms(@Url url: String="https://api.service.example/user/app/accept-terms", @Query("termType") termType:String,@Query("jobId") jobId: String):Response<VipAcceptTermsResponse>
    /**
     * Paired with `panelJobSubmissionFailure`: both post only `jobId` to different paths and
     * decode into `PanelJobSubmitResponse`.
     */
    @FormUrlEncoded
    @POST("https://influencer-api.service.example/api/v1/panel/submitted")
    suspend fun panelJobSubmissionSuccess(@Field("jobId") jobId: String):Response<PanelJobSubmitResponse>
    @FormUrlEncoded
    @POST("https://influencer-api.service.example/api/v1/panel/user-ineligible")
    suspend fun panelJobSubmissionFailure(@Field("jobId") jobId: String):Response<PanelJobSubmitResponse>
    /**
     * Reports the outcome with a GET, passing `panelId` and an integer `status` as query
     * parameters.
     */
    @GET
    suspend fun cintSurveySubmission(@Url url: String="https://influencer-api.service.example/api/cint/callback/mob",@Query("panelId") panelId: String,@Query("status") status:Int):Response<PanelJobSubmitResponse>
}
