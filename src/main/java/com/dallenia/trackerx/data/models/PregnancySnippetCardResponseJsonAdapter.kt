/*
 * Converts PregnancySnippetCardResponse to and from JSON with Moshi. fromJson reads the object
 * into eight locals and records in a bit mask which keys were present. When all were present, it
 * calls the primary constructor directly. Otherwise it calls Kotlin's synthetic default-argument
 * constructor, which is found once by reflection and cached in constructorRef. toJson writes all
 * eight keys in the order of options.
 */
package com.dallenia.trackerx.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class PregnancySnippetCardResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<PregnancySnippetCardResponse>() {
    @Volatile
    private var constructorRef: Constructor<PregnancySnippetCardResponse>? = null

    /**
     * The index in this list is what selectName returns, and index i also picks bit i of the mask
     * in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("snippets",
        "height",
        "weight",
        "days",
        "week",
        "visible_age1",
        "visible_age2",
        "image_url")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "snippets")

    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "days")

    override fun fromJson(reader: JsonReader): PregnancySnippetCardResponse {
        var snippets: String? = null
        var height: String? = null
        var weight: String? = null
        var days: Int? = null
        var week: Int? = null
        var visibleAge1: String? = null
        var visibleAge2: String? = null
        var imageUrl: String? = null

        // All 32 bits start set, and a present key clears its bit, so a bit still set means that
        // property takes its default. Example: days is key 3, and 0xfffffff7 clears bit 3 (value
        // 8).
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    snippets = this.stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    height = this.stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    weight = this.stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    days = this.integerAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    week = this.integerAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    visibleAge1 = this.stringAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    visibleAge2 = this.stringAdapter.fromJson(reader)
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    imageUrl = this.stringAdapter.fromJson(reader)
                    mask = mask and 0xffffff7f.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only the low eight bits track properties, so 0xffffff00 means all eight keys appeared,
        // explicit nulls included. Example: JSON with every key but days leaves the mask at
        // 0xffffff08, so the constructor gives days its default of 0, whereas "days": null clears
        // the bit and keeps null.
        if (mask == 0xffffff00.toInt()) {

            // every property was present, so the primary constructor is enough
            return PregnancySnippetCardResponse(snippets,
                height,
                weight,
                days,
                week,
                visibleAge1,
                visibleAge2,
                imageUrl)
        }

        // The parameter list is the eight property types, then an Int for the mask and the marker
        // type Kotlin appends to default-argument constructors.
        val localConstructor: Constructor<PregnancySnippetCardResponse> = this.constructorRef ?: PregnancySnippetCardResponse::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            String::class.java,
            Integer::class.java,
            Integer::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
        }
        // call the synthetic constructor with default arguments
        return localConstructor.newInstance(snippets,
            height,
            weight,
            days,
            week,
            visibleAge1,
            visibleAge2,
            imageUrl,
            mask,
            null)
    }

    /**
     * A null value is rejected, since the output must be an object. The Int fields use the
     * nullable integer adapter, so a null days or week is handed to the writer as null rather than
     * failing.
     */
    override fun toJson(writer: JsonWriter, value: PregnancySnippetCardResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("snippets")
        this.stringAdapter.toJson(writer, value.snippets)
        writer.name("height")
        this.stringAdapter.toJson(writer, value.height)
        writer.name("weight")
        this.stringAdapter.toJson(writer, value.weight)
        writer.name("days")
        this.integerAdapter.toJson(writer, value.days)
        writer.name("week")
        this.integerAdapter.toJson(writer, value.week)
        writer.name("visible_age1")
        this.stringAdapter.toJson(writer, value.visibleAge1)
        writer.name("visible_age2")
        this.stringAdapter.toJson(writer, value.visibleAge2)
        writer.name("image_url")
        this.stringAdapter.toJson(writer, value.imageUrl)
        writer.endObject()
    }

    /**
     * The capacity of 50 matches the text: 21 characters for GeneratedJsonAdapter(, 28 for the
     * class name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("PregnancySnippetCardResponse").append(')')
    }
}
