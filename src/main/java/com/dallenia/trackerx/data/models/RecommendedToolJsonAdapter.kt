/*
 * Parses and writes RecommendedTool JSON with Moshi, reading all six keys through one shared
 * String adapter. fromJson records in a bitmask which keys appeared. If all six appeared it calls
 * the plain six-argument constructor. Otherwise it calls the constructor Kotlin emits for default
 * arguments, which it finds by reflection once and then caches. toJson writes every key in a fixed
 * order.
 */
package com.dallenia.trackerx.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RecommendedToolJsonAdapter(moshi: Moshi) : JsonAdapter<RecommendedTool>() {
    /**
     * Volatile so that a constructor cached by one thread is visible to others; a race only
     * repeats the reflective lookup.
     */
    @Volatile
    private var constructorCache: Constructor<RecommendedTool>? = null

    /**
     * selectName returns a key's position in this list, so the when branches in fromJson depend on
     * this order.
     */
    private val options = JsonReader.Options.of(
        "bg_color",
        "text_color",
        "tool_image_url",
        "tool_title",
        "target",
        "target_url"
    )

    /**
     * The string adapter for the fields of [RecommendedTool]
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "bgColor"
    )

    override fun toString(): String = "GeneratedJsonAdapter(${"RecommendedTool"})"

    @Suppress("DEPRECATION")
    override fun fromJson(reader: JsonReader): RecommendedTool {
        var bgColor: String? = null
        var textColor: String? = null
        var toolImageUrl: String? = null
        var toolTitle: String? = null
        var target: String? = null
        var targetUrl: String? = null
        // Starts with every bit set, and each key read clears its own bit, from bg_color at bit 0
        // to target_url at bit 5. In the default-argument constructor, a set bit means that
        // parameter takes its default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key is read again and the later value wins; its bit is already clear.
            when (reader.selectName(options)) {
                0 -> {
                    bgColor = stringAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    textColor = stringAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    toolImageUrl = stringAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    toolTitle = stringAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    target = stringAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    targetUrl = stringAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All six properties were read, so no defaults are needed.
        if (mask == 0xffffffc0.toInt()) {
            return RecommendedTool(
                bgColor,
                textColor,
                toolImageUrl,
                toolTitle,
                target,
                targetUrl
            )
        } else {
            // Missing properties fall back to their defaults via the synthetic constructor.
            val localConstructor: Constructor<RecommendedTool> =
                this.constructorCache ?: RecommendedTool::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also { this.constructorCache = it }
            // The trailing null fills the marker parameter, which only tells this constructor
            // apart from the six-argument one.
            return localConstructor.newInstance(
                bgColor, textColor, toolImageUrl, toolTitle,
                target, targetUrl, mask, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: RecommendedTool?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // Each name is passed to the writer even when its field is null, so how null values appear
        // is left to the writer and stringAdapter.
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
}
