/*
 * Converts Meta to and from a JSON object with the keys language, blocking_popup_type, read_time
 * and active_user. fromJson matches keys by index against options, collects the values in locals
 * and records in mask0 whether read_time was seen. It then builds Meta with either the primary
 * constructor or a defaults constructor found by reflection and cached in constructorRef. toJson
 * writes all four keys for every non-null value.
 */
package com.dallenia.articles.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MetaJsonAdapter(moshi: Moshi) : JsonAdapter<Meta>() {
    /**
     * Indices 0 to 3 of these names are the branches of the when in fromJson, and any other key
     * yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("language",
            "blocking_popup_type", "read_time", "active_user")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "language")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "readTime")

    /**
     * Looked up once by reflection and then reused, and Volatile lets a constructor stored by one
     * thread be seen by others.
     */
    @Volatile
    private var constructorRef: Constructor<Meta>? = null

    override fun fromJson(reader: JsonReader): Meta {
        var result0: String? = null
        var result1: String? = null
        var result2: Int? = 0
        var result3: String? = null
        reader.beginObject()
        // All bits set means every defaultable parameter takes its default, and bit 2 (value 4)
        // stands for readTime. When read_time is read, mask0 becomes -5, which equals
        // 0x00000004.inv().
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> result0 = this.stringAdapter.fromJson(reader)
                1 -> result1 = this.stringAdapter.fromJson(reader)
                2 -> {
                    // An explicit JSON null for read_time throws instead of falling back to 0.
                    result2 = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("readTime", "read_time",
                            reader)
                    // read_time was present, so its default no longer applies
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> result3 = this.stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Fall back to the synthetic defaults constructor when read_time was missing
        val localConstructor: Constructor<Meta> = if (mask0 == 0x00000004.inv()) {
            return Meta(result0,
                    result1, result2!!, result3)
        } else {
            this.constructorRef
                    ?: Meta::class.java.getDeclaredConstructor(String::class.java,
                            String::class.java, Int::class.java, String::class.java, Int::class.java,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it}
        }
        // mask0 still has bit 2 set here, so the constructor substitutes readTime's declared
        // default of 0, and the trailing null fills the marker parameter.
        return localConstructor.newInstance(result0, result1, result2, result3, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: Meta?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("language")
        stringAdapter.toJson(writer, value.language)
        writer.name("blocking_popup_type")
        stringAdapter.toJson(writer, value.blockingPopupType)
        writer.name("read_time")
        intAdapter.toJson(writer, value.readTime)
        writer.name("active_user")
        stringAdapter.toJson(writer, value.activeUser)
        writer.endObject()
    }

    override fun toString(): String {
        // 26 is the exact length of GeneratedJsonAdapter(Meta).
        return StringBuilder(26).append("GeneratedJsonAdapter(").append("Meta").append(')').toString()
    }
}
