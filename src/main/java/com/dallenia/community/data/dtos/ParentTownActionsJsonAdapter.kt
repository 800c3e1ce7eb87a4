/*
 * Converts ParentTownActions to and from a JSON object with "actionTypes" and "actionList" keys.
 * List adapters for each key come from Moshi. fromJson builds the object with its no-argument
 * constructor and then overwrites only the fields whose keys appeared. toJson writes both keys and
 * rejects a null value.
 */
package com.dallenia.community.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.dallenia.profile.data.dtos.ParentTownNewActions
import java.io.IOException

public class ParentTownActionsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ParentTownActions>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "actionTypes",
        "actionList",
    )

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "actionTypes")

    private val listOfParentTownNewActionsAdapter:
        JsonAdapter<List<ParentTownNewActions>> = moshi.adapter<List<ParentTownNewActions>>(Types.newParameterizedType(List::class.java,
        ParentTownNewActions::class.java), emptySet(), "actionList")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): ParentTownActions {
        var actionTypes: List<String>? = null
        var actionList: List<ParentTownNewActions>? = null
        // These flags separate an absent key from a parsed value, so an absent key keeps the
        // class's own default empty list instead of null.
        var actionTypesIsPresent = false
        var actionListIsPresent = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    actionTypes = listOfStringAdapter.fromJson(reader)
                    actionTypesIsPresent = true
                }

                1 -> {
                    actionList = listOfParentTownNewActionsAdapter.fromJson(reader)
                    actionListIsPresent = true
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Unlike the secondary constructor, this path does not derive actionTypes from actionList;
        // each field takes only its own key. JSON with just "actionList" therefore leaves
        // actionTypes empty, and unfollow() returns false.
        return ParentTownActions().also {
            if (actionTypesIsPresent) it.actionTypes = actionTypes
            if (actionListIsPresent) it.actionList = actionList
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: ParentTownActions?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("actionTypes")
        listOfStringAdapter.toJson(writer, value.actionTypes)
        writer.name("actionList")
        listOfParentTownNewActionsAdapter.toJson(writer, value.actionList)
        writer.endObject()
    }

    /**
     * 39 is the exact length of the built string.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("ParentTownActions").append(')')
    }
}
