/*
 * Converts RewardPointsResponse to and from JSON with Moshi. rewards has a default, so fromJson
 * records in mask0 whether the key was seen. If it was, the normal constructor runs. If not, a
 * cached synthetic constructor gets the mask so Kotlin supplies the default. toJson writes the
 * single rewards key.
 */
package com.velvovan.rewards.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.dallenia.utils.network.Rewards
import java.lang.reflect.Constructor

class RewardPointsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RewardPointsResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("rewards")

    private val rewardsAdapter: JsonAdapter<Rewards?> = moshi.adapter(Rewards::class.java, emptySet(),
            "rewards")

    @Volatile
    private var constructorRef: Constructor<RewardPointsResponse>? = null

    override fun fromJson(reader: JsonReader): RewardPointsResponse {
        var rewards: Rewards? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    rewards = rewardsAdapter.fromJson(reader)
                    // Clearing bit 0 (value 1) marks rewards as supplied even when its JSON value
                    // is null. An explicit null is therefore kept, not replaced by the default.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Example: {} leaves mask0 at -1 with all bits set, so the reflective path runs.
        // {"rewards":null} gives 0xfffffffe and takes the direct constructor.
        return if (mask0 == 0xfffffffe.toInt()) {
            RewardPointsResponse(
                    rewards = rewards
            )
        } else {
            // The lookup result is stored in the volatile field, so later calls skip the
            // reflection.
            val localConstructor: Constructor<RewardPointsResponse> = this.constructorRef ?:
                    RewardPointsResponse::class.java.getDeclaredConstructor(Rewards::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            // The trailing null fills the marker parameter of the synthetic default-arguments
            // constructor.
            localConstructor.newInstance(
                    rewards,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: RewardPointsResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("rewards")
        rewardsAdapter.toJson(writer, value.rewards)
        writer.endObject()
    }

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("RewardPointsResponse").append(')')
    }
}
