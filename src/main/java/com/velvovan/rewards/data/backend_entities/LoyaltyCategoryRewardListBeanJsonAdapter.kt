/*
 * Converts LoyaltyCategoryRewardListBean to and from JSON objects with the keys category and
 * rewards, passing each value to an adapter obtained from Moshi. fromJson records in a bit mask
 * which keys it has seen. When both keys appear it calls the primary constructor. Otherwise it
 * calls the Kotlin default-arguments constructor through reflection, so missing fields take their
 * declared defaults.
 */
package com.velvovan.rewards.data.backend_entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class LoyaltyCategoryRewardListBeanJsonAdapter(moshi: Moshi) :
    JsonAdapter<LoyaltyCategoryRewardListBean>() {
    /**
     * The order here sets the selectName results handled in fromJson: 0 is category and 1 is
     * rewards.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("category", "rewards")

    private val categoryAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "category")

    private val rewardsAdapter: JsonAdapter<List<LoyaltyRewardBean>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                LoyaltyRewardBean::class.java
            ), emptySet(), "rewards"
        )

    /**
     * The reflective constructor is looked up the first time it is needed and reused after that.
     * It is volatile so other threads see the stored reference.
     */
    @Volatile
    private var constructorRef: Constructor<LoyaltyCategoryRewardListBean>? = null

    override fun toString(): String = "GeneratedJsonAdapter(LoyaltyCategoryRewardListBean)"

    override fun fromJson(reader: JsonReader): LoyaltyCategoryRewardListBean {
        var category: String? = null
        var rewards: List<LoyaltyRewardBean>? = null
        // Every bit starts set, and a bit is cleared when its key is read. A bit still set marks a
        // parameter that should take its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    category = categoryAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    rewards = rewardsAdapter.fromJson(reader)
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
        // With both keys present, bits 0 and 1 are cleared, giving -4. With only category present
        // the mask is -2, so bit 1 stays set and the reflective call leaves rewards at its default
        // null.
        return if (mask0 == 0xfffffffc.toInt()) {
            LoyaltyCategoryRewardListBean(
                category = category,
                rewards = rewards
            )
        } else {
            val localConstructor: Constructor<LoyaltyCategoryRewardListBean> =
                this.constructorRef ?:
                LoyaltyCategoryRewardListBean::class.java.getDeclaredConstructor(String::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
                category,
                rewards,
                mask0,
                null
            )
        }
    }

    /**
     * Both names are always written. Whether a null value appears in the output depends on the
     * writer's null-serialization setting.
     */
    override fun toJson(writer: JsonWriter, value: LoyaltyCategoryRewardListBean?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("category")
        categoryAdapter.toJson(writer, value.category)
        writer.name("rewards")
        rewardsAdapter.toJson(writer, value.rewards)
        writer.endObject()
    }
}
