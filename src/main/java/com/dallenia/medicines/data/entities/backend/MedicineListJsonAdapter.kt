/*
 * Maps a JSON object holding one "medicines" array to and from MedicineList, handing each element
 * to a Medicine list adapter fetched once from Moshi in the constructor. Reading stores the list
 * in a nullable local while scanning keys and only requires it once the object is closed; writing
 * emits that single key.
 */
package com.dallenia.medicines.data.entities.backend

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class MedicineListJsonAdapter(moshi: Moshi) : JsonAdapter<MedicineList>() {
    /**
     * selectName returns 0 for "medicines" and -1 for any other key, which the branches in
     * fromJson rely on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("medicines")
    private val medicinesAdapter: JsonAdapter<List<Medicine>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Medicine::class.java),
            emptySet(),
            "medicines"
        )

    override fun fromJson(reader: JsonReader): MedicineList {
        var medicines: List<Medicine>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null fails here at once, while an absent key is only caught after
                // endObject; a repeated key keeps its last value.
                0 -> medicines = medicinesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("medicines", "medicines", reader)
                -1 -> {
                    // Unknown keys are dropped with their whole value, nested or not, so extra
                    // backend fields do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MedicineList(
            medicines = medicines ?: throw Util.missingProperty("medicines", "medicines", reader)
        )
    }

    override fun toJson(writer: JsonWriter,
            value_: MedicineList?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("medicines")
        medicinesAdapter.toJson(writer, value_.medicines)
        writer.endObject()
    }

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("MedicineList").append(')')
    }
}
