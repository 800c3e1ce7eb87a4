/*
 * Converts FormStepData to and from JSON with Moshi. fromJson reads eight known keys in any order
 * and passes each value to a per-type adapter fetched from the Moshi instance at construction. It
 * records which keys were seen in a bit mask. That mask then selects either the primary
 * constructor or a cached reflective constructor that supplies defaults for absent keys. toJson
 * writes the same eight keys in a fixed order through the same adapters.
 */
package com.dallenia.dynamicform.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.dallenia.trackerx.models.ParentTownChildInfo
import java.lang.reflect.Constructor
import java.util.Objects

class FormStepDataJsonAdapter(moshi: Moshi) : JsonAdapter<FormStepData>() {
    @Volatile
    private var constructorRef: Constructor<FormStepData>? = null

    /**
     * Key order fixes the indices selectName returns in fromJson: section is 0 and fields is 7.
     * The key data fills kidsList and error_message fills errorMsg.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("section",
            "label", "error_message", "description", "can_skip", "minimum_selected",
            "data", "fields")

    private val stringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "section")

    private val canSkipAdapter: JsonAdapter<CanSkip?> =
            moshi.adapter(CanSkip::class.java, emptySet(), "canSkip")

    private val intAdapter: JsonAdapter<Int> =
            moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "minimumSelected")

    private val kidsListAdapter: JsonAdapter<List<ParentTownChildInfo>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ParentTownChildInfo::class.java), emptySet(), "kidsList")

    private val fieldsAdapter: JsonAdapter<List<FormFields>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, FormFields::class.java), emptySet(), "fields")

    override fun fromJson(reader: JsonReader): FormStepData? {
        reader.beginObject()
        var section: String? = null
        var label: String? = null
        var errorMsg: String? = null
        var description: String? = null
        var canSkip: CanSkip? = null
        // Starts at 0 only because a primitive needs some value; if minimum_selected is absent its
        // mask bit stays set, and the defaults constructor replaces this 0.
        var minimumSelected = 0
        var kidsList: List<ParentTownChildInfo>? = null
        var fields: List<FormFields>? = null
        // Each known key clears one bit, from bit 0 for section to bit 7 for fields. Starting from
        // -1 (all bits set), any bit still set after the loop marks a key absent from the JSON. An
        // explicit JSON null still clears the bit, so null is passed rather than the default.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    section = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFF_FFFE.toInt()
                }
                1 -> {
                    label = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFF_FFFD.toInt()
                }
                2 -> {
                    errorMsg = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFF_FFFB.toInt()
                }
                3 -> {
                    description = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFF_FFF7.toInt()
                }
                4 -> {
                    canSkip = canSkipAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFF_FFEF.toInt()
                }
                5 -> {
                    // A null result is rejected for this primitive property; Util.unexpectedNull
                    // builds the exception that names both the property and the JSON key.
                    minimumSelected = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("minimumSelected", "minimum_selected", reader)
                    mask0 = mask0 and 0xFFFF_FFDF.toInt()
                }
                6 -> {
                    kidsList = kidsListAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFF_FFBF.toInt()
                }

                7 -> {
                    fields = fieldsAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFF_FF7F.toInt()
                }
                -1 -> {
                    // selectName returns -1 for keys outside options. The name and its whole
                    // value, nested or not, are skipped, so unknown keys do not fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All fields present: use the primary constructor; otherwise let the defaults constructor fill the missing ones
        if (mask0 == 0xFFFF_FF00.toInt()) {
            // kidsList is passed here as a new mutable list, while the else branch passes the list
            // as read.
            return FormStepData(section, label, errorMsg, description, canSkip,
                    minimumSelected, kidsList?.toMutableList(), fields)
        } else {
            // Parameter types must match the declared constructor exactly: the eight properties,
            // then the int default mask and the marker. Any mismatch makes getDeclaredConstructor
            // throw NoSuchMethodException.
            val localConstructor: Constructor<FormStepData> = this.constructorRef
                    ?: FormStepData::class.java.getDeclaredConstructor(String::class.java,
                            String::class.java, String::class.java, String::class.java,
                            CanSkip::class.java, Int::class.javaPrimitiveType,
                            List::class.java, List::class.java, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = localConstructor
            // Example: JSON holding only section and label ends with mask0 = 0xFFFF_FFFC, which is
            // not 0xFFFF_FF00. The six set bits tell this constructor to use declared defaults for
            // those arguments; the trailing null fills the marker slot.
            return localConstructor.newInstance(section, label, errorMsg, description,
                    canSkip, minimumSelected, kidsList, fields, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: FormStepData?) {
        // A null value fails here with NullPointerException, so nullable callers need the nullSafe
        // wrapper the message names.
        Objects.requireNonNull(value, "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("section")
        // Keys are written in the same order as options, one per property, with the non-null value
        // asserted once here.
        stringAdapter.toJson(writer, value!!.section)
        writer.name("label")
        stringAdapter.toJson(writer, value.label)
        writer.name("error_message")
        stringAdapter.toJson(writer, value.errorMsg)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("can_skip")
        canSkipAdapter.toJson(writer, value.canSkip)
        writer.name("minimum_selected")
        intAdapter.toJson(writer, value.minimumSelected)
        writer.name("data")
        kidsListAdapter.toJson(writer, value.kidsList)
        writer.name("fields")
        fieldsAdapter.toJson(writer, value.fields)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(FormStepData)"
    }
}
