/*
 * Reads and writes Permission as a JSON object with four required string keys, all handled by one
 * shared String adapter. fromJson accepts the keys in any order and collects them in nullable
 * locals. It rejects an explicit null as soon as it appears, and rejects any key that never
 * appeared once the object closes. toJson writes the keys in a fixed order.
 */
package com.dallenia.medicines.data.entities.backend

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class PermissionJsonAdapter(moshi: Moshi) : JsonAdapter<Permission>() {
    /**
     * The position of each name here (0 to 3) is the index selectName returns, so this order must
     * match the when branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("description", "key", "name", "permission")
    /**
     * One adapter instance serves all four fields, since each is a String.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "description")

    override fun fromJson(reader: JsonReader): Permission {
        var description: String? = null
        var key: String? = null
        var name: String? = null
        var permission: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description", "description", reader)
                1 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
                2 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                3 -> permission = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("permission", "permission", reader)
                -1 -> {
                    // Unrecognised keys are skipped together with their values, so extra backend
                    // fields are tolerated.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"key":"a","name":"b","permission":"c"} reaches here with description still
        // null and throws a missing-property error for description.
        return Permission(
            description = description ?: throw Util.missingProperty("description", "description", reader),
            key = key ?: throw Util.missingProperty("key", "key", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            permission = permission ?: throw Util.missingProperty("permission", "permission", reader)
        )
    }

    override fun toJson(writer: JsonWriter,
            value_: Permission?) {
        if (value_ == null) {
            // Null values are refused; callers that need to write null must wrap this adapter with
            // nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("key")
        stringAdapter.toJson(writer, value_.key)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("permission")
        stringAdapter.toJson(writer, value_.permission)
        writer.endObject()
    }

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("Permission").append(')')
    }
}
