/*
 * Converts Symptoms to and from a JSON object with the keys icon_image, label and descripton, all
 * handled by one nullable String adapter. fromJson records in a bit mask which keys appeared and
 * uses it to choose how to build the object, caching a reflective constructor for inputs with
 * missing keys. toJson writes the three keys in a fixed order.
 */
package com.dallenia.trackerx.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SymptomsJsonAdapter(moshi: Moshi) : JsonAdapter<Symptoms>() {
    /**
     * The key order sets the indices that selectName returns: 0 is icon_image, 1 is label and 2 is
     * descripton.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("icon_image", "label",
            "descripton")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "iconImage")

    /**
     * This is filled by the first fromJson call that lacks a key. Concurrent first calls may each
     * look up the constructor and store the same one.
     */
    @Volatile
    private var constructorRef: Constructor<Symptoms>? = null

    override fun fromJson(reader: JsonReader): Symptoms {
        var label: String? = null
        var descripton: String? = null
        var iconImage: String? = null
        // All bits start set, and each key that is read clears its own bit. A JSON null still
        // counts as present.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    iconImage = stringAdapter.fromJson(reader)
                    mask = mask and 0x00000001.inv()
                }
                1 -> {
                    label = stringAdapter.fromJson(reader)
                    mask = mask and 0x00000002.inv()
                }
                2 -> {
                    descripton = stringAdapter.fromJson(reader)
                    mask = mask and 0x00000004.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFF8 is -8, which means bits 0 to 2 are all clear, so every key was seen and the
        // plain constructor applies.
        return if (mask == 0xFFFFFFF8.toInt()) {
            Symptoms(iconImage, label, descripton)
        } else {
            val localConstructor: Constructor<Symptoms> = this.constructorRef ?:
            Symptoms::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // Bits that are still set tell Kotlin's default-argument constructor which parameters
            // take Symptoms' defaults. For example, if only label is present the mask is
            // 0xFFFFFFFD, so iconImage and descripton fall back to their defaults.
            localConstructor.newInstance(iconImage, label, descripton, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: Symptoms?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("icon_image")
        stringAdapter.toJson(writer, value.iconImage)
        writer.name("label")
        stringAdapter.toJson(writer, value.label)
        writer.name("descripton")
        stringAdapter.toJson(writer, value.descripton)

        writer.endObject()
    }

    /**
     * The capacity 30 is the exact length: 21 characters for the prefix, 8 for Symptoms and 1 for
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Symptoms").append(')')
    }
}
