/*
 * Converts ToolUpdate to and from JSON objects with the keys type, badge_title, image and is_new.
 * fromJson accepts the keys in any order and records which ones appeared in a bitmask. When all
 * four appear it calls the primary constructor; otherwise it calls Kotlin's default-arguments
 * constructor by reflection, so missing fields take their declared defaults. toJson writes the
 * four keys in a fixed order through the same nullable adapters.
 */
package com.dallenia.utils.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ToolUpdateJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ToolUpdate>() {
    /**
     * The position of each name in this list is the index that selectName returns, which is what
     * the when branches 0 to 3 match on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "badge_title",
            "image", "is_new")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "type")

    /**
     * javaObjectType asks for the boxed Integer adapter, so a JSON null for is_new can be read as
     * null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "isNew")

    @Volatile
    private var constructorRef: Constructor<ToolUpdate>? = null

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("ToolUpdate").append(')')
    }

    override fun fromJson(reader: JsonReader): ToolUpdate {
        var type: String? = null
        var badgeTitle: String? = null
        var imageString: String? = null
        var isNew: Int? = null
        reader.beginObject()
        // The mask starts with every bit set, and each field that is found clears its own bit,
        // from bit 0 for type up to bit 3 for is_new.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    badgeTitle = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    imageString = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    isNew = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    // Names that are not in options return -1. Both the name and its value are
                    // skipped, so extra keys are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If all four fields are found, the low four bits are clear. If only type and image
        // arrive, the mask is 0xfffffffa, and bits 1 and 3 tell the constructor to use defaults
        // for badgeTitle and isNew.
        if (mask0 == 0xfffffff0.toInt()) {
            return ToolUpdate(
                    type = type,
                    badgeTitle = badgeTitle,
                    imageString = imageString,
                    isNew = isNew
            )
        } else {
            val localConstructor: Constructor<ToolUpdate> = ToolUpdate::class.java.let {
                // The lookup is cached in the volatile constructorRef, so reflection runs once per
                // adapter in the usual case. The signature is the four properties, then an int
                // mask and the DefaultConstructorMarker that Kotlin adds for default arguments.
                constructorRef ?: ToolUpdate::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, String::class.java,
                        Int::class.javaObjectType, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            }
            // The trailing null fills the marker parameter.
            return localConstructor.newInstance(type, badgeTitle, imageString, isNew, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: ToolUpdate?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        nullableStringAdapter.toJson(writer, value.type)
        writer.name("badge_title")
        nullableStringAdapter.toJson(writer, value.badgeTitle)
        writer.name("image")
        nullableStringAdapter.toJson(writer, value.imageString)
        writer.name("is_new")
        nullableIntAdapter.toJson(writer, value.isNew)
        writer.endObject()
    }
}
