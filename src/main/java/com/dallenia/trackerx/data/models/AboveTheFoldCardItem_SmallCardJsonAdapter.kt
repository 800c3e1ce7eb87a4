/*
 * Converts AboveTheFoldCardItem.SmallCard to and from a JSON object with four string keys: target,
 * target_url, tile_image and bg_color. fromJson reads values in any order, skips keys it doesn't
 * know and clears one mask bit per key it finds. If all four keys appear, the ordinary constructor
 * is called. If any key is missing, the mask goes to a reflected constructor, found once and
 * cached, which puts the declared default in place of each absent value. toJson writes all four
 * keys in the same fixed order.
 */
package com.dallenia.trackerx.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AboveTheFoldCardItem_SmallCardJsonAdapter(moshi: Moshi) : JsonAdapter<AboveTheFoldCardItem.SmallCard>() {
    /**
     * selectName returns positions in this list, so reordering it changes which branch below
     * stores which property.
     */
    @JvmField
    val options: JsonReader.Options =
        JsonReader.Options.of("target", "target_url", "tile_image", "bg_color")

    @JvmField
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "target")

    @Volatile
    @JvmField
    var cachedConstructor: Constructor<AboveTheFoldCardItem.SmallCard>? = null

    override fun fromJson(reader: JsonReader): AboveTheFoldCardItem.SmallCard {
        var result: AboveTheFoldCardItem.SmallCard? = null
        // All bits start set, and bit n is cleared when the key at index n of options is read.
        var mask: Int = -1
        var target: String? = null
        var targetUrl: String? = null
        var tileImage: String? = null
        var bgColor: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A key that appears twice keeps its last value, and its bit simply stays cleared.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    target = stringAdapter.fromJson(reader)
                    mask = mask and (1.inv().toLong().toInt())
                }
                1 -> {
                    targetUrl = stringAdapter.fromJson(reader)
                    mask = mask and (2.inv().toLong().toInt())
                }
                2 -> {
                    tileImage = stringAdapter.fromJson(reader)
                    mask = mask and (4.inv().toLong().toInt())
                }
                3 -> {
                    bgColor = stringAdapter.fromJson(reader)
                    mask = mask and (8.inv().toLong().toInt())
                }
            }
        }
        reader.endObject()
        // 0xfffffff0 means bits 0 to 3 are clear; if only target and tile_image arrive, the mask
        // is 0xfffffffa, and the set bits 1 and 3 make targetUrl and bgColor take their defaults.
        if (mask == 0xfffffff0.toInt()) {
            result = AboveTheFoldCardItem.SmallCard(target, targetUrl, tileImage, bgColor)
        }
        else {
            // Some fields were missing: the synthetic constructor applies their defaults.
            var constructor: Constructor<AboveTheFoldCardItem.SmallCard>? = this.cachedConstructor
            if (constructor == null) {
                // The parameter types must match the constructor that takes a mask: four Strings,
                // the int mask and the marker class; otherwise getDeclaredConstructor throws
                // NoSuchMethodException.
                constructor =
                    AboveTheFoldCardItem.SmallCard::class.java.getDeclaredConstructor(
                        String::class.java, String::class.java, String::class.java, String::class.java,
                        Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER
                    )
                this.cachedConstructor = constructor
            }
            // The arguments follow that signature: the four values, then the mask, then null in
            // the marker slot.
            result = constructor.newInstance(target, targetUrl, tileImage, bgColor, mask, null)
        }

        return result
    }

    override fun toJson(writer: JsonWriter, value: AboveTheFoldCardItem.SmallCard?) {
        // A null value is rejected instead of being written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("target")
        stringAdapter.toJson(writer, value.target)
        writer.name("target_url")
        stringAdapter.toJson(writer, value.targetUrl)
        writer.name("tile_image")
        stringAdapter.toJson(writer, value.tileImage)
        writer.name("bg_color")
        stringAdapter.toJson(writer, value.bgColor)
        writer.endObject()
    }

    override fun toString(): String {
        val prefix: String = "GeneratedJsonAdapter"
        val typeName: String = "AboveTheFoldCardItem.SmallCard"
        // The prefix and parentheses take 22 characters and the type name 30, which makes 52, so
        // the builder never grows.
        val capacity: Int = 52

        return buildString(capacity) {
            append(prefix)
            append('(')
            append(typeName)
            append(')')
        }
    }
}
