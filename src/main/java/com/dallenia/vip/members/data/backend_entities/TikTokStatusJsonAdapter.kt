/*
 * Converts TikTokStatus to and from JSON objects for Moshi, using one Int adapter for all six
 * properties. toJson always writes every field in a fixed order. fromJson matches each key against
 * the precomputed options and records which properties it has seen by clearing bits in a mask.
 * When every property was seen, it calls the primary constructor. Otherwise it calls the Kotlin
 * defaults constructor, which is looked up by reflection and cached in a volatile field, so that
 * missing counters fall back to -1.
 */
package com.dallenia.vip.members.data.backend_entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TikTokStatusJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TikTokStatus>() {

    /**
     * The index of each name in this list is the branch number used in fromJson and also the mask
     * bit that branch clears. Keep all three in the same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "followerCount", "followingCount", "heart", "heartCount",
        "videoCount", "diggCount"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType, emptySet(),
        "followerCount"
    )

    /**
     * Volatile makes a constructor found on one thread visible to the others. Threads that race
     * here may each look it up, which only repeats the work.
     */
    @Volatile
    private var constructorRef: Constructor<TikTokStatus>? = null

    override fun toJson(writer: JsonWriter, value: TikTokStatus?) {
        if (value == null) {
            // A null status is rejected here. Nullable values have to go through the nullSafe
            // wrapper instead.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("followerCount")
        intAdapter.toJson(writer, value.followerCount)
        writer.name("followingCount")
        intAdapter.toJson(writer, value.followingCount)
        writer.name("heart")
        intAdapter.toJson(writer, value.heart)
        writer.name("heartCount")
        intAdapter.toJson(writer, value.heartCount)
        writer.name("videoCount")
        intAdapter.toJson(writer, value.videoCount)
        writer.name("diggCount")
        intAdapter.toJson(writer, value.diggCount)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): TikTokStatus {
        // The starting zeros are never used for missing keys, because the defaults constructor
        // replaces every field whose mask bit is still set with -1.
        var followerCount = 0
        var followingCount = 0
        var heart = 0
        var heartCount = 0
        var videoCount = 0
        var diggCount = 0

        // Each set bit marks a property absent from the JSON, to be filled with its default value
        var mask = 0xffffffff.toInt()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // payload do not make parsing fail.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A key that is present but has a JSON null value throws, rather than falling
                    // back to the -1 default.
                    followerCount = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "followerCount", "followerCount", reader
                        )
                    // Clears bit 0. Each later branch clears the bit matching its index, from bit
                    // 1 up to bit 5.
                    mask = mask and 0xfffffffe.toInt()
                }

                1 -> {
                    followingCount = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "followingCount", "followingCount", reader
                        )
                    mask = mask and 0xfffffffd.toInt()
                }

                2 -> {
                    heart = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("heart", "heart", reader)
                    mask = mask and 0xfffffffb.toInt()
                }

                3 -> {
                    heartCount = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "heartCount", "heartCount", reader
                        )
                    mask = mask and 0xfffffff7.toInt()
                }

                4 -> {
                    videoCount = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "videoCount", "videoCount", reader
                        )
                    mask = mask and 0xffffffef.toInt()
                }

                5 -> {
                    diggCount = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "diggCount", "diggCount", reader
                        )
                    mask = mask and 0xffffffdf.toInt()
                }
            }
        }
        reader.endObject()
        // If all six keys are seen, bits 0 to 5 are cleared and the mask equals 0xffffffc0. If
        // only followerCount and heart arrive, only bits 0 and 2 are cleared, so the mask differs
        // and the else branch runs.
        return if (mask == 0xffffffc0.toInt()) {
            TikTokStatus(
                followerCount = followerCount,
                followingCount = followingCount,
                heart = heart,
                heartCount = heartCount,
                videoCount = videoCount,
                diggCount = diggCount
            )
        } else {
            // The defaults constructor takes the six counters, then an Int mask, then a marker
            // parameter. This is why the lookup lists seven Int types.
            val localConstructor: Constructor<TikTokStatus> = this.constructorRef ?: TikTokStatus::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // A set bit in the mask tells the constructor to use the declared default for that
            // position. Null fills the marker slot.
            localConstructor.newInstance(
                followerCount,
                followingCount,
                heart,
                heartCount,
                videoCount,
                diggCount,
                mask,
                null
            )
        }
    }

    override fun toString(): String {
        // This is the fixed label that toString returns for this adapter.
        return "GeneratedJsonAdapter(TikTokStatus)"
    }
}
