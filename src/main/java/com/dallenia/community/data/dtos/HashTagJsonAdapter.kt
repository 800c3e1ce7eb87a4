/*
 * Reads and writes HashTag as a JSON object that holds only "label". fromJson notes in a bit mask
 * whether "label" was present. If it was, the constructor is called directly; otherwise the
 * defaults constructor applies the declared default of null, and that constructor is looked up by
 * reflection once and cached in constructorRef. Unknown keys are skipped, and toJson refuses a
 * null value.
 */
package com.dallenia.community.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("MemberVisibilityCanBePrivate", "RedundantVisibilityModifier")
public class HashTagJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HashTag>() {
    private val options: JsonReader.Options = JsonReader.Options.of("label")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "label")

    @Volatile
    private var constructorRef: Constructor<HashTag>? = null

    public override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("HashTag").append(')') }

    public override fun fromJson(reader: JsonReader): HashTag {
        var label: String? = null
        // Starts with all bits set; bit 0 stands for label.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    label = stringAdapter.fromJson(reader)
                    // -1 and 0xfffffffe gives -2, which clears bit 0 even when the value is JSON
                    // null.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        // -2 means label was seen; {} or {"other":1} leaves -1 and takes the reflective path.
        if (mask0 == 0xfffffffe.toInt()) {
            return HashTag(
                label = label
            )
        } else {
            // Signature: the String label, then the int mask, then the marker type.
            val localConstructor: Constructor<HashTag> = this.constructorRef ?:
            HashTag::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(
                label,
                mask0,
                null
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value_: HashTag?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("label")
        stringAdapter.toJson(writer, value_.label)
        writer.endObject()
    }
}
