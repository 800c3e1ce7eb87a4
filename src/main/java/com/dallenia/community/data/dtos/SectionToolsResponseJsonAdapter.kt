/*
 * Reads and writes a SectionToolsResponse as a JSON object with the keys "section_title", "image"
 * and "tools". One String adapter serves both text fields and a list adapter handles the tools,
 * both resolved once from Moshi. fromJson tracks in a mask which keys appeared. When all three
 * did, it calls the constructor directly; otherwise the default-arguments constructor, found by
 * reflection and cached for later calls, fills the missing fields.
 */
package com.dallenia.community.data.dtos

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

    private val options: JsonReader.Options = JsonReader.Options.of("section_title", "image",
        "tools")

    /**
     * Shared by sectionTitle and image, since both have the same nullable String type.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "sectionTitle")

    private val toolsAdapter: JsonAdapter<List<ToolEntity>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ToolEntity::class.java), emptySet(),
            "tools")

    @Volatile
    private var constructorRef: Constructor<SectionToolsResponse>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(${"SectionToolsResponse"})"
    }

    override fun toJson(writer: JsonWriter, value_: SectionToolsResponse?) {
        if (value_ == null) {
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

    override fun fromJson(reader: JsonReader): SectionToolsResponse {
        var result: SectionToolsResponse?
        reader.beginObject()
        var sectionTitle: String? = null
        var image: String? = null
        var tools: List<ToolEntity>? = null
        // Bits 0 to 2 track section_title, image and tools; each read clears its bit, null values
        // included.
        var mask0: Int = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    sectionTitle = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    image = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    tools = toolsAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
            }
        }
        reader.endObject()
        // -8 is -1 with the three low bits cleared; for example, JSON with only "tools" leaves
        // bits 0 and 1 set, giving -5, so the reflective path gives sectionTitle and image their
        // defaults, both null.
        if (mask0 == -8) {
            result = SectionToolsResponse(
                sectionTitle = sectionTitle,
                image = image,
                tools = tools
            )
        } else {
            // Missing fields fall back to the defaults of the synthetic constructor
            val localConstructor: Constructor<SectionToolsResponse> =
                this.constructorRef ?: SectionToolsResponse::class.java.getDeclaredConstructor(String::class.java, String::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The mask tells the constructor which parameters take defaults, and the trailing null
            // fills the marker slot.
            result = localConstructor.newInstance(sectionTitle, image, tools, mask0, null)
        }
        return result
    }
}
