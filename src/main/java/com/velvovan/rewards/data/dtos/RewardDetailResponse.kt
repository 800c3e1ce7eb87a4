/*
 * Pairs one reward's detail, read from the JSON key "reward_detail", with a rewards summary, and
 * either may be null.
 */
package com.velvovan.rewards.data.dtos

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.dallenia.utils.network.Rewards

@Keep
@JsonClass(generateAdapter = true)
data class RewardDetailResponse(
    @Json(name = "reward_detail") val rewardDetail: LoyaltyRewardBean?,
    val rewards: Rewards?
)
