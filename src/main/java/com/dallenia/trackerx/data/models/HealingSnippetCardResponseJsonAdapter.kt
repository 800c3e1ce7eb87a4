/*
 * Converts HealingSnippetCardResponse to and from a JSON object with the keys snippets, days,
 * week, visible_age1 and visible_age2, sharing one String adapter and one Int adapter. fromJson
 * reads each known key into a local, clears that key's bit in a mask and skips any other key. When
 * all five keys were seen, it calls the constructor directly. Otherwise it calls the Kotlin
 * synthetic defaults constructor through reflection, so absent keys take the class's default
 * values. toJson writes all five keys in a fixed order.
 */
package com.dallenia.trackerx.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class HealingSnippetCardResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HealingSnippetCardResponse>() {

    /**
     * selectName returns the index of the matched name in this list, so the when branches in
     * fromJson must follow the same order as these names.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "snippets", "days", "week", "visible_age1", "visible_age2"
    )

    private val stringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "snippets")

    private val nullableIntAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "days")

    /**
     * Cached on first reflective use; two threads may both look it up, and whichever result is
     * stored last is kept.
     */
    @Volatile
    private var constructorRef: Constructor<HealingSnippetCardResponse>? = null

    override fun fromJson(reader: JsonReader): HealingSnippetCardResponse {
        var snippets: String? = null
        var days: Int? = null
        var week: Int? = null
        var visibleAge1: String? = null
        var visibleAge2: String? = null
        // Starts with all bits set; each key seen clears its own bit, so any bit still set marks a
        // parameter that takes its default value.
        var mask = -1
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    snippets = stringAdapter.fromJson(reader)
                    mask = mask and 0x00000001.inv()
                }

                1 -> {
                    days = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x00000002.inv()
                }

                2 -> {
                    week = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x00000004.inv()
                }

                3 -> {
                    visibleAge1 = stringAdapter.fromJson(reader)
                    mask = mask and 0x00000008.inv()
                }
                4 -> {
                    visibleAge2 = stringAdapter.fromJson(reader)
                    mask = mask and 0x00000010.inv()
                }
            }
        }
        reader.endObject()
        // -1 with its five low bits cleared is -32. With only snippets and days present, the mask
        // is -1 & ~1 & ~2 = -4, so the reflective path runs and week, visible_age1 and
        // visible_age2 get their defaults. A key present with a JSON null still clears its bit, so
        // the value becomes null, not the default.
        return if (mask == -32) {
            // All parameters with defaults are set, invoke the constructor directly
            HealingSnippetCardResponse(
                snippets = snippets,
                days = days,
                week = week,
                visibleAge1 = visibleAge1,
                visibleAge2 = visibleAge2
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<HealingSnippetCardResponse> =
                constructorRef ?: HealingSnippetCardResponse::class.java.getDeclaredConstructor(
                    String::class.java, Int::class.javaObjectType, Int::class.javaObjectType,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            // The five values come first, then the mask, then null for the
            // DefaultConstructorMarker slot the synthetic constructor's signature requires.
            localConstructor.newInstance(
                snippets,
                days,
                week,
                visibleAge1,
                visibleAge2,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: HealingSnippetCardResponse?) {
        if (value_ == null) {
            // Only a non-null value can be written; callers that may pass null need the nullSafe()
            // wrapper.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("snippets")
        stringAdapter.toJson(writer, value_.snippets)
        writer.name("days")
        nullableIntAdapter.toJson(writer, value_.days)
        writer.name("week")
        nullableIntAdapter.toJson(writer, value_.week)
        writer.name("visible_age1")
        stringAdapter.toJson(writer, value_.visibleAge1)
        writer.name("visible_age2")
        stringAdapter.toJson(writer, value_.visibleAge2)
        writer.endObject()
    }

    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("HealingSnippetCardResponse").append(')')
    }
}
