/*
 * Converts WorkLogo to and from a JSON object with keys image_url, target_url and aspect_ratio,
 * passing all three values through one string adapter. fromJson keeps one mask bit per property
 * and clears it when that key appears. When all three keys are present it calls the primary
 * constructor. Otherwise it reflectively calls the Kotlin default-argument constructor, cached in
 * constructorRef, and passes the mask so that missing properties take their declared defaults.
 */
package com.dallenia.profile.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class WorkLogoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WorkLogo>() {
    /**
     * selectName returns the index in this list, so 0, 1 and 2 must stay matched to imageUrl,
     * targetUrl and aspectRatio in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("image_url", "target_url", "aspect_ratio")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "imageUrl")

    @Volatile
    private var constructorRef: Constructor<WorkLogo>? = null

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(")
        append("WorkLogo")
        append(')')
    }

    override fun fromJson(reader: JsonReader): WorkLogo {
        reader.beginObject()
        var imageUrl: String? = null
        var targetUrl: String? = null
        var aspectRatio: String? = null
        // Bits left set mark properties absent from the JSON, so their defaults apply.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    imageUrl = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    targetUrl = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    aspectRatio = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
            }
        }
        reader.endObject()
        // -8 is -1 with bits 0, 1 and 2 cleared, meaning every key appeared. Example:
        // {"image_url": "a"} leaves -2, so the reflective path runs and the other two properties
        // get their defaults.
        if (mask0 == -8) {
            return WorkLogo(
                imageUrl = imageUrl,
                targetUrl = targetUrl,
                aspectRatio = aspectRatio
            )
        }
        // The field is volatile, so a constructor stored by one thread is visible to the others.
        // The lookup runs only while the field is still null.
        val localConstructor: Constructor<WorkLogo> = constructorRef
            ?: WorkLogo::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { constructorRef = it }
        return localConstructor.newInstance(imageUrl, targetUrl, aspectRatio, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: WorkLogo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("image_url")
            stringAdapter.toJson(writer, value_.imageUrl)
            writer.name("target_url")
            stringAdapter.toJson(writer, value_.targetUrl)
            writer.name("aspect_ratio")
            stringAdapter.toJson(writer, value_.aspectRatio)
            writer.endObject()
        }
    }
}
