/*
 * Moshi adapter that reads a JSON object into ParentTownNewActions and writes one back. All four
 * properties are decoded as nullable strings by one shared String adapter. fromJson records in a
 * bit mask which keys appeared and uses the primary constructor when all four did. Otherwise it
 * uses a default-applying constructor found by reflection, which is looked up once and cached.
 */
package com.dallenia.profile.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ParentTownNewActionsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ParentTownNewActions>() {
    /**
     * Indices 0 to 3 here select the fromJson branches and the mask bits 1, 2, 4 and 8.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "title", "icon",
        "subTitle")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "type")

    @Volatile
    private var constructorRef: Constructor<ParentTownNewActions>? = null

    public override fun fromJson(reader: JsonReader): ParentTownNewActions {
        var result0: String? = null
        var result1: String? = null
        var result2: String? = null
        var result3: String? = null
        // Each key that is read, even one holding a JSON null, clears its bit; a bit still set
        // means the key was absent and that parameter's default applies.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    result0 = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    result1 = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and (2.inv())
                }
                2 -> {
                    result2 = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and (4.inv())
                }
                3 -> {
                    result3 = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and (8.inv())
                }
            }
        }
        reader.endObject()
        // Every defaulted property was present, so the primary constructor can be used
        if (mask0 == -16) {
            return ParentTownNewActions(result0, result1, result2, result3)
        }
        // Example: the JSON {"title":"x"} leaves mask0 at -3 (only bit 2 cleared), so type, icon
        // and subTitle take their declared defaults through this constructor.
        val constructorRef = this.constructorRef ?:
                ParentTownNewActions::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
        }
        return constructorRef.newInstance(result0, result1, result2, result3, mask0, null)
    }

    /**
     * Writes the four properties under the same key names that fromJson reads.
     */
    public override fun toJson(writer: JsonWriter, value_: ParentTownNewActions?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        this.stringAdapter.toJson(writer, value_.type)

        writer.name("title")
        this.stringAdapter.toJson(writer, value_.title)

        writer.name("icon")
        this.stringAdapter.toJson(writer, value_.icon)

        writer.name("subTitle")
        this.stringAdapter.toJson(writer, value_.subTitle)

        writer.endObject()
    }

    public override fun toString(): String = buildString {
        append("GeneratedJsonAdapter(").append("ParentTownNewActions").append(')')
    }
}
