/*
 * Moshi adapter that turns a JSON object into a Medicine and back. fromJson walks the object's
 * keys and matches each against the options list, whose index picks the when branch; each value
 * goes into a nullable local. After endObject it builds the Medicine and throws for any required
 * key that never appeared. toJson writes the nine keys in a fixed order through the same shared
 * adapters, and caution is the only field that may be null or absent.
 */
package com.dallenia.medicines.data.entities.backend

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MedicineJsonAdapter(moshi: Moshi) : JsonAdapter<Medicine>() {
    /**
     * Order matters: selectName returns a key's index in this list, and that index must line up
     * with the when branches in fromJson (description is 0, caution is 8).
     */
    val options: JsonReader.Options = JsonReader.Options.of("description", "id", "name", "otc",
        "permissions", "prescription", "share_url", "side_effects", "caution")

    /**
     * One adapter is shared by all four required string fields: description, name, share_url and
     * side_effects.
     */
    val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "description")

    /**
     * One adapter is shared by id, otc and prescription.
     */
    val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "id")

    val permissionsAdapter: JsonAdapter<List<Permission>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Permission::class.java),
            emptySet(), "permissions")

    /**
     * This is the same String lookup as stringAdapter but typed nullable, so a null caution is
     * kept instead of rejected.
     */
    val cautionAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "caution")

    override fun fromJson(reader: JsonReader): Medicine {
        // Every local starts null, so a null after the loop means that key never appeared.
        var description: String? = null
        var id: Int? = null
        var name: String? = null
        var otc: Int? = null
        var permissions: List<Permission>? = null
        var prescription: Int? = null
        var shareUrl: String? = null
        var sideEffects: String? = null
        var caution: String? = null

        reader.beginObject()

        // If a key repeats, the later value overwrites the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name: skip it and its value
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A key present with JSON null fails at once through unexpectedNull. For
                    // example, "description": null throws here, while a missing description only
                    // fails later through missingProperty.
                    description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "description", "description", reader)
                }
                1 -> {
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id", "id", reader)
                }
                2 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "name", "name", reader)
                }
                3 -> {
                    otc = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "otc", "otc", reader)
                }
                4 -> {
                    permissions = permissionsAdapter.fromJson(reader) ?: throw Util
                        .unexpectedNull("permissions", "permissions", reader)
                }
                5 -> {
                    prescription = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "prescription", "prescription", reader)
                }
                6 -> {
                    shareUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "share_url", "share_url", reader)
                }
                7 -> {
                    sideEffects = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "side_effects", "side_effects", reader)
                }
                8 -> {
                    // There is no null check here: caution stays null whether the value is JSON
                    // null or the key is absent.
                    caution = cautionAdapter.fromJson(reader)
                }

            }
        }
        reader.endObject()

        // Required keys missing from the object throw missingProperty here. For example, an object
        // without side_effects is read to the end and then fails at that argument.
        return Medicine(
            description = description ?: throw Util.missingProperty(
                "description", "description", reader
            ),
            id = id ?: throw Util.missingProperty(
                "id", "id", reader
            ),
            name = name ?: throw Util.missingProperty(
                "name", "name", reader
            ),
            otc = otc ?: throw Util.missingProperty(
                "otc", "otc", reader
            ),
            permissions = permissions ?: throw Util.missingProperty(
                "permissions", "permissions", reader
            ),
            prescription = prescription ?: throw Util.missingProperty(
                "prescription", "prescription", reader
            ),
            share_url = shareUrl ?: throw Util.missingProperty(
                "share_url", "share_url", reader
            ),
            side_effects = sideEffects ?: throw Util.missingProperty(
                "side_effects", "side_effects", reader
            ),
            caution = caution
        )
    }

    override fun toJson(writer: JsonWriter, value: Medicine?) {
        // A null Medicine is rejected here; a caller that needs to write null must use the
        // nullSafe wrapper named in the message.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("otc")
        intAdapter.toJson(writer, value.otc)
        writer.name("permissions")
        permissionsAdapter.toJson(writer, value.permissions)
        writer.name("prescription")
        intAdapter.toJson(writer, value.prescription)
        writer.name("share_url")
        stringAdapter.toJson(writer, value.share_url)
        writer.name("side_effects")
        stringAdapter.toJson(writer, value.side_effects)
        // caution is always written, and a null value is handed to cautionAdapter as it is.
        writer.name("caution")
        cautionAdapter.toJson(writer, value.caution)
        writer.endObject()
    }

    override fun toString(): String {
        // 30 is only a capacity hint for the builder; the resulting text is
        // GeneratedJsonAdapter(Medicine).
        return StringBuilder(30).append("GeneratedJsonAdapter(").append("Medicine").append(')')
            .toString()
    }

}
