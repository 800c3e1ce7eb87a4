/*
 * Parses and writes RewardPointsResponse with Moshi. fromJson reads the one known key, "rewards",
 * and skips any other. A bit mask records whether that key was present. If it was, the primary
 * constructor is called directly. If not, the Kotlin defaults constructor is found by reflection
 * once, cached, and used to apply the declared default.
 */
package com.velvovan.rewards.data.backend_entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.dallenia.utils.network.Rewards

import java.lang.reflect.Constructor

class RewardPointsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<RewardPointsResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("rewards")
    private val rewardsAdapter: JsonAdapter<Rewards?> = moshi.adapter(Rewards::class.java, emptySet(), "rewards")
    /**
     * Volatile so a constructor looked up on one thread is seen by others. Two threads may both
     * look it up, and either result serves.
     */
    @Volatile
    private var constructorRef: Constructor<RewardPointsResponse>? = null

    override fun toString(): String = "GeneratedJsonAdapter(RewardPointsResponse)"

    override fun fromJson(reader: JsonReader): RewardPointsResponse {
        reader.beginObject()
        var rewards: Rewards? = null
        // Every bit starts set, and bit 0 stands for rewards.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    rewards = rewardsAdapter.fromJson(reader)
                    // -1 and -2 gives -2. For example, {"rewards": {...}} leaves mask0 at -2.
                    mask0 = mask0 and -2
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A cleared bit means the field was read; otherwise the synthetic defaults constructor fills it in
        if (mask0 == -2) {
            return RewardPointsResponse(rewards)
        }
        val localConstructorRef = this.constructorRef
        // The lookup matches the defaults constructor's shape: the field, an int mask and the
        // marker type.
        val constructorRef: Constructor<RewardPointsResponse> =
            localConstructorRef ?: RewardPointsResponse::class.java.getDeclaredConstructor(
                Rewards::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).apply { this@RewardPointsResponseJsonAdapter.constructorRef = this }
        // Here mask0 is still -1, so bit 0 makes the constructor ignore the passed rewards and use
        // its default null.
        return constructorRef.newInstance(rewards, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: RewardPointsResponse?) {
        // Only a null top-level object is rejected here.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("rewards")
        rewardsAdapter.toJson(writer, value_.rewards)
        writer.endObject()
    }
}
