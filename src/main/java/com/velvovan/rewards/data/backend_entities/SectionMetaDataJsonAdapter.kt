/*
 * Converts SectionMetaData to and from a JSON object with Moshi. fromJson maps the three known
 * keys by index, decodes them with shared String and boxed Int adapters, and tracks the keys it
 * sees in a bit mask while skipping any others. A complete object goes through the normal
 * constructor, and a partial one goes through a reflectively found defaults constructor cached in
 * a volatile field. toJson emits the three keys in order.
 */
package com.velvovan.rewards.data.backend_entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SectionMetaDataJsonAdapter(moshi: Moshi) : JsonAdapter<SectionMetaData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("target", "target_id",
            "question_id")

    /**
     * Serves both target and question_id.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "target")

    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
            emptySet(), "targetId")

    @Volatile
    private var constructorRef: Constructor<SectionMetaData>? = null

    override fun fromJson(reader: JsonReader): SectionMetaData {
        reader.beginObject()
        var target: String? = null
        var targetId: Int? = null
        var questionId: String? = null
        // Only bits 0 to 2 are used here: target clears 1, target_id clears 2 and question_id
        // clears 4.
        var mask0 = -1
        while (reader.hasNext()) {
        when (reader.selectName(options)) {
            0 -> {
                target = stringAdapter.fromJson(reader)
                mask0 = mask0 and 0xfffffffe.toInt()
            }
            1 -> {
                targetId = integerAdapter.fromJson(reader)
                mask0 = mask0 and 0xfffffffd.toInt()
            }
            2 -> {
                questionId = stringAdapter.fromJson(reader)
                mask0 = mask0 and 0xfffffffb.toInt()
            }
            -1 -> {
                // Unknown name, skip it.
                reader.skipName()
                reader.skipValue()
            }
        }
    }
        reader.endObject()
        // 0xfffffff8 is -1 with its three low bits cleared, meaning all keys were seen. With only
        // target_id present, mask0 is 0xfffffffd, which leaves bits 0 and 2 set, so target and
        // questionId take their null defaults.
        return if (mask0 == 0xfffffff8.toInt()) {
            SectionMetaData(
                    target = target,
                    targetId = targetId,
                    questionId = questionId
            )
        } else {
            val localConstructor: Constructor<SectionMetaData>? = constructorRef
            if (localConstructor == null) {
                // Looks up the constructor that takes the three properties, the mask and the
                // marker; the reflection cost is paid once and constructorRef is reused
                // afterwards.
                SectionMetaData::class.java.getDeclaredConstructor(String::class.java,
                        Int::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            } else {
                localConstructor
            }.newInstance(
                    target,
                    targetId,
                    questionId,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: SectionMetaData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("target")
        stringAdapter.toJson(writer, value!!.target)
        writer.name("target_id")
        integerAdapter.toJson(writer, value!!.targetId)
        writer.name("question_id")
        stringAdapter.toJson(writer, value!!.questionId)
        writer.endObject()
    }

    override fun toString(): String {
        // 37 is the exact length of the resulting text.
        return buildString(37) {
            append("GeneratedJsonAdapter(")
            append("SectionMetaData")
            append(')')
        }
    }
}
