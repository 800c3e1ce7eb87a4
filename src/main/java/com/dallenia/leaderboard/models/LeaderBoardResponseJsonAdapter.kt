/*
 * Converts LeaderBoardResponse to and from a JSON object with the keys leaderboards and my_user.
 * Each value is handled by an adapter taken from the Moshi instance at construction. fromJson
 * reads the object in one pass and matches each name against options by index. It then checks that
 * both keys appeared. toJson writes both keys in a fixed order. Both properties are required, so a
 * missing or null value raises an error instead of taking a default.
 */
package com.dallenia.leaderboard.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.util.Objects

class LeaderBoardResponseJsonAdapter(moshi: Moshi) : JsonAdapter<LeaderBoardResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("leaderboards", "my_user")
    /**
     * The adapter is requested for the parameterized type List<Leaderboard>, so each element is
     * converted by whatever adapter Moshi has registered for Leaderboard.
     */
    private val leaderboardsAdapter: JsonAdapter<List<Leaderboard>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Leaderboard::class.java), emptySet(), "leaderboards")
    private val myUserAdapter: JsonAdapter<MyUser> =
        moshi.adapter(MyUser::class.java, emptySet(), "my_user")

    override fun fromJson(reader: JsonReader): LeaderBoardResponse {
        var leaderboards: List<Leaderboard>? = null
        var myUser: MyUser? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName does not consume an unmatched name, so the name is skipped before
                    // its value, and unknown keys are ignored.
                    reader.skipName()
                    reader.skipValue()
                }

                // A key that is present but holds JSON null fails here. A key that never appears
                // passes the loop and is caught by the missingProperty checks after endObject.
                0 -> leaderboards = leaderboardsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("leaderboards", "leaderboards", reader)

                1 -> myUser = myUserAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("my_user", "my_user", reader)
            }
        }
        reader.endObject()

        // ensure required properties are not null
        val safeLeaderboards = leaderboards
            ?: throw Util.missingProperty("leaderboards", "leaderboards", reader)
        val safeMyUser = myUser
            ?: throw Util.missingProperty("my_user", "my_user", reader)

        return LeaderBoardResponse(leaderboards = safeLeaderboards, my_user = safeMyUser)
    }

    override fun toJson(writer: JsonWriter, value: LeaderBoardResponse?) {
        // A null value throws before anything is written. Callers that need to write null must
        // wrap the adapter with nullSafe().
        val v = Objects.requireNonNull(value, "value_ was null! Wrap in .nullSafe() to write nullable values.")!!
        writer.beginObject()
        writer.name("leaderboards")
        leaderboardsAdapter.toJson(writer, v.leaderboards)
        writer.name("my_user")
        myUserAdapter.toJson(writer, v.my_user)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(LeaderBoardResponse)".toString()
}
