/*
 * Converts SimilarQuestionResponse objects to and from JSON with Moshi, handing each element of
 * the "data" array to a list adapter for SimilarQuestion. fromJson reads the four known keys into
 * locals and clears one bit per key seen. It then calls the primary constructor when all four
 * appeared, or a cached reflective defaults constructor otherwise. toJson writes the four keys in
 * table order.
 */
package com.dallenia.community.v2.data.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SimilarQuestionResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SimilarQuestionResponse>() {
    /**
     * Index order here fixes the bits: type is bit 0, label bit 1, total_count bit 2 and data bit
     * 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "label",
        "total_count", "data")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "type")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "totalCount")

    /**
     * Built from a parameterized List<SimilarQuestion> type, so Moshi resolves an element adapter
     * for SimilarQuestion.
     */
    private val similarQuestionListAdapter: JsonAdapter<List<SimilarQuestion>?> = moshi.adapter(Types.newParameterizedType(MutableList::class.java,
        SimilarQuestion::class.java), emptySet(), "similarQuestionData")

    @Volatile
    private var constructorRef: Constructor<SimilarQuestionResponse>? = null

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("SimilarQuestionResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): SimilarQuestionResponse {
        var type: String? = null

        var label: String? = null

        var totalCount: Int = 0

        var similarQuestionData: List<SimilarQuestion>? = null

        // A cleared bit marks a property read from JSON; properties left set take their constructor defaults.
        var mask0 = -1

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // Skipping both the name and the value keeps the reader aligned; the unknown
                    // key changes no bit.
                    reader.skipValue()
                }

                0 -> {
                    type = stringAdapter.fromJson(reader)

                    mask0 = mask0 and 0xfffffffe.toInt()

                }

                1 -> {
                    label = stringAdapter.fromJson(reader)

                    mask0 = mask0 and 0xfffffffd.toInt()

                }


                2 -> {
                    // total_count must be a number: a JSON null throws naming totalCount and
                    // total_count, while an absent key keeps the default 0.
                    val totalCount_ = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "totalCount",
                        "total_count",
                        reader
                    )

                    totalCount = totalCount_
                    mask0 = mask0 and 0xfffffffb.toInt()

                }

                3 -> {
                    similarQuestionData = similarQuestionListAdapter.fromJson(reader)

                    mask0 = mask0 and 0xfffffff7.toInt()

                }

            }
        }

        reader.endObject()

        // 0xfffffff0 means bits 0 to 3 are all cleared, so all four keys were present. If only
        // total_count came, mask0 is 0xfffffffb, and the defaults constructor supplies null for
        // type, label and data.
        if (mask0 == 0xfffffff0.toInt()) {
            return SimilarQuestionResponse(
                type,
                label,
                totalCount,
                similarQuestionData
            )
        }

        var localConstructor = constructorRef

        if (localConstructor == null) {
            // The four property types, then the int mask and the marker type, must match the
            // defaults constructor exactly or the lookup throws.
            localConstructor = SimilarQuestionResponse::class.java.getDeclaredConstructor(
                String::class.java, String::class.java,
                Int::class.javaPrimitiveType, List::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                constructorRef = it
            }
        }

        // The trailing null fills the marker parameter; mask0 decides which of the passed values
        // are replaced by defaults.
        return localConstructor.newInstance(
            type,
            label,
            totalCount,
            similarQuestionData,
            mask0, null
        )
    }

    override fun toJson(writer: JsonWriter, value_: SimilarQuestionResponse?) {
        // A null response is refused; wrap this adapter with nullSafe to write one.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("type")

        stringAdapter.toJson(writer, value_.type)

        writer.name("label")

        stringAdapter.toJson(writer, value_.label)

        writer.name("total_count")

        intAdapter.toJson(writer, value_.totalCount)

        writer.name("data")

        similarQuestionListAdapter.toJson(writer, value_.similarQuestionData)

        writer.endObject()
    }
}
