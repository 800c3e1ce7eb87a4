/*
 * Converts DevelopmentSkillsCardItemData to and from a JSON object with the keys image, title,
 * expanded and data. fromJson clears one bit of an int mask for each key it sees. When all four
 * keys were seen, it calls the primary constructor. Otherwise it calls the Kotlin defaults
 * constructor, looked up by reflection once and kept in constructorCache, so missing keys take
 * their declared defaults.
 */
package com.dallenia.trackerx.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DevelopmentSkillsCardItemDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DevelopmentSkillsCardItemData>() {
    @JvmField
    val options: JsonReader.Options =
        JsonReader.Options.of(
            "image",
            "title",
            "expanded",
            "data",
        )

    @JvmField
    val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "image"
    )

    @JvmField
    val integerAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "expanded"
    )

    @JvmField
    val stringListAdapter: JsonAdapter<List<String>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                String::class.java
            ), emptySet(), "data"
        )

    /**
     * Volatile so a constructor stored by one thread is seen by others; two threads that both miss
     * the cache just look up the same constructor twice.
     */
    @Volatile
    @JvmField
    var constructorCache: Constructor<DevelopmentSkillsCardItemData>? = null

    override fun fromJson(reader: JsonReader): DevelopmentSkillsCardItemData {
        reader.beginObject()
        var image: String? = null
        var title: String? = null
        var expanded: Int? = null
        var data: List<String>? = null
        // Starts with every bit set: bit 0 is image, bit 1 title, bit 2 expanded and bit 3 data.
        // Reading a key clears its bit even when the value is a JSON null.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    image = stringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    title = stringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    expanded = integerAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    data = stringListAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
            }
        }
        reader.endObject()
        // All four properties were read, so no defaults are needed.
        if (mask == -16) {
            return DevelopmentSkillsCardItemData(
                image = image,
                title = title,
                expanded = expanded,
                data = data,
            )
        }
        // Otherwise the synthetic defaults constructor fills in the missing properties.
        val localConstructor: Constructor<DevelopmentSkillsCardItemData> =
            this.constructorCache
                ?: DevelopmentSkillsCardItemData::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    List::class.java,
                    Int::class.javaPrimitiveType!!,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also {
                        this.constructorCache = it
                    }

        // The mask tells the defaults constructor which arguments to replace with declared
        // defaults, a set bit meaning use the default, and the trailing null fills the marker
        // parameter.
        return localConstructor.newInstance(
            image,
            title,
            expanded,
            data,
            mask,
            null
        )
    }

    /**
     * Writes all four keys in a fixed order whether or not their values are null.
     */
    override fun toJson(writer: JsonWriter, value_: DevelopmentSkillsCardItemData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("image")
        stringAdapter.toJson(writer, value_.image)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("expanded")
        integerAdapter.toJson(writer, value_.expanded)
        writer.name("data")
        stringListAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(")
        append("DevelopmentSkillsCardItemData")
        append(')')
    }
}
