/*
 * Moshi adapter that turns a JSON object with "rewards" and "list" keys into
 * LoyaltyRewardsResponse and back. fromJson maps each name through options to a branch, records in
 * mask0 whether "list" appeared, and then either calls the primary constructor or the Kotlin
 * default-argument constructor found by reflection and cached in constructorRef. toJson always
 * writes both names and hands each value to its delegate adapter.
 */
package com.velvovan.rewards.data.backend_entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.dallenia.utils.network.Rewards
import java.lang.reflect.Constructor

/**
 * Moshi adapter for [LoyaltyRewardsResponse].
 */
class LoyaltyRewardsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<LoyaltyRewardsResponse>() {

    /**
     * Index 0 and 1 here are the branch numbers in fromJson, so the order of names must not
     * change.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "rewards", "list")

    private val rewardsAdapter: JsonAdapter<Rewards?> = moshi.adapter(
            Rewards::class.java, emptySet(), "rewards")

    private val nullableListOfLoyaltyCategoryRewardListBeanAdapter: JsonAdapter<List<LoyaltyCategoryRewardListBean>?> =
            moshi.adapter(Types.newParameterizedType(MutableList::class.java,
                    LoyaltyCategoryRewardListBean::class.java), emptySet(), "list")

    /**
     * Volatile so a constructor looked up on one thread is seen by others; a race only repeats the
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<LoyaltyRewardsResponse>? = null

    override fun toString(): String {
        return buildString(44) {
            append("GeneratedJsonAdapter(")
            append("LoyaltyRewardsResponse")
            append(')')
        }
    }

    override fun fromJson(reader: JsonReader): LoyaltyRewardsResponse {
        var rewards: Rewards? = null
        var list: List<LoyaltyCategoryRewardListBean>? = null
        // All bits start set, and a set bit means "use the default for that parameter"; only bit
        // 1, for list, is ever cleared.
        var mask0 = -1

        reader.beginObject()
        while (true) {
            if (!reader.hasNext()) break
            when (reader.selectName(this.options)) {
                // rewards has no default value, so reading it touches no mask bit.
                0 -> rewards = this.rewardsAdapter.fromJson(reader)
                1 -> {
                    list = this.nullableListOfLoyaltyCategoryRewardListBeanAdapter.fromJson(reader)
                    // Bit 1 cleared: "list" was present, so its default is not used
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
        // -1 with bit 1 cleared is 0xfffffffd, so equality means "list" was read. For
        // {"rewards":{}} alone mask0 stays -1 and the default path applies list's null default.
        if (mask0 == 0xfffffffd.toInt()) {
            return LoyaltyRewardsResponse(
                    rewards,
                    list)
        }
        // Fall back to the synthetic constructor that applies default values
        var localConstructor = this.constructorRef
        if (localConstructor == null) {
            // Parameters Rewards, List, the int mask and the marker match the synthetic
            // constructor Kotlin emits for default arguments.
            localConstructor = LoyaltyRewardsResponse::class.java.getDeclaredConstructor(
                    Rewards::class.java, List::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = localConstructor
        }
        // The mask tells that constructor which arguments to replace with defaults; the marker
        // argument is passed as null.
        return localConstructor!!.newInstance(rewards, list, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: LoyaltyRewardsResponse?) {
        if (value_ == null) {
            // A null value is rejected here instead of being written as JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("rewards")
        this.rewardsAdapter.toJson(writer, value_.rewards)
        writer.name("list")
        this.nullableListOfLoyaltyCategoryRewardListBeanAdapter.toJson(writer, value_.list)
        writer.endObject()
    }
}
