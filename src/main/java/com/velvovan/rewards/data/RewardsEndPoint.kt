package com.velvovan.rewards.data

import com.velvovan.rewards.data.backend_entities.LoyaltyPointsResponse
import com.velvovan.rewards.data.backend_entities.LoyaltyRewardsHistoryResponse
import com.velvovan.rewards.data.backend_entities.LoyaltyRewardsResponse
import com.velvovan.rewards.data.backend_entities.RewardDetailResponse
import com.velvovan.rewards.data.backend_entities.RewardRedeemResponseBean
import com.velvovan.rewards.data.backend_entities.SectionPointHistory
import com.dallenia.utils.network.Response
import io.reactivex.Observable
import io.reactivex.Flowable
import java.util.HashMap
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Retrofit paths are relative to the base URL of the Retrofit instance that creates this
 * interface.
 */
interface RewardsEndPoint {
    @POST("loyalty/points")
    fun fetchLoyaltyPoints(): Observable<Response<LoyaltyPointsResponse>>

    @GET("reward/detail")
    fun fetchRewardDetails(@Query("rewardId") rewardId: Int): Flowable<Response<RewardDetailResponse>>

    @GET("transactions/get")
    fun fetchPointsHistory(@Query("page") page: String): Observable<Response<List<SectionPointHistory>>>

    /**
     * Map entries are form-encoded into the POST body. Retrofit rejects a null key or value at
     * request time, whatever the declared type allows.
     */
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
