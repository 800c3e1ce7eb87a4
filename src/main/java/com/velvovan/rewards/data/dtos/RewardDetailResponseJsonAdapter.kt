/*
 * Reads and writes RewardDetailResponse as JSON, sending "reward_detail" and "rewards" to two
 * adapters by option index. Neither constructor parameter has a default, so fromJson builds the
 * object directly, with no mask or reflection, and an absent key just leaves its field null.
 * Unknown names are skipped, and toJson writes both keys in a fixed order.
 */
package com.velvovan.rewards.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.dallenia.utils.network.Rewards

class RewardDetailResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RewardDetailResponse>() {
    /**
     * The option indices follow this order: 0 is reward_detail and 1 is rewards, matching the
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("reward_detail",
            "rewards")

    private val nullableLoyaltyRewardBeanAdapter: JsonAdapter<LoyaltyRewardBean?> =
            moshi.adapter(LoyaltyRewardBean::class.java, emptySet(), "rewardDetail")

    private val nullableRewardsAdapter: JsonAdapter<Rewards?> =
            moshi.adapter(Rewards::class.java, emptySet(), "rewards")

    override fun fromJson(reader: JsonReader): RewardDetailResponse {
        var rewardDetail: LoyaltyRewardBean? = null
        var rewards: Rewards? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value, so the last one wins.
                0 -> rewardDetail = nullableLoyaltyRewardBeanAdapter.fromJson(reader)
                1 -> rewards = nullableRewardsAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and the value steps over the whole unknown member, so
                    // the loop stays on the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RewardDetailResponse(
                rewardDetail = rewardDetail,
                rewards = rewards
        )
    }

    override fun toJson(writer: JsonWriter, value: RewardDetailResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("reward_detail")
        nullableLoyaltyRewardBeanAdapter.toJson(writer, value.rewardDetail)
        writer.name("rewards")
        nullableRewardsAdapter.toJson(writer, value.rewards)
        writer.endObject()
    }

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("RewardDetailResponse").append(')')
    }
}
