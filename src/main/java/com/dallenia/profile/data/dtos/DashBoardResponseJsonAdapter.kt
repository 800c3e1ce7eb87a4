/*
 * Reads and writes DashBoardResponse as a JSON object with a single "dash" key, whose value goes
 * through Moshi's adapter for UserDashBoardResponse. fromJson clears bit 0 of mask0 when the key
 * is seen and then uses the plain constructor. Otherwise it uses a reflective defaults constructor
 * cached in constructorRef.
 */
package com.dallenia.profile.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class DashBoardResponseJsonAdapter(moshi: Moshi) : JsonAdapter<DashBoardResponse>() {
    /**
     * "dash" is index 0 for the selectName call in fromJson.
     */
    private val options = JsonReader.Options.of("dash")

    private val nullableUserDashBoardResponseAdapter: JsonAdapter<UserDashBoardResponse?> =
        moshi.adapter(UserDashBoardResponse::class.java, emptySet(), "userDashBoardResponse")

    @Volatile
    private var constructorRef:
            Constructor<DashBoardResponse>? = null
    override fun toString(): String = "GeneratedJsonAdapter(${"DashBoardResponse"})"

    override fun fromJson(reader: JsonReader): DashBoardResponse {
        var mask0 = -1
        reader.beginObject()

        var userDashBoardResponse: UserDashBoardResponse? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    userDashBoardResponse = nullableUserDashBoardResponseAdapter.fromJson(reader)
                    // The bit is cleared after whatever the nested adapter returned, so an
                    // explicit JSON null still counts as present.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, a body {"other": 1} only skips the unknown key, so mask0 stays -1 and the
        // else branch lets the null default apply.
        return if (mask0 == 0xfffffffe.toInt()) {
            DashBoardResponse(
                userDashBoardResponse = userDashBoardResponse
            )
        } else {
            // Inside apply, this is the Constructor, so the cache is set through the labelled
            // outer this.
            val localConstructor:
                    Constructor<DashBoardResponse> =
                this.constructorRef ?:
                DashBoardResponse::class.java.getDeclaredConstructor(
                    UserDashBoardResponse::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).apply { this@DashBoardResponseJsonAdapter.constructorRef = this }
            // Arguments follow the looked-up signature: the value, the mask, then null for the
            // marker.
            localConstructor.newInstance(
                userDashBoardResponse,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: DashBoardResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("dash")
        nullableUserDashBoardResponseAdapter.toJson(writer, value_.userDashBoardResponse)
        writer.endObject()
    }
}
