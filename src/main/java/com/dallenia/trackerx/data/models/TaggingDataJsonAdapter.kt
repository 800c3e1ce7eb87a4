/*
 * Converts TaggingData to and from a JSON object with the keys title, tags_path and target_url,
 * all handled by one nullable String adapter. fromJson clears one bit in a mask for each key it
 * sees. If all keys were seen it calls the plain constructor; otherwise it calls a cached
 * reflective constructor so the missing values take their defaults. toJson writes the three keys
 * in a fixed order.
 */
package com.dallenia.trackerx.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TaggingDataJsonAdapter(moshi: Moshi) : JsonAdapter<TaggingData>() {
    /**
     * The key order sets the indices that selectName returns: 0 is title, 1 is tags_path and 2 is
     * target_url.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "tags_path",
            "target_url")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "title")

    /**
     * This is looked up lazily on the first incomplete input. Concurrent first calls may each do
     * the lookup and store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<TaggingData>? = null

    override fun fromJson(reader: JsonReader): TaggingData {
        var title: String? = null
        var tagsPath: String? = null
        var targetUrl: String? = null
        // The mask starts with every bit set. Reading a key clears its bit even when the JSON
        // value is null.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    title = stringAdapter.fromJson(reader)
                    mask = mask and 0x00000001.inv()
                }
                1 -> {
                    tagsPath = stringAdapter.fromJson(reader)
                    mask = mask and 0x00000002.inv()
                }
                2 -> {
                    targetUrl = stringAdapter.fromJson(reader)
                    mask = mask and 0x00000004.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -8 means bits 0, 1 and 2 are all clear, so nothing needs a default.
        return if (mask == 0xFFFFFFF8.toInt()) {
            TaggingData(title, tagsPath, targetUrl)
        } else {
            val localConstructor: Constructor<TaggingData> = this.constructorRef ?:
            TaggingData::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // The set bits tell Kotlin's default-argument constructor which parameters use
            // defaults. For example, {"title":"x"} leaves mask 0xFFFFFFFE, so tagsPath and
            // targetUrl take their default of null.
            localConstructor.newInstance(title, tagsPath, targetUrl, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: TaggingData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("tags_path")
        stringAdapter.toJson(writer, value.tagsPath)
        writer.name("target_url")
        stringAdapter.toJson(writer, value.targetUrl)

        writer.endObject()
    }

    /**
     * The capacity 33 is the exact length: 21 for the prefix, 11 for TaggingData and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("TaggingData").append(')')
    }
}
