/*
 * Converts AdMobFeed to and from JSON through Moshi, mapping the single key ad_unit onto adUnit
 * with a nullable string adapter. fromJson records in a bit mask whether ad_unit appeared. If it
 * did, the constructor is called directly. Otherwise a reflective constructor that accepts the
 * mask lets Kotlin's default for adUnit apply. That constructor is looked up once and kept in a
 * volatile field shared across calls.
 */
package com.dallenia.community.data.models.feed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class AdMobFeedJsonAdapter(moshi: Moshi) : JsonAdapter<AdMobFeed>() {
    private val options: JsonReader.Options = JsonReader.Options.of("ad_unit")
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "adUnit")

    override fun fromJson(reader: JsonReader): AdMobFeed {
        reader.beginObject()
        var adUnit: String? = null
        // Bit 0 clears when ad_unit is read; a value still at -1 afterwards means the key was
        // absent.
        var mask: Int = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    adUnit = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        return if (mask == 0xfffffffe.toInt()) {
            AdMobFeed(adUnit)
        } else {
            val constructorRef: Constructor<AdMobFeed> = this.constructorRef ?:
                AdMobFeed::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            constructorRef.newInstance(adUnit, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: AdMobFeed?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ad_unit")
        nullableStringAdapter.toJson(writer, value.adUnit)
        writer.endObject()
    }

    override fun toString(): String {
        // 31 is the exact length of "GeneratedJsonAdapter(AdMobFeed)": 21 for the prefix, 9 for
        // the class name and 1 for the closing parenthesis.
        val sb: StringBuilder = StringBuilder(31).append("GeneratedJsonAdapter(").append("AdMobFeed").append(")")
        return sb.toString()
    }

    @Volatile
    private var constructorRef: Constructor<AdMobFeed>? = null
}
