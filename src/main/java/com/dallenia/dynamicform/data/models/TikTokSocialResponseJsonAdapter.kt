/*
 * Reads and writes a JSON object with "user" and "stats" keys as a TikTokSocialResponse, handing
 * each value to the adapter Moshi supplies for its type. While reading, it collects both values
 * and a bit mask of which keys appeared. When both keys appeared it calls the normal constructor;
 * otherwise it calls a default-argument constructor, found by reflection, with the mask so absent
 * properties take their declared defaults. Writing always emits both keys.
 */
package com.dallenia.dynamicform.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.dallenia.vip.members.data.backend_entities.TikTokUser
import java.io.IOException
import java.lang.reflect.Constructor

class TikTokSocialResponseJsonAdapter(moshi: Moshi) : JsonAdapter<TikTokSocialResponse>() {
    /**
     * Position in this list is the index selectName returns, so it must match the 0 and 1 branches
     * below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("user", "stats")
    private val userAdapter: JsonAdapter<TikTokUser> = moshi.adapter(
        TikTokUser::class.java, emptySet(), "user"
    )
    private val statsAdapter: JsonAdapter<TikTokStatus> = moshi.adapter(
        TikTokStatus::class.java, emptySet(), "stats"
    )

    /**
     * Filled on the first read that misses a key and reused after that; concurrent first reads may
     * each do the lookup, and the last write stays.
     */
    @Volatile
    private var cachedConstructor: Constructor<TikTokSocialResponse>? = null

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): TikTokSocialResponse {
        var user: TikTokUser? = null
        var stats: TikTokStatus? = null
        // All bits set means every parameter counts as absent; bit 0 stands for user and bit 1 for
        // stats.
        var flags = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    user = userAdapter.fromJson(reader)
                    // A repeated key overwrites the earlier value and just clears the same bit
                    // again.
                    flags = flags and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    stats = statsAdapter.fromJson(reader)
                    flags = flags and 0xFFFFFFFD.toInt()
                }
            }
        }
        reader.endObject()

        // Both bits cleared turns -1 into 0xFFFFFFFC; with only "user" present the mask stays
        // 0xFFFFFFFE, and the set bit 1 sends stats to its default through the reflective path.
        if (flags == 0xFFFFFFFC.toInt()) {
            return TikTokSocialResponse(user, stats)
        }

        val constructor = cachedConstructor
            ?: TikTokSocialResponse::class.java.getDeclaredConstructor(
                TikTokUser::class.java,
                TikTokStatus::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { cachedConstructor = it }

        // The trailing null fills the marker parameter that sets the synthetic default-argument
        // constructor apart from the normal one.
        return constructor.newInstance(user, stats, flags, null)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: TikTokSocialResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("user")
        this.userAdapter.toJson(writer, value_.user)
        writer.name("stats")
        this.statsAdapter.toJson(writer, value_.stats)
        writer.endObject()
    }

    override fun toString(): String {
        return ("GeneratedJsonAdapter("
                + "TikTokSocialResponse"
                + ')')
    }
}
