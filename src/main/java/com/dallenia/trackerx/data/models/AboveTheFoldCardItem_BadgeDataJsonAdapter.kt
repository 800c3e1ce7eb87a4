/*
 * Converts AboveTheFoldCardItem.BadgeData to and from a JSON object with the keys badge_title,
 * bg_color and text_color, and one shared String adapter reads and writes all three values.
 * fromJson walks the object once and records in a bit mask which keys it saw. It then builds the
 * result with the plain constructor when all three keys were present. Otherwise it uses a
 * reflected constructor that is looked up once and kept in cachedConstructor. toJson always writes
 * all three keys in that fixed order.
 */
package com.dallenia.trackerx.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AboveTheFoldCardItem_BadgeDataJsonAdapter(moshi: Moshi) : JsonAdapter<AboveTheFoldCardItem.BadgeData>() {
    /**
     * The key order here sets the indexes that selectName returns: 0 is badge_title, 1 is bg_color
     * and 2 is text_color.
     */
    @JvmField
    val options: JsonReader.Options =
        JsonReader.Options.of("badge_title", "bg_color", "text_color")

    @JvmField
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "badgeTitle")

    @Volatile
    @JvmField
    var cachedConstructor: Constructor<AboveTheFoldCardItem.BadgeData>? = null

    override fun fromJson(reader: JsonReader): AboveTheFoldCardItem.BadgeData {
        var result: AboveTheFoldCardItem.BadgeData? = null
        // Starts with every bit set, and each key read clears its own bit, so any bit still set at
        // the end marks a parameter that should take its default.
        var mask: Int = -1
        var badgeTitle: String? = null
        var bgColor: String? = null
        var textColor: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Names that are not in options give -1, and both the name and its value are
                    // skipped, so unknown keys are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // If the key appears twice, the later value replaces the earlier one.
                    badgeTitle = stringAdapter.fromJson(reader)
                    mask = mask and (1.inv().toLong().toInt())
                }
                1 -> {
                    bgColor = stringAdapter.fromJson(reader)
                    mask = mask and (2.inv().toLong().toInt())
                }
                2 -> {
                    textColor = stringAdapter.fromJson(reader)
                    mask = mask and (4.inv().toLong().toInt())
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 means bits 0 to 2 are all clear, so all three keys were seen; with only
        // badge_title present the mask is 0xfffffffe, the else branch runs, and bits 1 and 2 tell
        // the constructor to use the declared defaults for bgColor and textColor.
        if (mask == 0xfffffff8.toInt()) {
            result = AboveTheFoldCardItem.BadgeData(badgeTitle, bgColor, textColor)
        }
        else {
            // Some fields were missing: the synthetic constructor applies their defaults.
            var constructor: Constructor<AboveTheFoldCardItem.BadgeData>? = this.cachedConstructor
            if (constructor == null) {
                constructor =
                    AboveTheFoldCardItem.BadgeData::class.java.getDeclaredConstructor(
                        String::class.java, String::class.java, String::class.java,
                        Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER
                    )
                this.cachedConstructor = constructor
            }
            result = constructor.newInstance(badgeTitle, bgColor, textColor, mask, null)
        }

        return result
    }

    override fun toJson(writer: JsonWriter, value: AboveTheFoldCardItem.BadgeData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("badge_title")
        stringAdapter.toJson(writer, value.badgeTitle)
        writer.name("bg_color")
        stringAdapter.toJson(writer, value.bgColor)
        writer.name("text_color")
        stringAdapter.toJson(writer, value.textColor)
        writer.endObject()
    }

    override fun toString(): String {
        val prefix: String = "GeneratedJsonAdapter"
        val typeName: String = "AboveTheFoldCardItem.BadgeData"
        // This exactly fits the result: the prefix and parentheses take 22 characters and the type
        // name 30, which makes 52.
        val capacity: Int = 52

        return buildString(capacity) {
            append(prefix)
            append('(')
            append(typeName)
            append(')')
        }
    }
}
