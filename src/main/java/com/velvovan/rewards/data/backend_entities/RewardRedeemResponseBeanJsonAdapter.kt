/*
 * Converts RewardRedeemResponseBean to and from a JSON object with Moshi. fromJson reads keys
 * through a fixed name table, decodes each value with a delegate adapter and clears one mask bit
 * for each key it sees, while toJson writes the five keys back in a fixed order. Partial objects
 * are built through a reflective defaults constructor that is looked up once and then cached.
 */
package com.velvovan.rewards.data.backend_entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.dallenia.utils.network.Rewards
import java.lang.reflect.Constructor

class RewardRedeemResponseBeanJsonAdapter(moshi: Moshi) : JsonAdapter<RewardRedeemResponseBean>() {
    /**
     * selectName returns positions in this list, so cases 0 to 4 in fromJson depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("rewards",
            "congratulation_message",
            "image_big",
            "coupon_code",
            "redeem_instructions")

    private val rewardsAdapter: JsonAdapter<Rewards> = moshi.adapter<Rewards>(Rewards::class.java,
            emptySet(), "rewards")

    /**
     * Shared by congratulation_message, coupon_code and redeem_instructions, all of which accept
     * JSON null.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "congratulation_message")

    /**
     * This adapter is kept separate because fromJson rejects a JSON null for image_big.
     */
    private val imageBigAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "image_big")

    /**
     * Set on first use; volatile so that other threads see the stored constructor.
     */
    @Volatile
    private var constructorRef: Constructor<RewardRedeemResponseBean>? = null

    override fun fromJson(reader: JsonReader): RewardRedeemResponseBean {
        reader.beginObject()
        var rewards: Rewards? = null
        var congratulation_message: String? = null
        var image_big: String? = null
        var coupon_code: String? = null
        var redeem_instructions: String? = null
        // All bits start set and reading key i clears bit i, so a bit still set later makes the
        // defaults constructor use that parameter's default.
        var mask0 = -1
        while (reader.hasNext()) {
        when (reader.selectName(options)) {
            0 -> {
                rewards = rewardsAdapter.fromJson(reader)
                mask0 = mask0 and 0xfffffffe.toInt()
            }
            1 -> {
                congratulation_message = stringAdapter.fromJson(reader)
                mask0 = mask0 and 0xfffffffd.toInt()
            }
            2 -> {
                // A literal null fails here with an error naming image_big.
                image_big = imageBigAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image_big",
                        "image_big", reader)
                mask0 = mask0 and 0xfffffffb.toInt()
            }
            3 -> {
                coupon_code = stringAdapter.fromJson(reader)
                mask0 = mask0 and 0xfffffff7.toInt()
            }
            4 -> {
                redeem_instructions = stringAdapter.fromJson(reader)
                mask0 = mask0 and 0xffffffef.toInt()
            }
            -1 -> {
                // Unknown name, skip it.
                reader.skipName()
                reader.skipValue()
            }
        }
    }
        reader.endObject()
        // 0xffffffe0 means bits 0 to 4 are all clear, so every key appeared. Example: a body with
        // only rewards and image_big leaves 0xfffffffa, with bits 1, 3 and 4 still set, and takes
        // the reflective branch.
        return if (mask0 == 0xffffffe0.toInt()) {
            RewardRedeemResponseBean(
                    rewards = rewards,
                    congratulation_message = congratulation_message,
                    image_big = image_big
                            ?: throw TypeCastException("null cannot be cast to non-null type kotlin.String"),
                    coupon_code = coupon_code,
                    redeem_instructions = redeem_instructions
            )
        } else {
            val localConstructor: Constructor<RewardRedeemResponseBean>? = constructorRef
            if (localConstructor == null) {
                // The trailing Int receives mask0, and the marker class selects Kotlin's synthetic
                // defaults constructor; null fills the marker slot.
                RewardRedeemResponseBean::class.java.getDeclaredConstructor(Rewards::class.java,
                        String::class.java, String::class.java, String::class.java, String::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            } else {
                localConstructor
            }.newInstance(
                    rewards,
                    congratulation_message,
                    image_big,
                    coupon_code,
                    redeem_instructions,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: RewardRedeemResponseBean?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys go out in a fixed order even when values are null; whether null pairs appear
        // depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("rewards")
        rewardsAdapter.toJson(writer, value!!.rewards)
        writer.name("congratulation_message")
        stringAdapter.toJson(writer, value!!.congratulation_message)
        writer.name("image_big")
        imageBigAdapter.toJson(writer, value!!.image_big)
        writer.name("coupon_code")
        stringAdapter.toJson(writer, value!!.coupon_code)
        writer.name("redeem_instructions")
        stringAdapter.toJson(writer, value!!.redeem_instructions)
        writer.endObject()
    }

    override fun toString(): String {
        // 46 is the exact length: 21 for the prefix, 24 for the name and 1 for the parenthesis.
        return buildString(46) {
            append("GeneratedJsonAdapter(")
            append("RewardRedeemResponseBean")
            append(')')
        }
    }
}
