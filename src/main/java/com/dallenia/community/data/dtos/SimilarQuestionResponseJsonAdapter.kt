/*
 * Converts SimilarQuestionResponse to and from JSON with Moshi. Keys are matched by their position
 * in a fixed options table, and each value goes to a per-type adapter built once in the
 * constructor. Reading records in a bit mask which of the four keys appeared. If all four
 * appeared, it calls the primary constructor; otherwise it calls the default-argument constructor,
 * which is found by reflection and cached. Unknown keys are skipped, a null total_count is
 * rejected, and writing emits all four keys in the same order.
 */
package com.dallenia.community.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SimilarQuestionResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SimilarQuestionResponse>() {

    /**
     * The index order here sets the branch numbers in fromJson: type is 0, label 1, total_count 2
     * and data 3.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("type", "label", "total_count", "data")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "type")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "totalCount")

    private val listAdapter: JsonAdapter<List<SimilarQuestion>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, SimilarQuestion::class.java), emptySet(), "similarQuestionData")

    /**
     * Filled on first use and reused after that; it is volatile so other threads see the stored
     * constructor, and a race only means the lookup runs twice.
     */
    @Volatile
    private var constructorCache: Constructor<SimilarQuestionResponse>? = null

    override fun fromJson(reader: JsonReader): SimilarQuestionResponse {
        return try {
            var type: String? = null
            var label: String? = null
            // Starts at zero rather than null because the reflective constructor call below takes
            // a primitive int, even when the mask says to use the default.
            var totalCount: Int? = 0
            var data: List<SimilarQuestion>? = null
            reader.beginObject()
            // Each bit still set marks a property absent from the JSON that takes its default value
            var mask = -1
            while (reader.hasNext()) {
                when (reader.selectName(options)) {
                    -1 -> {
                        reader.skipName()
                        reader.skipValue()
                    }
                    0 -> {
                        type = stringAdapter.fromJson(reader)
                        mask = mask and 1.inv()
                    }
                    1 -> {
                        label = stringAdapter.fromJson(reader)
                        mask = mask and 2.inv()
                    }
                    2 -> {
                        totalCount = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("totalCount", "total_count", reader)
                        mask = mask and 4.inv()
                    }
                    3 -> {
                        data = listAdapter.fromJson(reader)
                        mask = mask and 8.inv()
                    }
                }
            }
            reader.endObject()
            // -16 is -1 with its low four bits cleared, so all four keys were present; for
            // example, JSON with only type and total_count leaves mask at -6, and label and data
            // then take their defaults.
            if (mask == -16) {
                SimilarQuestionResponse(type, label, totalCount!!, data)
            } else {
                // Defaults are applied through the synthetic constructor taking the mask
                val constructor = constructorCache ?: SimilarQuestionResponse::class.java.getDeclaredConstructor(String::class.java, String::class.java, Int::class.java, List::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorCache = it }
                // The trailing null fills the marker parameter that tells the default-argument
                // constructor apart from the primary one.
                constructor.newInstance(type, label, totalCount, data, mask, null)
            }
        } catch (e: Throwable) {
            throw e.rethrow()
        }
    }

    override fun toJson(writer: JsonWriter, value_: SimilarQuestionResponse?): Unit =
            writer.run { val value = value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
                beginObject()
                name("type")
                stringAdapter.toJson(writer, value.type)
                name("label")
                stringAdapter.toJson(writer, value.label)
                name("total_count")
                intAdapter.toJson(writer, value.totalCount)
                name("data")
                listAdapter.toJson(writer, value.similarQuestionData)
                endObject()
            }

    override fun toString(): String {
        return StringBuilder(45).apply { append("GeneratedJsonAdapter").append('(').append("SimilarQuestionResponse").append(')') }.toString()
    }

    private fun Throwable.rethrow(): Nothing {
        throw this
    }
}
