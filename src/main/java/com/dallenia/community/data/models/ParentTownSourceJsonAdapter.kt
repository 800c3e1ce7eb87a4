/*
 * Converts JSON objects to ParentTownSource and back, mapping the key _source to similar and type
 * to type. fromJson records in a bitmask which of the two keys appeared. When both appeared it
 * calls the constructor directly; otherwise it uses a cached reflected constructor that fills each
 * missing one with its declared default of null. The nested question is read and written by the
 * ParentTownSimilarQuestion adapter obtained from Moshi.
 */
package com.dallenia.community.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ParentTownSourceJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ParentTownSource>() {

    private val options: JsonReader.Options = JsonReader.Options.of("_source", "type")

    private val nullableParentTownSimilarQuestionAdapter:
            JsonAdapter<ParentTownSimilarQuestion?> =
        moshi.adapter(ParentTownSimilarQuestion::class.java, emptySet(), "similar")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "type")

    @Volatile
    private var constructorRef: Constructor<ParentTownSource>? = null

    override fun fromJson(reader: JsonReader): ParentTownSource {
        reader.beginObject()
        // Bit 0 stands for _source and bit 1 for type; the check against 0xfffffffc below means
        // both bits were cleared.
        var mask0 = -1
        var similar: ParentTownSimilarQuestion? = null
        var type: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null and an absent key both end with similar null, because
                    // the constructor default is also null.
                    similar = nullableParentTownSimilarQuestionAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        return if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults were set
            ParentTownSource(similar = similar, type = type)
        } else {
            val localConstructor: Constructor<ParentTownSource>? = constructorRef
            (if (localConstructor == null) {
                // Looked up once and then reused from constructorRef. The parameters are the two
                // properties, the Int mask and the marker. For JSON with only type, mask0 is
                // 0xfffffffd, so bit 0 stays set and similar takes its default.
                val constructor = ParentTownSource::class.java.getDeclaredConstructor(
                    ParentTownSimilarQuestion::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                this.constructorRef = constructor
                constructor
            } else {
                localConstructor
            })
            .newInstance(
                similar,
                type,
                mask0,
                /** DefaultConstructorMarker **/ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ParentTownSource?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable " +
                        "values."
            )
        }
        // Both keys are written in a fixed order through the same adapters used for reading.
        writer.beginObject()
        writer.name("_source")
        nullableParentTownSimilarQuestionAdapter.toJson(writer, value.similar)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    override fun toString(): String {
        val stringBuilder = StringBuilder(38)
        stringBuilder.append("GeneratedJsonAdapter(")
        stringBuilder.append("ParentTownSource")
        stringBuilder.append(')')
        return stringBuilder.toString()
    }
}
