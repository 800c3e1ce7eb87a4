/*
 * Converts PhysicalSymptom to and from a JSON object with the names key, label and symptoms.
 * fromJson reads each matched name into a local variable and records in a bit mask whether key and
 * label were seen. It then calls the plain constructor when both were seen. Otherwise it calls a
 * cached reflective constructor that fills in defaults. toJson writes the three properties in a
 * fixed order.
 */
package com.dallenia.trackerx.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PhysicalSymptomJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PhysicalSymptom>() {
    /**
     * selectName returns 0, 1 or 2 by position in this list, so the when branches in fromJson must
     * stay in the same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("key", "label",
            "symptoms")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "key")

    private val symptomsAdapter: JsonAdapter<List<Symptoms>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Symptoms::class.java),
            emptySet(), "symptoms")

    @Volatile
    private var constructorRef: Constructor<PhysicalSymptom>? = null

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("PhysicalSymptom").append(')') }

    override fun fromJson(reader: JsonReader): PhysicalSymptom {
        var key: String? = null
        var label: String? = null
        var symptoms: List<Symptoms>? = null
        // Every bit starts set. Reading key clears bit 0 and reading label clears bit 1. A bit
        // still set marks a parameter that takes its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown name gives -1 and is skipped with its value. An explicit JSON null for
            // any known name throws.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key",
                            "key", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label",
                            "label", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    symptoms = symptomsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("symptoms",
                            "symptoms", reader)
                }
            }
        }
        reader.endObject()
        // Both bits cleared means key and label were read: -1 and 0xfffffffe and 0xfffffffd gives
        // 0xfffffffc. The non-null casts therefore hold.
        if (mask0 == 0xfffffffc.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return PhysicalSymptom(
                    key = key as String,
                    label = label as String,
                    symptoms = symptoms ?: throw Util.missingProperty("symptoms",
                            "symptoms", reader)
            )
        } else {
            // Kotlin's defaults constructor takes the mask plus a marker argument. If only key was
            // read, the mask is 0xfffffffe, bit 1 stays set and label takes its default. symptoms
            // owns no bit, so it is required in both branches.
            val localConstructor: Constructor<PhysicalSymptom> = this.constructorRef ?:
                PhysicalSymptom::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, List::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it }
            return localConstructor.newInstance(key, label, symptoms ?:
                    throw Util.missingProperty("symptoms", "symptoms", reader),
                    mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: PhysicalSymptom?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("key")
        stringAdapter.toJson(writer, value.key)
        writer.name("label")
        stringAdapter.toJson(writer, value.label)
        writer.name("symptoms")
        symptomsAdapter.toJson(writer, value.symptoms)
        writer.endObject()
    }
}
