/*
 * Converts LoyaltyRewardsHistoryResponse to and from JSON with Moshi for the keys "rewards" and
 * "list". fromJson reads each value through the adapter Moshi supplies for its type and records
 * which keys appeared in a bit mask. It then calls the constructor directly, or, when a key is
 * missing, calls the reflective constructor variant that fills defaults, caching that lookup.
 * toJson writes both keys from the properties.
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

class LoyaltyRewardsHistoryResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LoyaltyRewardsHistoryResponse>() {

    /**
     * Index 0 is rewards and index 1 is list; these indices match the bits cleared in fromJson and
     * the constructor parameter order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("rewards", "list")

    private val nullableRewardsAdapter: JsonAdapter<Rewards?> =
        moshi.adapter(Rewards::class.java, emptySet(), "rewards")

    /**
     * The parameterized List type makes Moshi build a list adapter that parses each element with
     * the adapter it resolves for LoyaltyRewardBean.
     */
    private val nullableListOfLoyaltyRewardBeanAdapter:
            JsonAdapter<List<LoyaltyRewardBean>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
        LoyaltyRewardBean::class.java), emptySet(), "list")

    @Volatile
    private var constructorRef:
            Constructor<LoyaltyRewardsHistoryResponse>? = null

    override fun fromJson(reader: JsonReader): LoyaltyRewardsHistoryResponse {
        var rewards: Rewards? = null
        var list: List<LoyaltyRewardBean>? = null
        // Each field read clears its bit; bits still set mark parameters left to their defaults
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    rewards = nullableRewardsAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    list = nullableListOfLoyaltyRewardBeanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
            }
        }
        reader.endObject()

        // Seeing both keys clears bits 0 and 1, turning -1 into 0xFFFFFFFC, and the plain
        // constructor runs. With only "rewards" present, mask0 stays 0xFFFFFFFD, so the reflective
        // path runs and list takes its default.
        return if (mask0 == 0xFFFFFFFC.toInt()) {
            LoyaltyRewardsHistoryResponse(rewards, list)
        } else {
            // The signature is Rewards, List, the Int mask and the marker class; it must match the
            // data class's parameters or the lookup throws NoSuchMethodException.
            val localConstructor: Constructor<LoyaltyRewardsHistoryResponse> = this.constructorRef ?:
            LoyaltyRewardsHistoryResponse::class.java.getDeclaredConstructor(Rewards::class.java,
                List::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // mask0 tells the constructor which arguments to replace with defaults, and the null
            // fills the marker parameter.
            localConstructor.newInstance(rewards, list, mask0, null)
        }
    }

    /**
     * Always writes both keys; null values are emitted or dropped according to the writer's
     * serializeNulls setting, and a null response object is refused.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: LoyaltyRewardsHistoryResponse?
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("rewards")
        nullableRewardsAdapter.toJson(writer, value_.rewards)
        writer.name("list")
        nullableListOfLoyaltyRewardBeanAdapter.toJson(writer, value_.list)
        writer.endObject()
    }

    override fun toString(): String {
        // 51 is the exact length of "GeneratedJsonAdapter(LoyaltyRewardsHistoryResponse)", so the
        // builder never has to grow.
        return StringBuilder(51).apply {
            append("GeneratedJsonAdapter(")
            append("LoyaltyRewardsHistoryResponse")
            append(')') 
        }.toString()
    }
}
