/*
 * Carries a reward details reply: message, notification count, status flags and a nested
 * RewardDetailResponse, all nullable.
 */
package com.velvovan.rewards.data.backend_entities

import androidx.annotation.Keep

@Keep
data class RewardDetailsResponse(
    val message: String?,
    val notif_count: Int?,
    val rewardDetailResponse: RewardDetailResponse?,
    val status: Boolean?,
    val status_code: Int?
)
