/*
 * Converts ParentTownVideo to and from a JSON object with the keys id, thumbnail, type, title,
 * description and url, and one String adapter handles all six. fromJson tracks the keys it found
 * in a bit mask. It uses the primary constructor when all six were present, and otherwise a cached
 * reflective defaults constructor. toJson writes all six keys in a fixed order.
 */
package com.dallenia.community.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ParentTownVideoJsonAdapter(moshi: Moshi) :
    JsonAdapter<ParentTownVideo>() {

    /**
     * The index of each key in this list is the branch number that fromJson handles for it.
     */
    @JvmField
    val options: JsonReader.Options = JsonReader.Options.of("id", "thumbnail", "type", "title", "description", "url")
    @JvmField
    val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "videoId")
    @Volatile
    @JvmField
    var cachedConstructor: Constructor<ParentTownVideo>? = null

    override fun fromJson(reader: JsonReader): ParentTownVideo {
        // Bits 0x1 through 0x20 stand for the six keys in options order; a key that is found
        // clears its bit, and a repeated key simply overwrites the earlier value.
        var localMask = 0.inv()
        var videoId: String? = null
        var videoThumbnail: String? = null
        var videoType: String? = null
        var videoTitle: String? = null
        var videoDescription: String? = null
        var url: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name: skip the name-value pair.
                    reader.skipName()
                    // skipValue consumes the whole value, including any nested object or array.
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null still clears the bit, so an explicit null counts as present and
                    // is stored as null.
                    videoId = stringAdapter.fromJson(reader)
                    localMask = localMask and 0x1.inv()
                }

                1 -> {
                    videoThumbnail = stringAdapter.fromJson(reader)
                    localMask = localMask and 0x2.inv()
                }
                2 -> {
                    videoType = stringAdapter.fromJson(reader)
                    localMask = localMask and 0x4.inv()
                }
                3 -> {
                    videoTitle = stringAdapter.fromJson(reader)
                    localMask = localMask and 0x8.inv()
                }
                4 -> {
                    videoDescription = stringAdapter.fromJson(reader)
                    localMask = localMask and 0x10.inv()
                }
                5 -> {
                    url = stringAdapter.fromJson(reader)
                    localMask = localMask and 0x20.inv()
                }
            }
        }
        reader.endObject()

        // 0xffffffc0 is the mask with its six low bits cleared, meaning every key appeared.
        if (localMask == 0xffffffc0.toInt()) {
            return ParentTownVideo(
                videoId = videoId,
                videoThumbnail = videoThumbnail,
                videoType = videoType,
                videoTitle = videoTitle,
                videoDescription = videoDescription,
                url = url
            )
        }

        // Example: a body holding only id and url leaves the mask at 0xffffffde, so the defaults
        // constructor fills thumbnail, type, title and description from their declared defaults,
        // which in ParentTownVideo are all null.
        var localConstructor = cachedConstructor
        if (localConstructor == null) {
            localConstructor = ParentTownVideo::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)!!
            this.cachedConstructor = localConstructor
        }
        // The final null fills the DefaultConstructorMarker parameter of the synthetic
        // constructor.
        return localConstructor.newInstance(videoId, videoThumbnail, videoType, videoTitle,
                videoDescription, url, localMask, null)
    }

    override fun toJson(writer: JsonWriter, value_: ParentTownVideo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.videoId)
        writer.name("thumbnail")
        stringAdapter.toJson(writer, value_.videoThumbnail)
        writer.name("type")
        stringAdapter.toJson(writer, value_.videoType)
        writer.name("title")
        stringAdapter.toJson(writer, value_.videoTitle)
        writer.name("description")
        stringAdapter.toJson(writer, value_.videoDescription)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }

    override fun toString(): String {
        return ("GeneratedJsonAdapter(" + "ParentTownVideo" + ')'.toString())
    }
}
