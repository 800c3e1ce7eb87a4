/*
 * Converts ParentTownBanner to and from JSON with Moshi, mapping eight JSON names to constructor
 * parameters. fromJson streams the object once, storing each known field and clearing that field's
 * bit in a mask. Afterward it calls the plain constructor when every field arrived, or a
 * reflectively found default-argument constructor when some were absent. toJson writes all eight
 * names in a fixed order. Both directions share the string and int adapters taken from the Moshi
 * instance at construction.
 */
package com.dallenia.community.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class ParentTownBannerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ParentTownBanner>() {
    /**
     * Each name's index here is the value selectName returns, so this order must match the when
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "image", "target",
        "target_url", "label", "image_height", "image_width", "is_actionable")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "type")

    /**
     * This adapter is for non-null Int, so fromJson rejects a JSON null in any of the three number
     * fields instead of storing it.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "bannerHeight")

    /**
     * Holds the default-argument constructor, so later fallback decodes reuse it instead of
     * repeating the reflective lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ParentTownBanner>? = null

    /**
     * A capacity of 38 is the exact length: 21 for the prefix with its parenthesis, 16 for the
     * class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("ParentTownBanner").append(')')
    }

    override fun fromJson(reader: JsonReader): ParentTownBanner {
        var type: String? = null
        var bannerImage: String? = null
        var bannerTarget: String? = null
        var bannerTargetUrl: String? = null
        var bannerLabel: String? = null
        // These zeros are only placeholders. When a field is absent its mask bit stays set, and
        // the constructor substitutes the declared default.
        var bannerHeight: Int? = 0
        var bannerWidth: Int? = 0
        var bannerIsActionable: Int? = 0
        // A cleared bit marks a parameter read from JSON; set bits fall back to the defaults.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    bannerImage = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    bannerTarget = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    bannerTargetUrl = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    bannerLabel = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    // A JSON null here throws an error naming both the property and the JSON name,
                    // rather than falling back to 0.
                    bannerHeight = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("bannerHeight", "image_height", reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    bannerWidth = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("bannerWidth", "image_width", reader)
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    bannerIsActionable = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("bannerIsActionable", "is_actionable",
                                reader)
                    mask = mask and 0xffffff7f.toInt()
                }
            }
        }
        reader.endObject()
        // Reading all eight fields clears bits 0 to 7 of -1 and leaves 0xffffff00. A repeated name
        // clears the same bit again, so repeats don't change this test, and the later value wins.
        if (mask == 0xffffff00.toInt()) {
            return ParentTownBanner(
                type = type,
                bannerImage = bannerImage,
                bannerTarget = bannerTarget,
                bannerTargetUrl = bannerTargetUrl,
                bannerLabel = bannerLabel,
                bannerHeight = bannerHeight!!,
                bannerWidth = bannerWidth!!,
                bannerIsActionable = bannerIsActionable!!
            )
        } else {
            // Last parameter is the Kotlin marker
            @Suppress("UNCHECKED_CAST")
            val localConstructor:
                    Constructor<ParentTownBanner> =
                this.constructorRef ?: ParentTownBanner::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // For example, JSON with only type and image gives mask 0xfffffffc. The constructor
            // keeps those two values and uses defaults for the six fields whose bits are still
            // set, and the trailing null fills the marker slot.
            return localConstructor.newInstance(type, bannerImage, bannerTarget, bannerTargetUrl, bannerLabel, bannerHeight, bannerWidth, bannerIsActionable, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: ParentTownBanner?) {
        if (value_ == null) {
            // Only non-null banners are written, so a nullable use of this type needs a nullSafe
            // wrapper around the adapter.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Names go out in the same order as the options list, and null strings are handed to the
        // string adapter unchanged.
        writer.beginObject()
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.name("image")
        nullableStringAdapter.toJson(writer, value_.bannerImage)
        writer.name("target")
        nullableStringAdapter.toJson(writer, value_.bannerTarget)
        writer.name("target_url")
        nullableStringAdapter.toJson(writer, value_.bannerTargetUrl)
        writer.name("label")
        nullableStringAdapter.toJson(writer, value_.bannerLabel)
        writer.name("image_height")
        intAdapter.toJson(writer, value_.bannerHeight)
        writer.name("image_width")
        intAdapter.toJson(writer, value_.bannerWidth)
        writer.name("is_actionable")
        intAdapter.toJson(writer, value_.bannerIsActionable)
        writer.endObject()
    }
}
