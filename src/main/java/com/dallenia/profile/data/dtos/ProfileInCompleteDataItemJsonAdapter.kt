/*
 * Converts ProfileInCompleteDataItem to and from JSON objects with the keys type, title and image,
 * using one shared String adapter. fromJson skips unknown keys and clears a mask bit for each
 * known key it reads. With all three keys present it calls the primary constructor. Otherwise it
 * calls the synthetic defaults constructor, which is looked up by reflection once and cached in
 * constructorRef. toJson writes the three keys in a fixed order.
 */
package com.dallenia.profile.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

class ProfileInCompleteDataItemJsonAdapter(moshi: Moshi) :
    JsonAdapter<ProfileInCompleteDataItem>() {
    /**
     * Positions in this list match the when branches in fromJson: type 0, title 1, image 2.
     */
    val options: JsonReader.Options =
        JsonReader.Options.of("type", "title", "image")
    val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "type"
    )
    /**
     * Volatile, so the cached constructor is visible across threads. A race only repeats the
     * lookup.
     */
    @Volatile
    var constructorRef: Constructor<ProfileInCompleteDataItem>? =
        null

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): ProfileInCompleteDataItem {
        var type: String? = null
        var title: String? = null
        var image: String? = null
        // All bits start set, and reading the key at index i clears bit i. For example, JSON with
        // only title gives -1 and not 2, which is -3, so the reflective branch runs.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown names return -1, and both the name and its value are skipped to stay
            // aligned.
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
                    title = stringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    image = stringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
            }
        }
        reader.endObject()

        // All three fields present: no defaults needed, use the primary constructor
        return when (mask) {
            -8 -> {
                // -8 is -1 with bits 0 to 2 cleared, reached only when all three keys were read.
                ProfileInCompleteDataItem(type, title, image)
            }
            else -> {
                // The trailing int parameter is the mask. Each set bit makes that parameter take
                // its default, null, and the final null fills the marker parameter.
                @Suppress("LocalVariableName")
                val localConstructor = constructorRef
                    ?: ProfileInCompleteDataItem::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also {
                        constructorRef = it
                    }
                localConstructor.newInstance(type, title, image, mask, null)
            }
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: ProfileInCompleteDataItem?) {
        // A null object throws instead of producing JSON null, so wrap the adapter with nullSafe()
        // where nulls are expected.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("image")
        stringAdapter.toJson(writer, value.image)
        writer.endObject()
    }

    override fun toString(): String {
        // 47 is only an initial capacity hint.
        return StringBuilder(47).append("GeneratedJsonAdapter(")
            .append("ProfileInCompleteDataItem").append(')').toString()
    }
}
