/*
 * Converts BoothStoriesResponse to and from JSON with Moshi. fromJson walks the object's keys
 * through a fixed options table and reads each known key with one shared String adapter. For each
 * key it sees, it clears one bit in a mask. The mask then decides between the plain constructor
 * and a default-argument constructor, which is found by reflection and cached in constructorRef.
 * toJson writes the four keys in the same order as the table.
 */
package com.dallenia.trackerx.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BoothStoriesResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BoothStoriesResponse>() {
    /**
     * selectName returns a key's position in this list, 0 for type through 3 for label; the when
     * branches in fromJson are numbered to match.
     */
    val options: JsonReader.Options = JsonReader.Options.of("type", "target_url",
        "request_type", "label")

    val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "type")

    /**
     * Volatile so a constructor cached by one thread is visible to others; if two threads race,
     * the lookup simply runs twice.
     */
    @Volatile
    var constructorRef: Constructor<BoothStoriesResponse>? = null

    override fun toString(): String {
        return buildString(42) {
            append("GeneratedJsonAdapter(").append("BoothStoriesResponse").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): BoothStoriesResponse {
        var type: String? = null
        var targetUrl: String? = null
        var requestType: String? = null
        var label: String? = null
        // All bits start set; bits 0 to 3 are cleared when type, target_url, request_type or label
        // is read, so a bit still set marks a parameter left to its default.
        var mask: Int = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when(reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    type = this.stringAdapter.fromJson(reader)
                    mask = mask and (1.inv())
                }
                1 -> {
                    targetUrl = this.stringAdapter.fromJson(reader)
                    mask = mask and (2.inv())
                }
                2 -> {
                    requestType = this.stringAdapter.fromJson(reader)
                    mask = mask and (4.inv())
                }
                3 -> {
                    label = this.stringAdapter.fromJson(reader)
                    mask = mask and (8.inv())
                }
            }
        }
        reader.endObject()
        // -16 is -1 with its low four bits cleared, meaning all four keys appeared. Example: if
        // only type and label are present, the mask is -1 with bits 1 and 8 cleared, giving -10,
        // which takes the else branch.
        if (mask == -16) {
            return BoothStoriesResponse(
                type = type,
                targetUrl = targetUrl,
                requestType = requestType,
                label = label,
            )
        } else {
            // Looks up the Kotlin constructor that takes the four values plus the mask and a
            // marker, so parameters whose bit is still set get their declared default of null.
            val localConstructor: Constructor<BoothStoriesResponse> =
                this.constructorRef ?: BoothStoriesResponse::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java,
                    String::class.java, String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }

            // The trailing null fills the marker parameter.
            return localConstructor.newInstance(type, targetUrl, requestType, label, mask, null)
        }
    }

    /**
     * A null value is refused with an exception instead of being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value: BoothStoriesResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        this.stringAdapter.toJson(writer, value.type)
        writer.name("target_url")
        this.stringAdapter.toJson(writer, value.targetUrl)
        writer.name("request_type")
        this.stringAdapter.toJson(writer, value.requestType)
        writer.name("label")
        this.stringAdapter.toJson(writer, value.label)
        writer.endObject()
    }
}
