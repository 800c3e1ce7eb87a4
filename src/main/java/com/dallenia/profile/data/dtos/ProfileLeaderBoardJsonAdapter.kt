/*
 * Reads and writes ProfileLeaderBoard as a JSON object keyed leaderboard_title, leaderboard_rank
 * and leaderboard_total. fromJson records in a bit mask which keys it saw. If all three appeared,
 * it calls the constructor directly. Otherwise it calls Kotlin's defaults constructor, found by
 * reflection, which gives each unseen property its declared default of null. That reflected
 * constructor is cached in constructorRef after its first use.
 */
package com.dallenia.profile.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Objects

class ProfileLeaderBoardJsonAdapter(moshi: Moshi) : JsonAdapter<ProfileLeaderBoard>() {
    @JvmField
    val options: JsonReader.Options = JsonReader.Options.of("leaderboard_title", "leaderboard_rank", "leaderboard_total")
    @JvmField
    val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "leaderboardTitle")
    /**
     * Volatile, so a constructor looked up on one thread is visible to the others; two threads
     * racing here each look it up, and both get the same constructor.
     */
    @Volatile
    @JvmField
    var constructorRef: Constructor<ProfileLeaderBoard>? = null

    override fun fromJson(reader: JsonReader): ProfileLeaderBoard {
        var leaderboardTitle: String? = null
        var leaderboardRank: String? = null
        var leaderboardTotal: String? = null
        // Each cleared bit marks a property read from JSON; set bits fall back to defaults
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    leaderboardTitle = stringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    leaderboardRank = stringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    leaderboardTotal = stringAdapter.fromJson(reader)
                    mask = mask and 4.inv()

                }
            }
        }
        reader.endObject()
        // -8 has only bits 0 to 2 cleared, meaning all three keys were read. Example: with only
        // title and rank present the mask is -1 and ~1 and ~2 = -4, so the reflective path runs
        // and total takes its default.
        if (mask == -8) {
            return ProfileLeaderBoard(
                leaderboardTitle = leaderboardTitle,
                leaderboardRank = leaderboardRank,
                leaderboardTotal = leaderboardTotal
            )
        }
        var constructor = this.constructorRef
        if (constructor == null) {
            // Kotlin's defaults constructor takes the three properties, then an int mask whose set
            // bits select default values, then a marker parameter that is passed as null.
            constructor = ProfileLeaderBoard::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            this.constructorRef = constructor
        }
        return constructor.newInstance(
            leaderboardTitle,
            leaderboardRank,
            leaderboardTotal,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: ProfileLeaderBoard?) {
        Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("leaderboard_title")
        stringAdapter.toJson(writer, value_!!.leaderboardTitle)
        writer.name("leaderboard_rank")
        stringAdapter.toJson(writer, value_.leaderboardRank)
        writer.name("leaderboard_total")
        stringAdapter.toJson(writer, value_.leaderboardTotal)
        writer.endObject()
    }

    override fun toString(): String {
        val sb = StringBuilder(40)
        sb.append("GeneratedJsonAdapter(").append("ProfileLeaderBoard").append(')')
        return sb.toString()
    }

}
