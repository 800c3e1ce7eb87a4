/*
 * Converts LoyaltyRewardsResponse to and from JSON with Moshi, handing each field to its own
 * adapter. fromJson records in a bitmask whether "list" appeared. When it did, the primary
 * constructor runs. Otherwise a reflected synthetic constructor gets the mask, so Kotlin applies
 * the default for list. toJson writes both names in a fixed order, and fromJson skips unknown
 * names.
 */
package com.velvovan.rewards.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.dallenia.utils.network.Rewards
import java.lang.reflect.Constructor

class LoyaltyRewardsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LoyaltyRewardsResponse>() {
    private val options: JsonReader.Options =
            JsonReader.Options.of("rewards", "list")

    private val rewardsAdapter: JsonAdapter<Rewards?> = moshi.adapter(Rewards::class.java, emptySet(),
            "rewards")

    private val listAdapter: JsonAdapter<List<LoyaltyCategoryRewardListBean>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            LoyaltyCategoryRewardListBean::class.java), emptySet(), "list")

    @Volatile
    private var constructorRef: Constructor<LoyaltyRewardsResponse>? = null

    override fun fromJson(reader: JsonReader): LoyaltyRewardsResponse {
        var rewards: Rewards? = null
        var list: List<LoyaltyCategoryRewardListBean>? = null
        // Every bit starts set, and bit 1 (value 2) is cleared once "list" is read. A mask of
        // 0xfffffffd therefore means every defaulted parameter was supplied.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // rewards has no default value, so it has no mask bit, and a missing key just
                    // leaves it null.
                    rewards = rewardsAdapter.fromJson(reader)
                }
                1 -> {
                    list = listAdapter.fromJson(reader)
                    // The bit is cleared even when the JSON value is null, so an explicit null is
                    // kept rather than replaced by the default.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Example: the body {"rewards":{}} never clears bit 1, so mask0 stays -1 and the
        // reflective path lets list take its default.
        return if (mask0 == 0xfffffffd.toInt()) {
            LoyaltyRewardsResponse(
                    rewards = rewards,
                    list = list
            )
        } else {
            // The constructor lookup is cached in the volatile field. Two threads may both do the
            // lookup, which only repeats the same reflection.
            val localConstructor: Constructor<LoyaltyRewardsResponse> = this.constructorRef ?:
                    LoyaltyRewardsResponse::class.java.getDeclaredConstructor(Rewards::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // The trailing null fills the marker parameter that tells the synthetic
            // default-arguments constructor apart.
            localConstructor.newInstance(
                    rewards,
                    list,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: LoyaltyRewardsResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("rewards")
        rewardsAdapter.toJson(writer, value.rewards)
        writer.name("list")
        listAdapter.toJson(writer, value.list)
        writer.endObject()
    }

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("LoyaltyRewardsResponse").append(')')
    }
}
