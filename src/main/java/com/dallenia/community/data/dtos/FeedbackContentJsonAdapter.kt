/*
 * Reads and writes a FeedbackContent as a JSON object with the keys type, title and input_hint,
 * all through one Moshi String adapter. fromJson records which keys it saw in a bit mask. With all
 * three present it calls the constructor directly. Otherwise it calls the constructor that takes
 * the mask, which fills unseen properties with their declared defaults; that constructor is found
 * by reflection once and kept in constructorRef. toJson writes the three keys in a fixed order.
 */
package com.dallenia.community.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FeedbackContentJsonAdapter(moshi: Moshi) : JsonAdapter<FeedbackContent>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("type", "title", "input_hint")
    private val nullableStringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "type")

    @Volatile
    private var constructorRef: Constructor<FeedbackContent>? = null

    override fun fromJson(reader: JsonReader): FeedbackContent {
        reader.beginObject()
        var type: String? = null
        var title: String? = null
        var inputHint: String? = null
        // Each recognized key clears one bit (type 1, title 2, input_hint 4), even when its value
        // is JSON null.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    inputHint = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 is -1 with the three low bits cleared. For example, JSON with only title
        // gives mask 0xfffffffd, so the else branch passes it on and type and inputHint take their
        // defaults of null.
        if (mask0 == 0xfffffff8.toInt()) {
            return FeedbackContent(
                type = type,
                title = title,
                inputHint = inputHint,
            )
        } else {
            var localConstructor: Constructor<FeedbackContent>? = constructorRef
            if (localConstructor == null) {
                // The trailing primitive int carries the mask and the marker parameter is passed
                // as null; these are the extra parameters Kotlin adds to a constructor with
                // default arguments.
                localConstructor =
                    FeedbackContent::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    )
                constructorRef = localConstructor
            }
            return localConstructor!!.newInstance(
                type,
                title,
                inputHint,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: FeedbackContent?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        nullableStringAdapter.toJson(writer, value.type)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("input_hint")
        nullableStringAdapter.toJson(writer, value.inputHint)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "FeedbackContent" + ")"
    }
}
