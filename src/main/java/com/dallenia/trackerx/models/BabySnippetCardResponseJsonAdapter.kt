/*
 * Converts BabySnippetCardResponse to and from JSON with Moshi, mapping the keys in options to
 * constructor parameters. fromJson walks the object once, keeping each recognised value in a local
 * and clearing that key's bit in a mask. When every key was seen, it calls the primary
 * constructor. Otherwise it calls the Kotlin default-arguments constructor, found by reflection,
 * and passes the mask so that missing keys take their declared defaults. toJson writes all eight
 * keys in a fixed order.
 */
package com.dallenia.trackerx.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BabySnippetCardResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BabySnippetCardResponse>() {
    /**
     * selectName returns each name's index in this list, and the when branches in fromJson test
     * those indexes. Reordering the list means renumbering those branches and their mask bits.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "snippets",
        "height",
        "weight",
        "days",
        "month",
        "visible_age1",
        "visible_age2",
        "hc"
    )
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java, emptySet(),
            "snippets"
        )
    /**
     * The boxed Integer type matches the nullable Int? parameters of the constructor.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(), "days"
        )
    @Volatile
    private var constructorRef: Constructor<BabySnippetCardResponse>? = null
    override fun toString(): String {
        // Capacity 45 is the exact length of the text: 21 for the prefix, 23 for the class name
        // and 1 for the closing parenthesis.
        return buildString(45) {
            append("GeneratedJsonAdapter(").append("BabySnippetCardResponse").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): BabySnippetCardResponse {
        reader.beginObject()
        // All 32 bits start set. Reading the key at options index i clears bit i, even when its
        // value is null, so a bit still set means that key was absent.
        var mask = -1
        var snippets: String? = null
        var height: String? = null
        var weight: String? = null
        var days: Int? = null
        var month: Int? = null
        var visibleAge1: String? = null
        var visibleAge2: String? = null
        var hc: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    snippets = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    height = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    weight = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    days = intAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    month = intAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    visibleAge1 = stringAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    visibleAge2 = stringAdapter.fromJson(reader)
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    hc = stringAdapter.fromJson(reader)
                    mask = mask and 0xffffff7f.toInt()
                }
            }
        }
        reader.endObject()

        // Only the low 8 bits track keys, so 0xffffff00 means all eight keys were present and no
        // defaults are needed.
        if (mask == 0xffffff00.toInt()) {
            return BabySnippetCardResponse(
                snippets = snippets,
                height = height,
                weight = weight,
                days = days,
                month = month,
                visibleAge1 = visibleAge1,
                visibleAge2 = visibleAge2,
                headCircumference = hc
            )
        } else {
            // Reflective instantiation lookup.
            @Suppress("LocalVariableName")
            var localConstructor = this.constructorRef
            if (localConstructor == null) {
                // Looks up the synthetic constructor that takes the eight parameters plus an int
                // mask and a marker. A set bit in the mask makes the matching parameter take its
                // declared default.
                localConstructor = BabySnippetCardResponse::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            }

            // Example: JSON with only snippets and days gives mask 0xfffffff6. The other six
            // fields take their defaults, null for the strings and 0 for month, while days keeps
            // the value that was read, even a null.
            return localConstructor.newInstance(
                snippets,
                height,
                weight,
                days,
                month,
                visibleAge1,
                visibleAge2,
                hc,
                mask,
                null
            )
        }
    }

    /**
     * Every key is written. Whether a null value appears as JSON null or is dropped follows the
     * writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: BabySnippetCardResponse?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("snippets")
        stringAdapter.toJson(writer, value.snippets)
        writer.name("height")
        stringAdapter.toJson(writer, value.height)
        writer.name("weight")
        stringAdapter.toJson(writer, value.weight)
        writer.name("days")
        intAdapter.toJson(writer, value.days)
        writer.name("month")
        intAdapter.toJson(writer, value.month)
        writer.name("visible_age1")
        stringAdapter.toJson(writer, value.visibleAge1)
        writer.name("visible_age2")
        stringAdapter.toJson(writer, value.visibleAge2)
        writer.name("hc")
        stringAdapter.toJson(writer, value.headCircumference)
        writer.endObject()
    }
}
