/*
 * Converts LoyaltyCategoryRewardListBean to and from a JSON object with the keys category and
 * rewards, passing each value to a Moshi adapter made once in the constructor. fromJson matches
 * keys by their index in options and clears one mask bit per key seen. It then picks either the
 * plain constructor or the Kotlin defaults constructor, which is found by reflection on first need
 * and cached in constructorRef. toJson writes both keys in the same fixed order.
 */
package com.velvovan.rewards.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class LoyaltyCategoryRewardListBeanJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LoyaltyCategoryRewardListBean>() {
    private val options: JsonReader.Options = JsonReader.Options.of("category", "rewards")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "category")

    private val nullableListOfNullableLoyaltyRewardBeanAdapter:
            JsonAdapter<List<LoyaltyRewardBean>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, LoyaltyRewardBean::class.java),
            emptySet(), "rewards")

    /**
     * Volatile so that a constructor cached by one thread is seen by the others; two threads that
     * miss at once each look it up, and the last write stays.
     */
    @Volatile
    private var constructorRef: Constructor<LoyaltyCategoryRewardListBean>? = null

    /**
     * 51 is the exact length: 21 for the prefix, 29 for the class name and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("LoyaltyCategoryRewardListBean").append(')')
    }

    override fun fromJson(reader: JsonReader): LoyaltyCategoryRewardListBean {
        var category: String? = null
        var rewards: List<LoyaltyRewardBean>? = null
        // Each cleared bit marks a property that was present in the JSON
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    category = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    rewards = nullableListOfNullableLoyaltyRewardBeanAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                -1 -> {
                    // Keys outside options come back as -1, and both the name and the value are
                    // consumed so that parsing goes on with the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With both keys seen the mask is 3.inv(), or -4; with only category it stays -2, and the
        // set bit 1 makes the defaults constructor use null for rewards.
        if (mask == 3.inv()) {
            return LoyaltyCategoryRewardListBean(category, rewards)
        }
        // Missing properties fall back to the constructor defaults
        val constructor = constructorRef
            ?: LoyaltyCategoryRewardListBean::class.java.getDeclaredConstructor(String::class.java,
                List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { constructorRef = it }
        return constructor.newInstance(category, rewards, mask, null)
    }


    override fun toJson(writer: JsonWriter, value: LoyaltyCategoryRewardListBean?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("category")
        nullableStringAdapter.toJson(writer, value.category)
        writer.name("rewards")
        nullableListOfNullableLoyaltyRewardBeanAdapter.toJson(writer, value.rewards)
        writer.endObject()
    }

}
