/*
 * Converts BoothStoriesResponse to and from JSON with Moshi, one shared nullable string adapter
 * serving all four keys. fromJson records which keys were seen in a bitmask. It then chooses
 * between the plain constructor and a reflective constructor that applies the class defaults to
 * missing fields. That reflective constructor is looked up once and cached in constructorRef.
 */
package com.dallenia.trackerx.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import kotlin.jvm.internal.DefaultConstructorMarker

class BoothStoriesResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BoothStoriesResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("type", "target_url",
            "request_type", "label")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "type")

    /**
     * Volatile so a constructor cached by one thread is seen by the others. Concurrent first calls
     * may each look it up and store it.
     */
    @Volatile
    private var constructorRef: Constructor<BoothStoriesResponse>? = null

    override fun toString(): String = buildString(42) {
            append("GeneratedJsonAdapter(").append("BoothStoriesResponse").append(')') }

    override fun fromJson(reader: JsonReader): BoothStoriesResponse {
        var type: String? = null
        var targetUrl: String? = null
        var requestType: String? = null
        var label: String? = null
        // Starts with every bit set, and each key that is read clears its own bit (0x1 type, 0x2
        // target_url, 0x4 request_type, 0x8 label). If a key repeats, the later value overwrites
        // the earlier one.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    type = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    targetUrl = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    requestType = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    label = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                -1 -> {
                    // selectName returns -1 for keys not in options, so both the name and its
                    // value are discarded.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reached when all four low bits were cleared, meaning every key was present, so no
        // defaults are needed.
        if (mask0 == 0xfffffff0.toInt()) {
            return BoothStoriesResponse(
                    type = type,
                    targetUrl = targetUrl,
                    requestType = requestType,
                    label = label
            )
        }
        val localConstructor: Constructor<BoothStoriesResponse> =
                this.constructorRef ?: 
                BoothStoriesResponse::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                DefaultConstructorMarker::class.java).also { this.constructorRef = it }
        // A set bit tells the constructor to use the declared default for that parameter. For
        // example, JSON with only type and label leaves mask0 = 0xfffffff6, so targetUrl and
        // requestType get their defaults (null).
        return localConstructor.newInstance(type, targetUrl, requestType, label, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: BoothStoriesResponse?) {
        if (value_ == null) {
            throw NullPointerException(
                    "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("target_url")
        stringAdapter.toJson(writer, value_.targetUrl)
        writer.name("request_type")
        stringAdapter.toJson(writer, value_.requestType)
        writer.name("label")
        stringAdapter.toJson(writer, value_.label)
        writer.endObject()
    }
}
