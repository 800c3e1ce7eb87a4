/*
 * Converts ProfileInCompleteDataItem to and from a JSON object, using one shared nullable-string
 * adapter for all three keys. fromJson records in a bit mask which keys it has seen. It uses that
 * mask to choose between the ordinary constructor and Kotlin's synthetic defaults constructor,
 * which is found by reflection and cached in constructorRef. toJson always writes all three keys
 * in a fixed order.
 */
package com.dallenia.community.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ProfileInCompleteDataItemJsonAdapter(moshi: Moshi) :
    JsonAdapter<ProfileInCompleteDataItem>() {
    /**
     * The position of each name here is the index that selectName returns below: 0 for type, 1 for
     * title and 2 for image. Reordering this list without changing the when branches would send
     * values into the wrong property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "title", "image")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "type")

    /**
     * The constructor is looked up on first need and then reused. Volatile makes a reference
     * stored by one thread visible to others.
     */
    @Volatile
    private var constructorRef: Constructor<ProfileInCompleteDataItem>? = null

    /**
     * The capacity of 47 is the exact length of the result: 21 characters for the prefix, 25 for
     * the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("ProfileInCompleteDataItem").append(')')
    }

    override fun fromJson(reader: JsonReader): ProfileInCompleteDataItem {
        // Starts with every bit set, and each recognized key clears its own bit: bit 0 for type,
        // bit 1 for title, bit 2 for image. A repeated key clears the same bit again, and its
        // later value wins.
        var _mask0 = -1
        var type: String? = null
        var title: String? = null
        var image: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    image = nullableStringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // The mask equals 0xfffffff8 only when all three low bits are cleared, that is, when every
        // key was present. If only type and image arrive, the mask is -1 and ~1 and ~4 =
        // 0xfffffffa, so the reflective branch runs.
        return if (_mask0 == 0xfffffff8.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            ProfileInCompleteDataItem(
                type = type,
                title = title,
                image = image
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<ProfileInCompleteDataItem> =
                this.constructorRef ?: ProfileInCompleteDataItem::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Each bit still set tells the synthetic constructor to use that parameter's declared
            // default in place of the passed null. The trailing null fills the marker parameter.
            localConstructor.newInstance(
                type,
                title,
                image,
                _mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * A null value throws instead of being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: ProfileInCompleteDataItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("image")
        nullableStringAdapter.toJson(writer, value_.image)
        writer.endObject()
    }
}
