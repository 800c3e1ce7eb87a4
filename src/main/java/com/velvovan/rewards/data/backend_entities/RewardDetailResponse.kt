/*
 * Holds a reward detail reply as two nullable parts, a LoyaltyRewardBean and Rewards, parsed by
 * Moshi.
 */
package com.velvovan.rewards.data.backend_entities

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass
import com.dallenia.utils.network.Rewards

@Keep
@JsonClass(generateAdapter = true)
data class RewardDetailResponse(
        val reward_detail: LoyaltyRewardBean?,
        val rewards: Rewards?
)
