/*
 * Converts RecommendedTool to and from JSON with Moshi. fromJson matches each key against a fixed
 * options table, reads its value with one shared String adapter and clears that key's bit in a
 * mask. When all six keys appeared it calls the plain constructor; otherwise it passes the mask to
 * the Kotlin defaults constructor, which is found by reflection once and cached in a volatile
 * field. toJson writes the six keys in a fixed order.
 */
package com.dallenia.trackerx.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RecommendedToolJsonAdapter(moshi: Moshi) : JsonAdapter<RecommendedTool>() {
    /**
     * The index of each name here is the branch number used in fromJson's when, so adding or
     * reordering keys means updating both places.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("bg_color", "text_color",
            "tool_image_url", "tool_title", "target", "target_url")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "bgColor")

    /**
     * Filled on the first object that lacks a key. Volatile lets other threads see the cached
     * constructor, and if two threads race, the lookup simply runs twice.
     */
    @Volatile
    private var constructorRef: Constructor<RecommendedTool>? = null

    override fun fromJson(reader: JsonReader): RecommendedTool {
        reader.beginObject()
        // A cleared bit marks a property that was present in the JSON
        var mask0 = -1
        var bgColor: String? = null
        var textColor: String? = null
        var toolImageUrl: String? = null
        var toolTitle: String? = null
        var target: String? = null
        var targetUrl: String? = null
        while (reader.hasNext()) {
            // selectName returns -1 for any unknown key, and that key's name and value are
            // skipped; a repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    bgColor = stringAdapter.fromJson(reader)
                    // Example: starting from -1 (all bits set), clearing bit 0 here and bit 5 for
                    // target_url leaves 0xffffffde.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    textColor = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    toolImageUrl = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    toolTitle = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    target = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    targetUrl = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
            }
        }
        reader.endObject()
        // Only the six low bits can be cleared, so 0xffffffc0 means every key was present,
        // including keys whose JSON value was null.
        if (mask0 == 0xffffffc0.toInt()) {
            return RecommendedTool(bgColor, textColor, toolImageUrl, toolTitle, target, targetUrl)
        }
        // Missing properties are filled in through the synthetic defaults constructor
        val localConstructor: Constructor<RecommendedTool> = this.constructorRef
            ?: RecommendedTool::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
        // Set bits in mask0 tell the constructor to use the declared default, null, for those
        // parameters; the trailing null fills the marker parameter.
        return localConstructor.newInstance(bgColor, textColor, toolImageUrl, toolTitle, target,
            targetUrl, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: RecommendedTool?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bg_color")
        stringAdapter.toJson(writer, value.bgColor)
        writer.name("text_color")
        stringAdapter.toJson(writer, value.textColor)
        writer.name("tool_image_url")
        stringAdapter.toJson(writer, value.toolImageUrl)
        writer.name("tool_title")
        stringAdapter.toJson(writer, value.toolTitle)
        writer.name("target")
        stringAdapter.toJson(writer, value.target)
        writer.name("target_url")
        stringAdapter.toJson(writer, value.targetUrl)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(37).run {
            append("GeneratedJsonAdapter(")
            append("RecommendedTool")
            append(')')
            toString()
        }
    }

}
