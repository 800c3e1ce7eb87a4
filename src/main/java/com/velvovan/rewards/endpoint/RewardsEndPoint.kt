/*
 * Declares the Retrofit HTTP calls of the rewards feature: loyalty points, reward details, points
 * history, reward lists, redeemed-reward history and coupon redemption. Five of the six return an
 * RxJava Observable wrapping the app's Response type. fetchRewardDetails is instead a suspend
 * function returning Retrofit's own Response around it, so callers can read the HTTP status before
 * the body.
 */
package com.velvovan.rewards.endpoint

import com.velvovan.rewards.data.dtos.LoyaltyPointsResponse
import com.velvovan.rewards.data.dtos.LoyaltyRewardsHistoryResponse
import com.velvovan.rewards.data.dtos.LoyaltyRewardsResponse
import com.velvovan.rewards.data.dtos.RewardDetailResponse
import com.velvovan.rewards.data.dtos.RewardRedeemResponseBean
import com.velvovan.rewards.data.dtos.SectionPointHistory
import com.dallenia.utils.network.Response
import io.reactivex.Observable
import java.util.HashMap
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface RewardsEndPoint {
    @POST("loyalty/points")
    fun fetchLoyaltyPoints(): Observable<Response<LoyaltyPointsResponse>>

    @GET("reward/detail")
    suspend fun fetchRewardDetails(@Query("rewardId") rewardId: Int): retrofit2.Response<Response<RewardDetailResponse>>

    /**
     * The page is sent as a query value, so page "2" requests transactions/get?page=2.
     */
    @GET("transactions/get")
    fun fetchPointsHistory(@Query("page") page: String): Observable<Response<List<SectionPointHistory>>>

    @FormUrlEncoded
    @POST("loyalty/rewards/2")
    fun fetchLoyaltyRewards(@FieldMap param: HashMap<String?, String?>): Observable<Response<LoyaltyRewardsResponse>>

    @FormUrlEncoded
    @POST("reward/redeem/history")
    fun getRedeemedRewardHistory(@FieldMap param: HashMap<String?, String?>): Observable<Response<LoyaltyRewardsHistoryResponse>>

    @FormUrlEncoded
    @POST("reward/redeem")
    fun redeemCoupon(@FieldMap param: HashMap<String?, String?>): Observable<Response<RewardRedeemResponseBean>>
}
