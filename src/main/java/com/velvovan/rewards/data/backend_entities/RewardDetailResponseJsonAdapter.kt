/*
 * Converts RewardDetailResponse to and from JSON with Moshi. The keys "reward_detail" and
 * "rewards" are handled by the nested adapters built once in the constructor, and any other key is
 * skipped. Both fields are nullable, so a missing key leaves that field null. Writing emits both
 * keys in a fixed order.
 */
package com.velvovan.rewards.data.backend_entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.dallenia.utils.network.Rewards

class RewardDetailResponseJsonAdapter(moshi: Moshi) : JsonAdapter<RewardDetailResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("reward_detail", "rewards")

    private val rewardDetailAdapter: JsonAdapter<LoyaltyRewardBean?> = moshi.adapter(
        LoyaltyRewardBean::class.java,
        emptySet(), "reward_detail"
    )

    private val rewardsAdapter: JsonAdapter<Rewards?> = moshi.adapter(Rewards::class.java, emptySet(), "rewards")

    override fun toString(): String = "GeneratedJsonAdapter(RewardDetailResponse)"

    override fun fromJson(reader: JsonReader): RewardDetailResponse {
        reader.beginObject()
        var reward_detail: LoyaltyRewardBean? = null
        var rewards: Rewards? = null
        while (reader.hasNext()) {
            // selectName gives the key's index in options, so 0 is reward_detail, 1 is rewards and
            // -1 is an unknown key. A repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> reward_detail = rewardDetailAdapter.fromJson(reader)
                1 -> rewards = rewardsAdapter.fromJson(reader)
                -1 -> {
                    // An unknown name and its whole value must both be consumed so the reader
                    // stays on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // No required-field check is made, so {} yields RewardDetailResponse(null, null).
        return RewardDetailResponse(reward_detail, rewards)
    }

    override fun toJson(writer: JsonWriter, value_: RewardDetailResponse?) {
        // Only a null top-level object is rejected here.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("reward_detail")
        // A null reward_detail is passed on to the nested adapter, so the key is still named.
        rewardDetailAdapter.toJson(writer, value_.reward_detail)
        writer.name("rewards")
        rewardsAdapter.toJson(writer, value_.rewards)
        writer.endObject()
    }
}
