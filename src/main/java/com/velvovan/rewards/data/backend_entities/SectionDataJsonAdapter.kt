/*
 * Reads and writes SectionData as a JSON object with Moshi. fromJson matches keys against a fixed
 * name table and decodes each value with a nullable String, Int or SectionMetaData adapter. It
 * clears one mask bit for each key seen and skips unknown keys. When all five keys appear, the
 * constructor is called directly; otherwise a cached reflective defaults constructor receives the
 * mask. toJson writes the same five keys in a fixed order.
 */
package com.velvovan.rewards.data.backend_entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SectionDataJsonAdapter(moshi: Moshi) : JsonAdapter<SectionData>() {
    /**
     * selectName returns the position in this list, so case 0 is title and case 4 is meta; this
     * order must match the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "transaction_date",
            "transaction_type", "transaction_value", "meta")

    /**
     * Shared by title, transaction_date and transaction_type, all of which accept JSON null.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "title")

    /**
     * Uses the boxed Integer class so that a JSON null comes back as null to match the Int?
     * property.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
            emptySet(), "transactionValue")

    /**
     * Delegates the nested meta object to the adapter Moshi resolves for SectionMetaData.
     */
    private val metaDataAdapter: JsonAdapter<SectionMetaData?> =
            moshi.adapter<SectionMetaData?>(SectionMetaData::class.java, emptySet(), "metaData")

    @Volatile
    private var constructorRef: Constructor<SectionData>? = null

    override fun fromJson(reader: JsonReader): SectionData {
        reader.beginObject()
        var title: String? = null
        var transactionDate: String? = null
        var transactionType: String? = null
        var transactionValue: Int? = null
        var metaData: SectionMetaData? = null
        // Bit i is cleared when key i is read; for example, title plus meta clears bits 0 and 4,
        // which leaves 0xffffffee.
        var mask0 = -1
        while (reader.hasNext()) {
        when (reader.selectName(options)) {
            0 -> {
                title = stringAdapter.fromJson(reader)
                mask0 = mask0 and 0xfffffffe.toInt()
            }
            1 -> {
                transactionDate = stringAdapter.fromJson(reader)
                mask0 = mask0 and 0xfffffffd.toInt()
            }
            2 -> {
                transactionType = stringAdapter.fromJson(reader)
                mask0 = mask0 and 0xfffffffb.toInt()
            }
            3 -> {
                transactionValue = integerAdapter.fromJson(reader)
                mask0 = mask0 and 0xfffffff7.toInt()
            }
            4 -> {
                metaData = metaDataAdapter.fromJson(reader)
                mask0 = mask0 and 0xffffffef.toInt()
            }
            -1 -> {
                // Unknown name, skip it.
                reader.skipName()
                reader.skipValue()
            }
        }
    }
        reader.endObject()
        // 0xffffffe0 means all five low bits are clear, so every key was present; any other value
        // keeps a set bit for each missing key.
        return if (mask0 == 0xffffffe0.toInt()) {
            SectionData(
                    title = title,
                    transactionDate = transactionDate,
                    transactionType = transactionType,
                    transactionValue = transactionValue,
                    metaData = metaData
            )
        } else {
            val localConstructor: Constructor<SectionData>? = constructorRef
            if (localConstructor == null) {
                // The parameter types follow SectionData's properties in declaration order, then
                // the Int mask and the marker class that select the synthetic defaults
                // constructor.
                SectionData::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                        String::class.java, Int::class.javaObjectType, SectionMetaData::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            } else {
                localConstructor
            }.newInstance(
                    title,
                    transactionDate,
                    transactionType,
                    transactionValue,
                    metaData,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: SectionData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null properties go through the nullable adapters as JSON null and are kept or dropped
        // according to the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value!!.title)
        writer.name("transaction_date")
        stringAdapter.toJson(writer, value!!.transactionDate)
        writer.name("transaction_type")
        stringAdapter.toJson(writer, value!!.transactionType)
        writer.name("transaction_value")
        integerAdapter.toJson(writer, value!!.transactionValue)
        writer.name("meta")
        metaDataAdapter.toJson(writer, value!!.metaData)
        writer.endObject()
    }

    override fun toString(): String {
        // 33 is the exact length: 21 for the prefix, 11 for the name and 1 for the parenthesis.
        return buildString(33) {
            append("GeneratedJsonAdapter(")
            append("SectionData")
            append(')')
        }
    }
}
