/*
 * Converts between JSON objects and VipPollDetailResponse with Moshi, mapping the payment_type,
 * payment_value and polls keys to their properties. fromJson reads known keys through three
 * delegate adapters and records each one it sees by clearing a bit in a mask. If all five keys
 * arrive, it calls the constructor directly; otherwise it calls the cached default-argument
 * constructor, so absent properties take their declared defaults. toJson writes every property
 * under its JSON key.
 */
package com.dallenia.vip.members.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.dallenia.community.data.models.feed.PollFeed
import java.lang.reflect.Constructor

class VipPollDetailResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VipPollDetailResponse>() {
    /**
     * Option index i is both the when branch in fromJson and bit i of the mask.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("totalPolls", "completedPolls",
        "payment_type", "payment_value", "polls")

    /**
     * Shared by totalPolls, completedPolls and payment_value.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
        emptySet(), "totalPolls")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "paymentType")

    private val pollListAdapter: JsonAdapter<List<PollFeed>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, PollFeed::class.java),
            emptySet(), "pollList")

    override fun toString(): String = "GeneratedJsonAdapter(VipPollDetailResponse)"

    @Volatile
    private var constructorRef: Constructor<VipPollDetailResponse>? =
        null

    override fun fromJson(reader: JsonReader): VipPollDetailResponse {
        reader.beginObject()
        var totalPolls: Int = 0
        var completedPolls: Int = 0
        var paymentType: String? = null
        // The declared default is -1, and this 0 never reaches the object when payment_value is
        // absent: bit 8 stays set and the default-argument constructor substitutes -1.
        var paymentValue: Int = 0
        var pollList: List<PollFeed>? = null

        // Bit i is cleared once the field at option index i has been read
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for any of the three Int fields throws an error naming the
                    // property and its JSON key.
                    totalPolls = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("totalPolls", "totalPolls", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    completedPolls = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("completedPolls", "completedPolls", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    paymentType = stringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    paymentValue = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "paymentValue",
                            "payment_value",
                            reader
                        )
                    mask = mask and 8.inv()
                }
                4 -> {
                    pollList = pollListAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFE0 has its low five bits clear, so it means all five keys were read. For
        // example, JSON with only totalPolls and polls leaves mask = -1 and not 1 and not 16 =
        // 0xFFFFFFEE, so the reflective path runs and completedPolls, paymentType and paymentValue
        // become 0, null and -1.
        return if (mask == 0xFFFFFFE0.toInt()) {
            VipPollDetailResponse(
                totalPolls, completedPolls, paymentType,paymentValue,  pollList
            )
        } else {
            // Missing fields fall back to the constructor defaults via the synthetic constructor
            val localConstructor: Constructor<VipPollDetailResponse> =
                this.constructorRef ?:
                VipPollDetailResponse::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    // Caches the constructor found by reflection so later partial objects skip the
                    // lookup. Its parameter list (the five properties, the Int mask and the
                    // marker) must track the class constructor, or getDeclaredConstructor throws
                    // NoSuchMethodException.
                    this.constructorRef = it
                }
            localConstructor.newInstance(
                totalPolls,
                completedPolls,
                paymentType,
                paymentValue,
                pollList,
                mask,
                null)
        }
    }

    override fun toJson(
        writer: JsonWriter,
        response: VipPollDetailResponse?
    ) {
        // As in the other adapter, null must be handled by wrapping this adapter with nullSafe().
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("totalPolls")
        intAdapter.toJson(writer, response.totalPolls)
        writer.name("completedPolls")
        intAdapter.toJson(writer, response.completedPolls)
        writer.name("payment_type")
        stringAdapter.toJson(writer, response.paymentType)
        writer.name("payment_value")
        intAdapter.toJson(writer, response.paymentValue)
        writer.name("polls")
        pollListAdapter.toJson(writer, response.pollList)
        writer.endObject()
    }
}
