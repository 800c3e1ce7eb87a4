/*
 * Converts GallerySubType to and from JSON with Moshi. fromJson reads label and sub_type as
 * nullable strings and selected_label as a required non-null string, and tracks the keys present
 * in a three-bit mask. It builds the object directly when all three keys appeared, or through the
 * Kotlin defaults constructor otherwise, caching that constructor in constructorRef. toJson writes
 * the three keys in options order.
 */
package com.dallenia.viewpagergallery.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GallerySubTypeJsonAdapter(moshi: Moshi) : JsonAdapter<GallerySubType>() {
    private val options: JsonReader.Options = JsonReader.Options.of("label", "selected_label",
            "sub_type")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "label")

    /**
     * Used only for selected_label, whose property type is a non-null String.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "selectedLabel")

    @Volatile
    private var constructorRef: Constructor<GallerySubType>? = null

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("GallerySubType").append(')')
    }

    override fun fromJson(reader: JsonReader): GallerySubType {
        var label: String? = null
        var selectedLabel: String? = null
        var subType: String? = null

        // Bit 1 stands for label, 2 for selected_label and 4 for sub_type. A cleared bit means
        // that key was read.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    label = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    // An explicit JSON null here throws a JsonDataException naming both the
                    // property and the key. Only an absent key falls back to the default.
                    selectedLabel = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("selectedLabel", "selected_label", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    subType = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 is -1 with the three low bits cleared, meaning all keys were seen. The cast
        // cannot fail, because branch 1 never stores null.
        if (mask == 0xfffffff8.toInt()) {
            return GallerySubType(
                    label = label,
                    selectedLabel = selectedLabel as String,
                    subType = subType
            )
        } else {
            val localConstructor: Constructor<GallerySubType> = this.constructorRef ?:
            GallerySubType::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Example: {"label":"A"} leaves mask 0xfffffffe, so label is "A" and both
            // selectedLabel and subType take their "" defaults. The null passed for selectedLabel
            // is ignored because its bit is still set.
            return localConstructor.newInstance(label, selectedLabel, subType, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: GallerySubType?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("label")
        nullableStringAdapter.toJson(writer, value_.label)
        writer.name("selected_label")
        // selectedLabel is non-null, so this key always carries a string value.
        stringAdapter.toJson(writer, value_.selectedLabel)
        writer.name("sub_type")
        nullableStringAdapter.toJson(writer, value_.subType)
        writer.endObject()
    }
}
