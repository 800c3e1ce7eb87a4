/*
 * Converts TikTokStatus to and from a JSON object with six integer keys. fromJson matches each key
 * against the options table, parses the value with one shared Int adapter and clears one bit of a
 * mask per key seen. If all six keys were seen it calls the normal constructor; otherwise it
 * passes the mask to the default-argument constructor, so missing counters become -1. toJson
 * writes all six keys every time, so a -1 default goes out as an ordinary number.
 */
package com.dallenia.dynamicform.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

class TikTokStatusJsonAdapter(moshi: Moshi) : JsonAdapter<TikTokStatus>() {
    /**
     * Position in this list is the index selectName returns, tying each name to branches 0 to 5
     * and to bits 0 to 5 of the mask.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        NAME_FOLLOWER_COUNT,
        NAME_FOLLOWING_COUNT,
        NAME_HEART,
        NAME_HEART_COUNT,
        NAME_VIDEO_COUNT,
        NAME_DIGG_COUNT
    )

    /**
     * One Int adapter parses all six values, even though it is requested under the followerCount
     * name.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java, emptySet(), NAME_FOLLOWER_COUNT
    )

    /**
     * Looked up on the first object with a missing key and reused after that; a race between first
     * reads only repeats the lookup.
     */
    @Volatile
    private var cachedConstructor: Constructor<TikTokStatus>? = null

    override fun fromJson(reader: JsonReader): TikTokStatus {
        // Placeholders for absent fields; the default-value constructor replaces them according to the flags
        var followerCount: Int? = 0
        var followingCount: Int? = 0
        var heart: Int? = 0
        var heartCount: Int? = 0
        var videoCount: Int? = 0
        var diggCount: Int? = 0
        // Bit n set means option n is still absent; -1 starts with all six marked absent.
        var flags = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // response do not fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for any counter is rejected with a JsonDataException naming the
                    // key, because every property is a non-null Int.
                    followerCount = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(NAME_FOLLOWER_COUNT, NAME_FOLLOWER_COUNT, reader)
                    flags = flags and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    followingCount = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(NAME_FOLLOWING_COUNT, NAME_FOLLOWING_COUNT, reader)
                    flags = flags and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    heart = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(NAME_HEART, NAME_HEART, reader)
                    flags = flags and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    heartCount = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(NAME_HEART_COUNT, NAME_HEART_COUNT, reader)
                    flags = flags and 0xFFFFFFF7.toInt()
                }
                4 -> {
                    videoCount = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(NAME_VIDEO_COUNT, NAME_VIDEO_COUNT, reader)
                    flags = flags and 0xFFFFFFEF.toInt()
                }
                5 -> {
                    diggCount = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(NAME_DIGG_COUNT, NAME_DIGG_COUNT, reader)
                    flags = flags and 0xFFFFFFDF.toInt()
                }
            }
        }
        reader.endObject()

        // 0xFFFFFFC0 is -1 with its low six bits cleared, meaning every key was present.
        if (flags == 0xFFFFFFC0.toInt()) {
            return TikTokStatus(
                followerCount!!,
                followingCount!!,
                heart!!,
                heartCount!!,
                videoCount!!,
                diggCount!!
            )
        }

        // Six ints for the properties, one int for the mask, then the marker type; this signature
        // must change whenever the property list does.
        val constructor = cachedConstructor
            ?: TikTokStatus::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { cachedConstructor = it }

        // Example: {"followerCount":10,"heart":3} clears bits 0 and 2, giving 0xFFFFFFFA, so the
        // constructor keeps 10 and 3 and replaces the four 0 placeholders with -1.
        return constructor.newInstance(
            followerCount,
            followingCount,
            heart,
            heartCount,
            videoCount,
            diggCount,
            flags,
            null
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: TikTokStatus?) {
        // A plain null is refused; callers that need null written must wrap this adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name(NAME_FOLLOWER_COUNT)
        intAdapter.toJson(writer, Integer.valueOf(value_.followerCount))
        writer.name(NAME_FOLLOWING_COUNT)
        intAdapter.toJson(writer, Integer.valueOf(value_.followingCount))
        writer.name(NAME_HEART)
        intAdapter.toJson(writer, Integer.valueOf(value_.heart))
        writer.name(NAME_HEART_COUNT)
        intAdapter.toJson(writer, Integer.valueOf(value_.heartCount))
        writer.name(NAME_VIDEO_COUNT)
        intAdapter.toJson(writer, Integer.valueOf(value_.videoCount))
        writer.name(NAME_DIGG_COUNT)
        intAdapter.toJson(writer, Integer.valueOf(value_.diggCount))
        writer.endObject()
    }

    override fun toString(): String {
        return ("GeneratedJsonAdapter("
                + "TikTokStatus"
                + ')')
    }

    /**
     * Shared key names keep the options table, the null-error messages and the toJson output
     * spelled the same.
     */
    private companion object {
        const val NAME_FOLLOWER_COUNT = "followerCount"
        const val NAME_FOLLOWING_COUNT = "followingCount"
        const val NAME_HEART = "heart"
        const val NAME_HEART_COUNT = "heartCount"
        const val NAME_VIDEO_COUNT = "videoCount"
        const val NAME_DIGG_COUNT = "diggCount"
    }
}
