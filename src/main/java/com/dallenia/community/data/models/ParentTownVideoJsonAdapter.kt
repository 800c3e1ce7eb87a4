/*
 * Reads and writes ParentTownVideo as JSON for Moshi. fromJson walks the object, storing each
 * recognised key's string and clearing that key's bit in a mask. It then uses the direct
 * constructor when all five keys appeared, and otherwise the cached default-argument constructor
 * so missing properties keep their defaults. One nullable String adapter handles every property in
 * both directions.
 */
package com.dallenia.community.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ParentTownVideoJsonAdapter(
        moshi: Moshi
) : JsonAdapter<ParentTownVideo>() {
    /**
     * Index positions 0 to 4 here must line up with the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "thumbnail", "type",
            "title", "description")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "videoId")

    /**
     * Caches the reflective constructor after its first lookup; volatile so other threads see the
     * stored reference.
     */
    @Volatile
    private var constructorRef: Constructor<ParentTownVideo>? = null

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("ParentTownVideo").append(')')
    }

    override fun fromJson(reader: JsonReader): ParentTownVideo {
        var videoId: String? = null
        var videoThumbnail: String? = null
        var videoType: String? = null
        var videoTitle: String? = null
        var videoDescription: String? = null
        // Starts with every bit set. For example, an object holding only id and title clears bits
        // 0 and 3, leaving 0xfffffff6. An explicit null still clears the bit, so null overrides
        // the default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    videoId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffeu.toInt()
                }
                1 -> {
                    videoThumbnail = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffdu.toInt()
                }
                2 -> {
                    videoType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffbu.toInt()
                }
                3 -> {
                    videoTitle = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7u.toInt()
                }
                4 -> {
                    videoDescription = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffefu.toInt()
                }
                -1 -> {
                    // Unknown keys and their values are skipped so parsing continues with the next
                    // name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only an object with all five keys reaches 0xffffffe0. The id-and-title example above
        // does not, so it goes to the reflective branch.
        return if (mask0 == 0xffffffe0u.toInt()) {
            @Suppress("UNCHECKED_CAST")
            ParentTownVideo(
                videoId = videoId,
                videoThumbnail = videoThumbnail,
                videoType = videoType,
                videoTitle = videoTitle,
                videoDescription = videoDescription
            )
        } else {
            // Finds the default-argument constructor: five Strings, the Int mask, then the marker
            // type.
            val localConstructor: Constructor<ParentTownVideo> = constructorRef ?:
            ParentTownVideo::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            // Set bits in mask0 tell the constructor to ignore the passed value and use that
            // parameter's default; the trailing null fills the marker slot.
            localConstructor.newInstance(videoId, videoThumbnail, videoType, videoTitle,
                    videoDescription, mask0, null)
        }
    }

    /**
     * Throws on a null value, so wrap the adapter with nullSafe() for nullable output. The five
     * keys are always written in this order.
     */
    override fun toJson(writer: JsonWriter, value_: ParentTownVideo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.videoId)
        writer.name("thumbnail")
        nullableStringAdapter.toJson(writer, value_.videoThumbnail)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.videoType)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.videoTitle)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.videoDescription)
        writer.endObject()
    }
}
