/*
 * Reads and writes Property as a JSON object with Moshi. fromJson tracks in a bit mask which of
 * label, icon and key appeared. It calls the primary constructor when all three were read and the
 * reflective defaults constructor otherwise. toJson writes the three names in order.
 */
package com.dallenia.recipe.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PropertyJsonAdapter(moshi: Moshi) : JsonAdapter<Property>() {
    @Volatile
    private var constructorRef: Constructor<Property>? = null

    private val options: JsonReader.Options =
        JsonReader.Options.of("label", "icon", "key")
  
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "label")  
    override fun toString(): String {
            val sb = StringBuilder(30).append("GeneratedJsonAdapter(").append("Property").append(')').toString()
            return sb    }
    override fun fromJson(reader: JsonReader): Property {
        var labelResult: String? =  null
        var iconResult: String? =  null
        var keyResult: String? =  null

        // Bits 0, 1 and 2 stand for label, icon and key, in the order of options. A bit still set
        // asks the defaults constructor for that property's default "".
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                                0 ->  {
                    labelResult  = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv() 
                }
                1 ->  {
                    iconResult  = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv() 
                }
                2 ->  {
                    keyResult  = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv() 
                }
                -1 -> {
                    // Unknown names and their values are skipped, so extra JSON keys are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()  

        // All three properties present: call the primary constructor directly
        return if (mask0 == 0xfffffff8.toInt()) {
             // Reached only when the three low bits are cleared, leaving 0xfffffff8, meaning every
             // name appeared even if its value was null.
             Property(
                labelResult,
                iconResult,
                keyResult
            )
        } else {
            // Missing properties fall back to the synthetic defaults constructor
            val localConstructor: Constructor<Property> =
            this.constructorRef ?: Property::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    // The lookup result is kept in constructorRef so later partial objects reuse
                    // it instead of repeating the reflection.
                    this.constructorRef = it
                }
            // Example: JSON {"label":"Salt"} clears only bit 0, leaving 0xfffffffe, so the result
            // has label "Salt", icon "" and key "".
            localConstructor.newInstance(
                labelResult,
                iconResult,
                keyResult,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: Property?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
            writer.beginObject()
        writer.name("label")
        nullableStringAdapter.toJson(writer, value.label)
        writer.name("icon")
        nullableStringAdapter.toJson(writer, value.icon)
        writer.name("key")
        nullableStringAdapter.toJson(writer, value.key)
        writer.endObject()
    }
  }
