/*
 * Converts JSON objects with the keys section_title, image and tools to SectionToolsResponse and
 * back for Moshi. fromJson matches each key against a fixed options list and reads its value with
 * a child adapter; one string adapter serves both string fields. It records which keys were read
 * in a bitmask. When all three keys appear it calls the ordinary constructor; otherwise it calls a
 * reflective constructor that takes the mask, and caches that constructor in constructorRef.
 * toJson always writes all three keys in the same order.
 */
package com.dallenia.community.data.responses

import app.engine.database.tools.ToolEntity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class SectionToolsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SectionToolsResponse>() {
    /**
     * selectName returns the index of the matched name here (0 section_title, 1 image, 2 tools) or
     * -1, so this order must match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("section_title", "image", "tools")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "sectionTitle")

    private val toolsAdapter: JsonAdapter<List<ToolEntity>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            ToolEntity::class.java), emptySet(), "tools")

    /**
     * Volatile lets a constructor cached by one thread be seen by others; a race only repeats the
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<SectionToolsResponse>? = null

    @Override
    public override fun fromJson(reader: JsonReader): SectionToolsResponse {
        reader.beginObject()
        var sectionTitle: String? = null
        var image: String? = null
        var tools: List<ToolEntity>? = null
        // Each field read clears its bit; with all bits cleared no defaults are needed
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys drop both name and value so the reader stays on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    sectionTitle = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    image = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    tools = toolsAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 means bits 0 to 2 are all cleared. If image is missing, the mask ends as
        // 0xfffffffa, so the reflective path runs with bit 1 still set.
        if (mask0 == 0xfffffff8.toInt()) {
            return SectionToolsResponse(sectionTitle, image, tools)
        } else {
            // The lookup asks for a constructor taking the three fields plus an int mask and the
            // marker type. It runs only while constructorRef is null, and its result is stored for
            // later calls.
            val localConstructor: Constructor<SectionToolsResponse> =
                this.constructorRef ?: SectionToolsResponse::class.java.getDeclaredConstructor(
                    kotlin.String::class.java,
                    kotlin.String::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it }
            // The mask is passed through unchanged; null fills the marker parameter.
            return localConstructor.newInstance(
                sectionTitle,
                image,
                tools,
                mask0,
                null
            )
        }
    }

    @Override
    public override fun toJson(writer: JsonWriter, value_: SectionToolsResponse?) {
        if (value_ == null) {
            // Null values are refused here rather than written; nullSafe() wraps the adapter to
            // allow them.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("section_title")
        stringAdapter.toJson(writer, value_.sectionTitle)
        writer.name("image")
        stringAdapter.toJson(writer, value_.image)
        writer.name("tools")
        toolsAdapter.toJson(writer, value_.tools)
        writer.endObject()
    }

    @Override
    public override fun toString(): String {
        // Builds the name GeneratedJsonAdapter(SectionToolsResponse).
        val stringBuilder0 = StringBuilder(42)
        stringBuilder0.append("GeneratedJsonAdapter(").append("SectionToolsResponse")
        stringBuilder0.append(')')
        return stringBuilder0.toString()
    }
}
