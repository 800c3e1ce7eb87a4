/*
 * Reads and writes ContestDetailResponse as a JSON object whose "contest" key holds a
 * ContestModel, using a nested adapter. fromJson tracks in a bit mask whether the key was seen. If
 * it was, the plain constructor is used; if not, a default-argument constructor is looked up once
 * by reflection and cached.
 */
package com.dallenia.contest.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class ContestDetailResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ContestDetailResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("contest")

    private val contestModelAdapter: JsonAdapter<ContestModel?> = moshi.adapter(ContestModel::class.java, emptySet(), "contestModel")

    @Volatile
    private var constructorRef: Constructor<ContestDetailResponse>? = null

    override fun fromJson(reader: JsonReader): ContestDetailResponse {
        var contestModel: ContestModel? = null
        // A set bit 0 means "contest" was not read, so its default applies; -1 starts with every
        // bit set.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    contestModel = contestModelAdapter.fromJson(reader)
                    // Clearing bit 0 turns -1 (…1111) into -2 (…1110). A JSON null also counts as
                    // present and is stored as null.
                    mask0 = mask0 and 1.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -2 means the key was read, so its value, even null, goes straight to the constructor.
        return if (mask0 == -2) {
            ContestDetailResponse(
                    contestModel = contestModel
            )
        } else {
            // A race on this volatile field only repeats the lookup. With bit 0 of the mask still
            // set, that constructor uses the declared default, null.
            val localConstructor = constructorRef
                    ?: ContestDetailResponse::class.java.getDeclaredConstructor(ContestModel::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                constructorRef = it
            }
            localConstructor.newInstance(
                    contestModel,
                    mask0,
                    null
            )
        }
    }

    /**
     * The "contest" key is always written; a null contest is handed to the nested adapter like any
     * other value.
     */
    override fun toJson(writer: JsonWriter, contestDetailResponse: ContestDetailResponse?) {
        if (contestDetailResponse == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("contest")
        contestModelAdapter.toJson(writer, contestDetailResponse.contestModel)
        writer.endObject()
    }

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("ContestDetailResponse").append(')')
    }
}
