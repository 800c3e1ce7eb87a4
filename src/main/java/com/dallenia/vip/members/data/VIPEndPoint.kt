/*
 * Declares the HTTP calls of the VIP member area as a Retrofit interface. Each method maps one
 * endpoint path, plus its form fields or query parameters, to an RxJava Observable of a response
 * entity. Some paths serve several methods: onboarding save takes a field-map POST, a
 * step-and-topics POST and a GET with a step query, and social save is posted with three different
 * field sets. Every GET returns its entity wrapped in Response, while apply, campaign apply and
 * the onboarding and social save POSTs return the bare entity, so callers must unwrap the two
 * groups differently.
 */
package com.dallenia.vip.members.data

import com.dallenia.dynamicform.data.backend_entities.FormSteps
import com.dallenia.utils.network.Response
import com.dallenia.vip.members.data.backend_entities.FbPageListResponse
import com.dallenia.vip.members.data.backend_entities.OnBoardingSocialResponse
import com.dallenia.vip.members.data.backend_entities.PanelJobSubmitResponse
import com.dallenia.vip.members.data.backend_entities.SocialAccountResponse
import com.dallenia.vip.members.data.backend_entities.SocialAccounts
import com.dallenia.vip.members.data.backend_entities.TikTokSocialResponse
import com.dallenia.vip.members.data.backend_entities.UserNotifications
import com.dallenia.vip.members.data.backend_entities.VIPAppliedCampaigns
import com.dallenia.vip.members.data.backend_entities.VIPCampaignApply
import com.dallenia.vip.members.data.backend_entities.VIPCampaignList
import com.dallenia.vip.members.data.backend_entities.VIPCampainDetail
import com.dallenia.vip.members.data.backend_entities.VIPJobDetail
import com.dallenia.vip.members.data.backend_entities.VIPJobHomeResponse
import com.dallenia.vip.members.data.backend_entities.VIPJobList
import com.dallenia.vip.members.data.backend_entities.VIPPanelFormSubmitResponse
import com.dallenia.vip.members.data.backend_entities.VIPPostResponse
import com.dallenia.vip.members.data.backend_entities.VIPResponse
import com.dallenia.vip.members.data.backend_entities.VIPStatusCheck
import com.dallenia.vip.members.data.backend_entities.VIPStatusCheckV2
import com.dallenia.vip.members.data.backend_entities.VipCreditHistoryResponse
import com.dallenia.vip.members.data.backend_entities.VipCreditRedeemCashPayoutResponse
import com.dallenia.vip.members.data.backend_entities.VipCreditRedeemConfirmResponse
import com.dallenia.vip.members.data.backend_entities.VipCreditRedeemLandingResponse
import com.dallenia.vip.members.data.backend_entities.VipEVoucherDetailsResponse
import com.dallenia.vip.members.data.backend_entities.VipEditProfileResponse
import io.reactivex.Observable
import java.util.HashMap
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface VIPEndPoint {

    /**
     * All eight values go as form fields in one request, so each non-null argument must be
     * supplied; note the Instagram handle is sent under the capitalised key "Instagram" while
     * every other key is lower case.
     */
    @POST("vip/apply")
    @FormUrlEncoded
    fun apply(
        @Field("blog") blog: String,
        @Field("email") email: String,
        @Field("nric_no") nric_no: String,
        @Field("Instagram") instagram: String,
        @Field("facebook") facebook: String,
        @Field("mobile_no") mobile_no: String,
        @Field("instaToken") instaToken: String,
        @Field("fbToken") fbToken: String
    ): Observable<VIPResponse>

    /**
     * Each map entry becomes its own form field, so the map keys must match the field names the
     * endpoint reads; the same path is also posted by onBoardingSaveStepTwo and read by
     * onBoardingSaveStepThree.
     */
    @FormUrlEncoded
    @POST("vip/onboarding/save")
    fun onBoardingSaveStepOne(@FieldMap personalData: HashMap<String, String>): Observable<VIPPostResponse>

    /**
     * Sends a social link with its tokens; socialSaveForTikTok and socialSaveForInsta post to this
     * same path, and the three requests differ only in which fields accompany "type".
     */
    @POST("vip/onboarding/social/save")
    @FormUrlEncoded
    fun socialSave(
        @Field("type") type: String,
        @Field("social_id") socialID: String,
        @Field("access_token") access_token: String,
        @Field("refresh_token") refresh_token: String
    ): Observable<VIPPostResponse>

    /**
     * Unlike the other two onboarding save calls this one is a GET, sending step as a query
     * parameter and returning the social onboarding entity inside Response.
     */
    @GET("vip/onboarding/save")
    fun onBoardingSaveStepThree(@Query("step") step: String): Observable<Response<OnBoardingSocialResponse>>

    @POST("vip/onboarding/save")
    @FormUrlEncoded
    fun onBoardingSaveStepTwo(@Field("step") step: String, @Field("topics") topics: String): Observable<VIPPostResponse>

    @GET("vip/application/status")
    fun statusCheck(): Observable<Response<VIPStatusCheck>>

    /**
     * Same purpose as statusCheck on a v2 path with its own entity type, so the caller's parsing
     * must match whichever of the two it calls.
     */
    @GET("vip/v2/application/status")
    fun statusCheckV2(): Observable<Response<VIPStatusCheckV2>>

    @POST("vip/campaign/apply")
    @FormUrlEncoded
    fun campaignApply(@Field("campaignId") campaignId: Int?): Observable<VIPCampaignApply>

    @GET("vip/campaigns/applied")
    fun returnAppliedCampaigns(@Query("page") page: Int): Observable<Response<VIPAppliedCampaigns>>

    @GET("vip/campaigns/list")
    fun returnCampaignList(@Query("page") page: Int, @Query("jobType") jobType: String): Observable<Response<VIPCampaignList>>

    @GET("vip/campaign/detail")
    fun returnCampaignDetails(@Query("campaignId") campaignID: Int): Observable<Response<VIPCampainDetail>>

    @GET("vip/onboarding/steps")
    fun returnApplicationForms(): Observable<Response<FormSteps>>

    @GET
    fun returnVipPanelForm(@Url url: String): Observable<Response<FormSteps>>

    @FormUrlEncoded
    @POST()
    fun savePanelForm(@Url url: String, @FieldMap personalData: HashMap<String, String>): Observable<Response<VIPPanelFormSubmitResponse>>

    @GET("vip/v2/landing/selection")
    fun returnVipHomeData(): Observable<Response<VIPJobHomeResponse>>

    @GET("vip/v2/job/list")
    fun returnJobList(@Query("page") page: Int, @Query("jobType") jobType: String): Observable<Response<VIPJobList>>

    /**
     * Takes the same page and jobType parameters and returns the same VIPJobList type as
     * returnJobList, so one list parser serves both.
     */
    @GET("vip/v2/job/applied")
    fun returnAppliedJobList(@Query("page") page: Int, @Query("jobType") jobType: String): Observable<Response<VIPJobList>>

    @GET("vip/v2/panel/detail")
    fun returnJobDetails(@Query("panelId") panelId: Int): Observable<Response<VIPJobDetail>>

    /**
     * The Kotlin parameter is named jobType but is sent as the query key "type".
     */
    @GET("vip/user/notifications")
    fun returnVipNotifications(@Query("page") page: Int, @Query("type") jobType: String): Observable<Response<UserNotifications>>

    @GET("vip/credit/history")
    fun returnVipCreditHistoryData(@Query("creditType") creditType: String, @Query("page") page: Int): Observable<Response<VipCreditHistoryResponse>>

    @GET("vip/credit/reedeem/landing")
    fun returnVipCreditRedeemLandingData(): Observable<Response<VipCreditRedeemLandingResponse>>

    @GET("vip/social/accounts")
    fun userSocialAccounts(): Observable<Response<SocialAccountResponse>>

    @FormUrlEncoded
    @POST("vip/v2/panel/job/submit")
    fun panelJobSubmission(@Field("jobId") jobId: Int): Observable<Response<PanelJobSubmitResponse>>

    /**
     * Posts the same jobId field and returns the same response type as panelJobSubmission, but to
     * the ineligible path, so callers can handle both outcomes alike.
     */
    @FormUrlEncoded
    @POST("vip/v2/panel/mark/ineligible")
    fun panelJobSubmissionFailure(@Field("jobId") jobId: Int): Observable<Response<PanelJobSubmitResponse>>

    /**
     * Shares the credit history path with returnVipCreditHistoryData and adds a days query
     * parameter to limit the range.
     */
    @GET("vip/credit/history")
    fun returnThirtyDaysHistoryData(@Query("creditType") creditType: String, @Query("days") days: Int, @Query("page") page: Int): Observable<Response<VipCreditHistoryResponse>>

    /**
     * Fetch tik tok preview api
     */
    @GET("vip/social/tiktok/preview")
    fun fetchTikTokData(@Query("username") username: String): Observable<Response<TikTokSocialResponse>>

    /**
     * influencerId is an Int, and like every form field it is sent as its decimal string.
     */
    @POST("vip/onboarding/social/save")
    @FormUrlEncoded
    fun socialSaveForTikTok(@Field("type") type: String, @Field("username") username: String, @Field("influencerId") influencerId: Int): Observable<VIPPostResponse>

    @POST("vip/onboarding/social/save")
    @FormUrlEncoded
    fun socialSaveForInsta(@Field("type") type: String, @Field("page_id") pageId: String): Observable<VIPPostResponse>

    @POST("vip/credit/reedeem/confirm")
    @FormUrlEncoded
    fun vipCreditRedeemConfirm(@Field("redeemAmount") redeemAmount: Int, @Field("payoutType") payoutType: String): Observable<Response<VipCreditRedeemConfirmResponse>>

    @GET("vip/credit/reedeem/cashpayout")
    fun returnVipCreditRedeemCashPayout(@Query("redeemAmount") redeemAmount: Int): Observable<Response<VipCreditRedeemCashPayoutResponse>>

    @GET("vip/user/fb/pages")
    fun returnFbPageList(): Observable<Response<FbPageListResponse>>

    /**
     * All six page values, including fanCount, are passed as strings and sent as form fields.
     */
    @FormUrlEncoded
    @POST("vip/user/fb/page/save")
    fun saveFbPage(@Field("pageAccessToken") pageAccessToken: String,
                   @Field("pageId") pageId: String,
                   @Field("pageName") pageName: String,
                   @Field("pageImage") pageImage: String,
                   @Field("fanCount") fanCount: String,
                   @Field("pageUrl") pageUrl: String): Observable<Response<SocialAccounts>>

    @GET("vip/evoucher/detail")
    fun returnEVoucherDetails(@Query("eVoucherId") eVoucherId: Int): Observable<Response<VipEVoucherDetailsResponse>>

    /**
     * Uses the same eVoucherId key and response type as returnEVoucherDetails, so a redeem result
     * can refresh the same detail view data.
     */
    @POST("vip/evoucher/redeem")
    @FormUrlEncoded
    fun redeemEVoucher(@Field("eVoucherId") eVoucherId: Int): Observable<Response<VipEVoucherDetailsResponse>>

    @GET("vip/v2/edit-profile-screen")
    fun returnVipEditProfile(): Observable<Response<VipEditProfileResponse>>
}
