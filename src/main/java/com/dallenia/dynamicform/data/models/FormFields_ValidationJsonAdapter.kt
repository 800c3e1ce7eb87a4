/*
 * Converts FormFields.Validation to and from a JSON object with the keys min, max and unit.
 * fromJson reads the keys in any order and records in a bit mask which of min and max appeared. It
 * then calls the primary constructor or, when one was absent, a defaults constructor found by
 * reflection that fills in the absent ones. That constructor is cached in constructorRef so later
 * reads reuse it, and toJson always writes all three keys.
 */
package com.dallenia.dynamicform.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FormFields_ValidationJsonAdapter(moshi: Moshi) : JsonAdapter<FormFields.Validation>() {

    /**
     * selectName returns the index of the name in this list, so this order fixes the when branches
     * below: 0 is min, 1 is max and 2 is unit.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "min",
        "max",
        "unit"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "min"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "unit"
    )

    /**
     * Volatile so that a constructor cached by one thread is seen by the others; two threads
     * racing here may each look it up, which only repeats the work.
     */
    @Volatile
    private var constructorRef: Constructor<FormFields.Validation>? = null

    override fun toString(): String = "GeneratedJsonAdapter(FormFields.Validation)"

    override fun fromJson(reader: JsonReader): FormFields.Validation {
        var min: Int = 0
        var max: Int = 0
        var unit: String? = null
        // Starts with every bit set; bit 0 is cleared when min is read and bit 1 when max is read.
        // A bit still set tells the defaults constructor to use that parameter's default, so JSON
        // with only max leaves 0xfffffffe and min takes its default.
        var mask0 = -1
                reader.beginObject()
                while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    min = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "min",
                        "min",
                        reader
                    )
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    max = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "max",
                        "max",
                        reader
                    )
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    // unit has no mask bit, so it is required: an explicit JSON null fails here
                    // and an absent key fails when the object is built.
                    unit = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "unit",
                        "unit",
                        reader
                    )
                    }
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // input do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                    }
            }
        }
        reader.endObject()
        // Both defaulted properties were present: the primary constructor can be used directly
        if (mask0 == 0xfffffffc.toInt()) {
            return FormFields.Validation(
                min = min,
                max = max,
                unit = unit ?: throw Util.missingProperty(
                    "unit",
                    "unit",
                    reader
                )
            )
        }
        // Otherwise go through the synthetic defaults constructor with the presence mask
        val localConstructor: Constructor<FormFields.Validation> = constructorRef ?:
            FormFields.Validation::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { constructorRef = it }
        // The trailing null fills the marker parameter, which exists only to give the defaults
        // constructor its own signature.
        return localConstructor.newInstance(
            min,
            max,
            unit ?: throw Util.missingProperty(
                "unit",
                "unit",
                reader
            ),
            mask0,
            null
        )
            }

    override fun toJson(writer: JsonWriter, value_: FormFields.Validation?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("min")
        intAdapter.toJson(writer, value_.min)
        writer.name("max")
        intAdapter.toJson(writer, value_.max)
        writer.name("unit")
        stringAdapter.toJson(writer, value_.unit)
        writer.endObject()
            }
}
