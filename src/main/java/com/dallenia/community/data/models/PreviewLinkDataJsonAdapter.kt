/*
 * Converts PreviewLinkData to and from JSON for Moshi. fromJson reads keys in any order into
 * locals and tracks the seen keys with a five-bit mask. When every key is present it calls the
 * constructor directly; otherwise it calls the cached default-argument constructor so unseen
 * properties take their defaults. toJson writes all five keys with one shared nullable String
 * adapter.
 */
package com.dallenia.community.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PreviewLinkDataJsonAdapter(
        moshi: Moshi
) : JsonAdapter<PreviewLinkData>() {
    /**
     * selectName returns the index in this list, so title is 0 and id is 4, and the when branches
     * depend on that.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "description",
            "thumbnail", "url", "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "title")

    /**
     * Remembers the reflective constructor after its first lookup; volatile so the stored
     * reference is visible across threads.
     */
    @Volatile
    private var constructorRef: Constructor<PreviewLinkData>? = null

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("PreviewLinkData").append(')')
    }

    override fun fromJson(reader: JsonReader): PreviewLinkData {
        var title: String? = null
        var description: String? = null
        var thumbnail: String? = null
        var url: String? = null
        var id: String? = null
        // Each matched key clears its bit, from bit 0 for title to bit 4 for id. A key given twice
        // keeps the later value, with its bit already cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffeu.toInt()
                }
                1 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffdu.toInt()
                }
                2 -> {
                    thumbnail = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffbu.toInt()
                }
                3 -> {
                    url = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7u.toInt()
                }
                4 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffefu.toInt()
                }
                -1 -> {
                    // Unmatched names are skipped along with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: an object with only url and id clears bits 3 and 4, giving 0xffffffe7, which is
        // not 0xffffffe0. It therefore uses the default constructor, with title, description and
        // thumbnail falling back to their defaults.
        return if (mask0 == 0xffffffe0u.toInt()) {
            @Suppress("UNCHECKED_CAST")
            PreviewLinkData(
                title = title,
                description = description,
                thumbnail = thumbnail,
                url = url,
                id = id
            )
        } else {
            // Looks up the constructor that takes the five Strings plus the mask and marker.
            val localConstructor: Constructor<PreviewLinkData> = constructorRef ?:
            PreviewLinkData::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            // The mask picks which arguments are replaced by defaults, and null fills the marker
            // slot.
            localConstructor.newInstance(title, description, thumbnail, url, id, mask0, null)
        }
    }

    /**
     * A null value throws; wrap the adapter with nullSafe() if nulls must be written.
     */
    override fun toJson(writer: JsonWriter, value_: PreviewLinkData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("thumbnail")
        nullableStringAdapter.toJson(writer, value_.thumbnail)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.endObject()
    }
}
