/*
 * Converts ProfileLeaderBoard to and from a JSON object with the keys leaderboard_title,
 * leaderboard_rank and leaderboard_total. Every value passes through one shared nullable-string
 * adapter. While reading, fromJson tracks which keys appeared in a bit mask. It builds the object
 * directly when all keys appeared; otherwise it uses the reflectively loaded defaults constructor,
 * cached in constructorRef. toJson writes the same three keys in the same order.
 */
package com.dallenia.community.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ProfileLeaderBoardJsonAdapter(moshi: Moshi) : JsonAdapter<ProfileLeaderBoard>() {
    /**
     * selectName returns the index into this list, and the when branches in fromJson depend on
     * this order: 0 is title, 1 is rank, 2 is total.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("leaderboard_title",
        "leaderboard_rank", "leaderboard_total")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "leaderboardTitle")

    /**
     * Filled on the first object that lacks a key and reused afterwards. Volatile lets other
     * threads see the cached reference.
     */
    @Volatile
    private var constructorRef: Constructor<ProfileLeaderBoard>? = null

    /**
     * The capacity of 40 matches the result length: 21 characters for the prefix, 18 for the class
     * name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("ProfileLeaderBoard").append(')')
    }

    override fun fromJson(reader: JsonReader): ProfileLeaderBoard {
        // All bits start set. Reading title clears bit 0, rank clears bit 1 and total clears bit
        // 2.
        var _mask0 = -1
        var leaderboardTitle: String? = null
        var leaderboardRank: String? = null
        var leaderboardTotal: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Any key not in options yields -1 and is skipped along with its value, so extra
            // server fields do not break parsing.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    leaderboardTitle = nullableStringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    leaderboardRank = nullableStringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    leaderboardTotal = nullableStringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // An empty object {} leaves the mask at -1, which is not 0xfffffff8, so the reflective
        // path runs and all three properties take their null defaults. A JSON null for a key still
        // counts as present, because the bit is cleared whatever value was read.
        return if (_mask0 == 0xfffffff8.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            ProfileLeaderBoard(
                leaderboardTitle = leaderboardTitle,
                leaderboardRank = leaderboardRank,
                leaderboardTotal = leaderboardTotal
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<ProfileLeaderBoard> =
                this.constructorRef ?: ProfileLeaderBoard::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The mask is passed through unchanged, and its set bits select which parameters fall
            // back to their defaults.
            localConstructor.newInstance(
                leaderboardTitle,
                leaderboardRank,
                leaderboardTotal,
                _mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * Passing null throws rather than emitting a JSON null. Each property's value, including a
     * null one, is handed to nullableStringAdapter after its key.
     */
    override fun toJson(writer: JsonWriter, value_: ProfileLeaderBoard?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("leaderboard_title")
        nullableStringAdapter.toJson(writer, value_.leaderboardTitle)
        writer.name("leaderboard_rank")
        nullableStringAdapter.toJson(writer, value_.leaderboardRank)
        writer.name("leaderboard_total")
        nullableStringAdapter.toJson(writer, value_.leaderboardTotal)
        writer.endObject()
    }
}
