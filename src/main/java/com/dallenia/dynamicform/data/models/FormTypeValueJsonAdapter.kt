/*
 * Converts FormTypeValue to and from JSON through Moshi. fromJson matches each name against a
 * fixed list, clears one mask bit for each field it reads, and skips unknown names. If all four
 * fields arrive, it calls the plain constructor. Otherwise it uses a defaults constructor, found
 * by reflection, which fills the missing fields. toJson always writes all four names.
 */
package com.dallenia.dynamicform.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FormTypeValueJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FormTypeValue>() {
    /**
     * The index order here sets the when branches: 0 key, 1 value, 2 isSelected, 3 image.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("key", "value", "isSelected",
        "image")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "key")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "isSelected")

    /**
     * Holds the cached defaults constructor. It is volatile so that a lookup stored by one thread
     * is seen by other threads.
     */
    @Volatile
    private var constructorRef: Constructor<FormTypeValue>? = null

    /**
     * The capacity of 35 is the exact length: 21 for the prefix, 13 for the class name and 1 for
     * the parenthesis.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("FormTypeValue").append(')')
    }

    public override fun fromJson(reader: JsonReader): FormTypeValue {
        var key: String? = null
        var value: String? = null
        var isSelected: Boolean? = false
        var image: String? = null
        // Each bit still set marks a parameter that was not read and takes its default
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    key = stringAdapter.fromJson(reader)
                    mask = mask and (1.inv())
                }
                1 -> {
                    value = stringAdapter.fromJson(reader)
                    mask = mask and (1 shl 1).inv()
                }
                2 -> {
                    isSelected = booleanAdapter.fromJson(reader)
                    // A JSON null for isSelected is rejected, because the property is a non-null
                    // Boolean.
                    if (isSelected == null) {
                        throw Util.unexpectedNull("isSelected", "isSelected", reader)
                    }
                    mask = mask and (1 shl 2).inv()
                }
                3 -> {
                    image = stringAdapter.fromJson(reader)
                    mask = mask and (1 shl 3).inv()
                }
                -1 -> {
                    // Names that are not in options return -1. Both the name and its value are
                    // skipped, so reading goes on.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -16 means bits 0 to 3 are all cleared. For example, if only key and value are read, the
        // mask is -1 and ~1 and ~2 = -4, so the defaults constructor is used.
        if (mask == -16) {
            return FormTypeValue(key, value, isSelected!!, image)
        } else {
            val localConstructor: Constructor<FormTypeValue> = this.constructorRef ?:
                    FormTypeValue::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, Boolean::class.javaPrimitiveType, String::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it }
            // The mask tells the constructor which arguments take their defaults. The marker
            // argument is null.
            return localConstructor.newInstance(key, value, isSelected, image, mask, null)
        }
    }

    public override fun toJson(writer: JsonWriter, value_: FormTypeValue?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        stringAdapter.toJson(writer, value_.key)
        writer.name("value")
        stringAdapter.toJson(writer, value_.value)
        writer.name("isSelected")
        booleanAdapter.toJson(writer, value_.isSelected)
        writer.name("image")
        stringAdapter.toJson(writer, value_.image)
        writer.endObject()
    }
}
