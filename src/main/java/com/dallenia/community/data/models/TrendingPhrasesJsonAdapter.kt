/*
 * Reads and writes TrendingPhrases as a JSON object with keys is_trending and title, using Moshi's
 * boolean and nullable string adapters. fromJson tracks in mask0 which keys appeared. When either
 * key is missing, it calls the defaults constructor through reflection so that the class's own
 * defaults fill the gap; that constructor is cached in constructorRef after the first lookup.
 */
package com.dallenia.community.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TrendingPhrasesJsonAdapter(moshi: Moshi) : JsonAdapter<TrendingPhrases>() {
    /**
     * Index 0 matches is_trending and index 1 matches title in selectName.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("is_trending", "title")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "isTrending")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "title")

    @Volatile
    private var constructorRef: Constructor<TrendingPhrases>? = null

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("TrendingPhrases").append(')')
    }

    override fun fromJson(reader: JsonReader): TrendingPhrases {
        // This false start value is passed on only when is_trending is absent, and in that case
        // the bit left set in mask0 makes the constructor use its own default instead.
        var isTrending: Boolean? = false
        var title: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    isTrending = booleanAdapter.fromJson(reader)
                    // An explicit JSON null for is_trending fails here, unlike title, whose null
                    // is kept.
                    if (isTrending == null) {
                        throw Util.unexpectedNull("isTrending", "is_trending", reader)
                    }
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, with both keys present bits 0 and 1 are cleared, so mask0 equals 0xfffffffc
        // and the plain constructor runs.
        if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return TrendingPhrases(
                    isTrending = isTrending as Boolean,
                    title = title
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<TrendingPhrases> = this.constructorRef ?:
            TrendingPhrases::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
                    String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // For a body holding only title, mask0 ends as 0xfffffffd, so bit 0 stays set and
            // isTrending takes its declared default of false.
            return localConstructor.newInstance(
                isTrending,
                title,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: TrendingPhrases?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("is_trending")
        booleanAdapter.toJson(writer, value_.isTrending)
        // title is written even when it is null; the writer's serializeNulls setting decides
        // whether that null appears in the output.
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.endObject()
    }
}
