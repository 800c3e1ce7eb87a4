/*
 * Converts BabySnippetCardResponse to and from JSON with Moshi. fromJson matches each key against
 * options, reads its value with the shared String or nullable Int adapter, and clears that key's
 * bit in a mask. When all eight keys appeared it calls the normal constructor. Otherwise it calls
 * the Kotlin defaults constructor, which it finds once by reflection and caches, and the mask
 * tells that constructor which parameters to default. toJson writes the eight keys in the same
 * fixed order.
 */
package com.dallenia.trackerx.data.models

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
     * selectName returns the position in this list, so these names must stay in step with the
     * numbered branches in fromJson and with the mask bits.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("snippets", "height", "weight",
            "days", "month", "visible_age1", "visible_age2", "hc")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "snippets")

    /**
     * The boxed Integer type lets the adapter return null for a JSON null, which days and month
     * accept.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "days")

    @Volatile
    private var lastConstructor: Constructor<BabySnippetCardResponse>? = null

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("BabySnippetCardResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): BabySnippetCardResponse  {
        reader.beginObject()

        var snippets: String? = null
        var height: String? = null
        var weight: String? = null
        var days: Int? = null
        var month: Int? = null
        var visible_age1: String? = null
        var visible_age2: String? = null
        var hc: String? = null
        // Each bit still set marks a field that was absent from the JSON.
        var mask0 = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    snippets = stringAdapter.fromJson(reader)
                    // Branch n clears bit 1 shl n; here that is bit 0 for snippets.
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    height = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    weight = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    days = intAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    month = intAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    visible_age1 = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    visible_age2 = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    hc = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -256 has every bit set except the eight low ones, so it means every key was read. If
        // only hc was absent, bit 0x80 stays set, mask0 is -128, and the defaults path runs.
        if (mask0 == -256) {
            return BabySnippetCardResponse(
                    snippets = snippets,
                    height = height,
                    weight = weight,
                    days = days,
                    month = month,
                    visibleAge1 = visible_age1,
                    visibleAge2 = visible_age2, headCircumference = hc
            )
        }
        // Some fields were missing: use the defaults constructor so they get their default values.
        val localConstructor: Constructor<BabySnippetCardResponse> = this.lastConstructor
                ?: BabySnippetCardResponse::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, String::class.java, Int::class.javaObjectType,
                        Int::class.javaObjectType, String::class.java, String::class.java,
                        String::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.lastConstructor = it }
        // The reflected signature must mirror the eight properties plus the Int mask and the
        // marker. Set bits take defaults, so a missing days becomes 0, while an explicit JSON null
        // for days stays null. The trailing null fills the marker slot.
        return localConstructor.newInstance(snippets, height, weight, days, month, visible_age1,
                visible_age2, hc, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: BabySnippetCardResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every name is emitted even when its property is null; whether the null pair appears is
        // left to the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("snippets")
        stringAdapter.toJson(writer, value_.snippets)
        writer.name("height")
        stringAdapter.toJson(writer, value_.height)
        writer.name("weight")
        stringAdapter.toJson(writer, value_.weight)
        writer.name("days")
        intAdapter.toJson(writer, value_.days)
        writer.name("month")
        intAdapter.toJson(writer, value_.month)
        writer.name("visible_age1")
        stringAdapter.toJson(writer, value_.visibleAge1)
        writer.name("visible_age2")
        stringAdapter.toJson(writer, value_.visibleAge2)
        writer.name("hc")
        stringAdapter.toJson(writer, value_.headCircumference)
        writer.endObject()
    }
}
