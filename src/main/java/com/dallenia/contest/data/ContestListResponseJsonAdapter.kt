/*
 * Reads and writes ContestListResponse as a JSON object whose "contests" key holds a list of
 * ContestModel. The list is handled by an adapter built for the parameterized type
 * List<ContestModel>. fromJson tracks in a bit mask whether the key was seen. If it was, the plain
 * constructor is used; if not, a default-argument constructor is looked up once by reflection and
 * cached.
 */
package com.dallenia.contest.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class ContestListResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ContestListResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("contests")

    /**
     * The element type must be named through Types.newParameterizedType; a bare List class would
     * lose ContestModel.
     */
    private val contestListAdapter: JsonAdapter<List<ContestModel>?> = moshi.adapter(Types.newParameterizedType(List::class.java, ContestModel::class.java), emptySet(), "contestList")

    @Volatile
    private var constructorRef: Constructor<ContestListResponse>? = null

    override fun fromJson(reader: JsonReader): ContestListResponse {
        var contestList: List<ContestModel>? = null
        // A set bit 0 means "contests" was not read, so its default applies; -1 starts with every
        // bit set.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    contestList = contestListAdapter.fromJson(reader)
                    // Clearing bit 0 turns -1 into -2. A JSON null counts as present and leaves
                    // the list null.
                    mask0 = mask0 and 1.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -2 means the key was read, so the parsed list, even null, is passed directly.
        return if (mask0 == -2) {
            ContestListResponse(
                    contestList = contestList
            )
        } else {
            // The lookup names the erased List class, the Int mask and the marker type. A race on
            // this volatile field only repeats the lookup, and a still-set bit 0 selects the
            // default, null.
            val localConstructor = constructorRef
                    ?: ContestListResponse::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                constructorRef = it
            }
            localConstructor.newInstance(
                    contestList,
                    mask0,
                    null
            )
        }
    }

    /**
     * The "contests" key is always written; a null list is handed to the nested adapter.
     */
    override fun toJson(writer: JsonWriter, contestListResponse: ContestListResponse?) {
        if (contestListResponse == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("contests")
        contestListAdapter.toJson(writer, contestListResponse.contestList)
        writer.endObject()
    }

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("ContestListResponse").append(')')
    }
}
