/*
 * Converts PhysicalSymptom to and from JSON with Moshi for the keys key, label and symptoms.
 * fromJson reads each known key through a delegate adapter, skips unknown keys and tracks in mask0
 * which of the two defaulted properties, key and label, appeared. With both present it calls the
 * primary constructor; otherwise it calls a reflected defaults constructor, cached in
 * constructorRef, so absent ones become empty strings. symptoms has no default, so it is required
 * on either path.
 */
package com.dallenia.trackerx.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PhysicalSymptomJsonAdapter(moshi: Moshi
) : JsonAdapter<PhysicalSymptom>(){

        private val options: JsonReader.Options = JsonReader.Options.of("key",
                "label", "symptoms")

        private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
                emptySet(), "key")

        /**
         * Built for the parameterized List of Symptoms so that Moshi resolves the element adapter
         * for Symptoms.
         */
        private val symptomsAdapter: JsonAdapter<List<Symptoms>> = moshi.adapter(Types.newParameterizedType(
                MutableList::class.java, Symptoms::class.java), emptySet(), "symptoms")

        override fun toString(): String = "GeneratedJsonAdapter(PhysicalSymptom)"

        override fun fromJson(reader: JsonReader): PhysicalSymptom {
                reader.beginObject()
                var key: String? = null
                var label: String? = null
                var symptoms: List<Symptoms>? = null

                // Each cleared bit marks a defaulted property that was present in the JSON.
                var mask0 = -1
                while (reader.hasNext()) {
                        when (reader.selectName(this.options)) {
                                0 -> {
                                        // A JSON null is rejected even though the delegate is
                                        // nullable, so key is never null once read.
                                        key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key",
                                                "key", reader)
                                        mask0 = mask0 and 1.inv()
                                }

                                1 -> {
                                        label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                                                "label", "label",
                                                reader)
                                        mask0 = mask0 and 2.inv()
                                }

                                // symptoms clears no mask bit because it has no default to select;
                                // its absence is caught after the loop.
                                2 -> {
                                        symptoms = symptomsAdapter.fromJson(reader)
                                                ?: throw Util.unexpectedNull(
                                                        "symptoms", "symptoms",
                                                        reader)
                                }

                                -1 -> {
                                        reader.skipName()
                                        reader.skipValue()
                                }
                        }
                }
                reader.endObject()
                // -4 is -1 with its two lowest bits cleared, meaning key and label were both read.
                // For example, JSON with only key and symptoms leaves mask0 at -2, so the else
                // path gives label its default of an empty string.
                return if (mask0 == -4) {
                        PhysicalSymptom(key as String, label as String,
                                symptoms ?: throw Util.missingProperty("symptoms",
                                        "symptoms", reader))
                } else {
                        // The parameter list matches the defaults constructor: three values, the
                        // int mask and the marker, whose slot receives null in newInstance.
                        val localConstructor: Constructor<PhysicalSymptom> = this.constructorRef
                                ?: PhysicalSymptom::class.java.getDeclaredConstructor(
                                        String::class.java,
                                        String::class.java, MutableList::class.java, Int::class.javaPrimitiveType,
                                        Util.DEFAULT_CONSTRUCTOR_MARKER
                                )
                        this.constructorRef = localConstructor

                        // A missing symptoms key throws here, before the reflective call, with the
                        // same error as on the primary path.
                        val symptomsOrThrow = symptoms ?: throw Util.missingProperty("symptoms",
                                "symptoms", reader)
                        localConstructor.newInstance(key,
                                label, symptomsOrThrow, mask0, null)

                }
        }

        /**
         * Writes all three keys in a fixed order; a null root is refused, so nullable use needs
         * nullSafe().
         */
        override fun toJson(writer: JsonWriter, value_: PhysicalSymptom?) {
                if (value_ == null) {
                        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
                }
                writer.beginObject()
                writer.name("key")
                stringAdapter.toJson(writer, value_.key)
                writer.name("label")
                stringAdapter.toJson(writer, value_.label)
                writer.name("symptoms")
                symptomsAdapter.toJson(writer, value_.symptoms)

                writer.endObject()
        }

        @Volatile
        private var constructorRef: Constructor<PhysicalSymptom>? = null



}
