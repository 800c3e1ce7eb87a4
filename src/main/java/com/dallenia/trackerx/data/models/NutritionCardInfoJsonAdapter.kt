/*
 * Converts NutritionCardInfo to and from JSON objects with Moshi. fromJson reads the known keys
 * into locals and keeps an int bitmask of which constructor parameters were never seen. If every
 * key was present it calls the constructor directly. Otherwise it calls, by reflection, the
 * constructor Kotlin generates for default arguments, passing the mask so that missing parameters
 * take their declared defaults. That reflected constructor is looked up once and cached on the
 * adapter.
 */
package com.dallenia.trackerx.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NutritionCardInfoJsonAdapter(moshi: Moshi) : JsonAdapter<NutritionCardInfo>() {


    private val options: JsonReader.Options = JsonReader.Options.of("label", "background_color_1", "background_color_2", "description", "properties")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "label")

    /**
     * Builds the adapter for the parameterised type List<NutritionProperty>, which delegates each
     * element to the NutritionProperty adapter held by this Moshi instance.
     */
    private val listOfNutritionPropertyAdapter: JsonAdapter<List<NutritionProperty>?> =

        moshi.adapter<List<NutritionProperty>?>(
            Types.newParameterizedType(List::class.java, NutritionProperty::class.java),
            emptySet(), "properties"
        )

    /**
     * Volatile so a constructor cached by one thread is seen by others. Two threads may both look
     * it up, and both get the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<NutritionCardInfo>? = null


    override fun fromJson(reader: JsonReader): NutritionCardInfo {
        reader.beginObject()

        // Each bit still set marks a constructor parameter left to its default
        var mask0 = -1

        var label: String? = null
        var backgroundColor1: String? = null
        var backgroundColor2: String? = null
        var description: String? = null
        var properties: List<NutritionProperty>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    label = stringAdapter.fromJson(reader)
                    // Bit 0 stands for label, and the following keys clear bits 1, 2, 3 and 4 in
                    // order.
                    mask0 = mask0 and (1.inv())
                }

                1 -> {
                    backgroundColor1 = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (2.inv())
                }

                2 -> {
                    backgroundColor2 = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (4.inv())
                }

                3 -> {
                    description = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (8.inv())
                }

                4 -> {
                    properties = listOfNutritionPropertyAdapter.fromJson(reader)
                    mask0 = mask0 and (16.inv())
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -32 is -1 with its low five bits cleared, meaning all five keys appeared. For example, a
        // JSON object holding only label and properties leaves mask0 at -1 & ~1 & ~16 = -18, so
        // the else branch runs.
        if (mask0 == -32) {
            return NutritionCardInfo(
                label,
                backgroundColor1,
                backgroundColor2,
                description,
                properties
            )
        } else {
            var constructorRef = constructorRef
            if (constructorRef == null) {
                // This matches the default-argument constructor: the five parameters, an int mask,
                // and the marker type. MutableList::class.java resolves to java.util.List.
                constructorRef = NutritionCardInfo::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    MutableList::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            }
            // In the mask, a bit that is still set tells the constructor to use that parameter's
            // default instead of the value passed. The last argument fills the marker slot.
            return constructorRef.newInstance(
                label,
                backgroundColor1,
                backgroundColor2,
                description,
                properties,
                mask0,
                null
            )
        }
    }

    /**
     * Every key is written in the same order as options, including those whose value is null.
     */
    override fun toJson(writer: JsonWriter, value: NutritionCardInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("label")
        stringAdapter.toJson(writer, value.label)
        writer.name("background_color_1")
        stringAdapter.toJson(writer, value.backgroundColor1)
        writer.name("background_color_2")
        stringAdapter.toJson(writer, value.backgroundColor2)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("properties")
        listOfNutritionPropertyAdapter.toJson(writer, value.properties)
        writer.endObject()
    }


    override fun toString(): String {
        return "GeneratedJsonAdapter(NutritionCardInfo)"
    }
}
