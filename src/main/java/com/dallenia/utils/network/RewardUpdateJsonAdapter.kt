/*
 * Reads and writes RewardUpdate as a JSON object with nine keys. fromJson accepts the keys in any
 * order and matches each against options. It stores the value and clears that field's bit in a
 * mask. Once the object closes, the mask decides between the primary constructor and a
 * default-argument constructor that is found by reflection and cached in constructorRef. toJson
 * writes all nine keys in a fixed order. The key order in options must match the when branches and
 * the mask bits.
 */
package com.dallenia.utils.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class RewardUpdateJsonAdapter(moshi: Moshi) : JsonAdapter<RewardUpdate>() {
    /**
     * selectName returns a position in this list, so key i lands in branch i and clears bit i of
     * the mask.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "sub_title", "type", "toast_bg_colour", "toast_text_colour", "toast_image", "target", "target_url", "rewards")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")

    private val rewardsAdapter: JsonAdapter<Rewards?> = moshi.adapter(Rewards::class.java, emptySet(), "rewards")

    /**
     * Volatile so that a constructor found by one thread is seen by other threads; threads racing
     * on first use may each run the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<RewardUpdate>? = null

    override fun toString(): String  = "GeneratedJsonAdapter(RewardUpdate)"

    override fun fromJson(reader: JsonReader): RewardUpdate {
        reader.beginObject()
        var title: String? = null
        var subTitle: String? = null
        var type: String? = null
        var toastBgColour: String? = null
        var toastTextColour: String? = null
        var toastImage: String? = null
        var target: String? = null
        var targetUrl: String? = null
        var rewards: Rewards? = null
        // All bits start set; a bit that is still set means that parameter's key was absent and
        // the parameter takes its default.
        var mask = 0xffffffff.toInt()
        while (reader.hasNext()) {
            // -1 means the name is not in options, so the name and its whole value are skipped; a
            // repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    title = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    subTitle = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    type = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    toastBgColour = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    toastTextColour = stringAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    toastImage = stringAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    target = stringAdapter.fromJson(reader)
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    targetUrl = stringAdapter.fromJson(reader)
                    mask = mask and 0xffffff7f.toInt()
                }
                8 -> {
                    rewards = rewardsAdapter.fromJson(reader)
                    mask = mask and 0xfffffeff.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffe00 has exactly the nine low bits cleared, which happens only when every key was
        // seen, so the primary constructor can take all values directly.
        if (mask == 0xfffffe00.toInt()) {

            return RewardUpdate(title, subTitle, type, toastBgColour, toastTextColour, toastImage, target, targetUrl, rewards)
        } else {
            // Otherwise the synthetic constructor takes the mask plus a marker and fills in
            // defaults for set bits. For example, if only title and rewards are present, the mask
            // is 0xffffffff & ~0x1 & ~0x100 = 0xfffffefe, so the other seven parameters take their
            // null defaults.
            val localConstructor: Constructor<RewardUpdate> = this.constructorRef ?:
            RewardUpdate::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Rewards::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(title, subTitle, type, toastBgColour, toastTextColour, toastImage, target, targetUrl, rewards, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: RewardUpdate?) {
        // A null top-level value is rejected instead of being written as a JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("sub_title")
        stringAdapter.toJson(writer, value.subTitle)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("toast_bg_colour")
        stringAdapter.toJson(writer, value.toastBgColour)
        writer.name("toast_text_colour")
        stringAdapter.toJson(writer, value.toastTextColour)
        writer.name("toast_image")
        stringAdapter.toJson(writer, value.toastImage)
        writer.name("target")
        stringAdapter.toJson(writer, value.target)
        writer.name("target_url")
        stringAdapter.toJson(writer, value.targetUrl)
        writer.name("rewards")
        rewardsAdapter.toJson(writer, value.rewards)
        writer.endObject()
    }
}
