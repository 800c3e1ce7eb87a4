/*
 * Converts SearchTypeResponse to and from JSON with Moshi. fromJson reads keys in any order and
 * records in a bit mask which of the five properties appeared. It then builds the object through
 * the plain constructor when all five appeared, or through a reflective defaults constructor so
 * that missing ones take their declared defaults. toJson always writes all five keys in a fixed
 * order.
 */
package com.dallenia.community.data.dtos.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.dallenia.community.data.dtos.FeedbackContent
import java.lang.reflect.Constructor

@Suppress("unused")
class SearchTypeResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SearchTypeResponse>() {
    /**
     * Each name's index here is the branch number in fromJson, so reordering names means
     * renumbering the branches and their mask bits.
     */
    private val options = JsonReader.Options.of("type",
    "label",
    "total_count",
    "data", "feedbackContent")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "type")
    /**
     * Boxed Int type, so a JSON null total_count is read as null.
     */
    private val integerAdapter = moshi.adapter<Int>(Int::class.javaObjectType, emptySet(), "totalCount")
    /**
     * Elements are read without a declared type, so Moshi yields maps, lists, strings, doubles or
     * booleans.
     */
    private val featureCardAdapter = moshi.adapter<ArrayList<Any>>(Types.newParameterizedType(ArrayList::class.java, Any::class.java), emptySet(), "featureCard")
    private val feedbackContentAdapter = moshi.adapter<FeedbackContent>(FeedbackContent::class.java, emptySet(), "feedbackContent")

    /**
     * Caches the defaults constructor after its first lookup; concurrent first calls may each look
     * it up and store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<SearchTypeResponse>? = null

    override fun fromJson(reader: JsonReader): SearchTypeResponse {
        var type: String? = null
        var label: String? = null
        var totalCount: Int? = null
        var featureCard: ArrayList<Any>? = null
        var feedbackContent: FeedbackContent? = null
        // A set bit marks a property that was absent and must take its default value.
        var mask0 = 0xffffffff.toInt()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // type and label reject JSON null with an exception, since both properties are
                // non-null.
                0 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()

                }
                1 -> {
                    label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label", "label", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    totalCount = integerAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    // An explicit JSON null here still clears the bit and stores null, rather than
                    // the empty-list default.
                    featureCard = featureCardAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    feedbackContent = feedbackContentAdapter.fromJson(reader)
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
        // With all five bits cleared the mask is 0xffffffe0; for input with only type and data the
        // mask is 0xfffffff6, so the else branch runs and label, totalCount and feedbackContent
        // take their defaults.
        return if (mask0 == 0xffffffe0.toInt()) {

            SearchTypeResponse(
                type = type as String,
                label = label as String,
                totalCount = totalCount,
                featureCard = featureCard,
                feedbackContent = feedbackContent

            )
        } else {
            val constructorRef = this.constructorRef
                ?: SearchTypeResponse::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    ArrayList::class.java,
                    FeedbackContent::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            constructorRef.newInstance(
                type,
                label,
                totalCount,
                featureCard,
                feedbackContent,
                mask0,
                null
            )
        }

    }


    override fun toJson(writer: JsonWriter, value: SearchTypeResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("label")
        stringAdapter.toJson(writer, value.label)
        writer.name("total_count")
        integerAdapter.toJson(writer, value.totalCount)
        writer.name("data")
        featureCardAdapter .toJson(writer, value.featureCard)
        writer.name("feedbackContent")
        feedbackContentAdapter.toJson(writer, value.feedbackContent)
        writer.endObject()
    }

    /**
     * Capacity 40 is exactly the length of GeneratedJsonAdapter(SearchTypeResponse).
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("SearchTypeResponse").append(')')
    }
}
