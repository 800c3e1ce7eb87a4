/*
 * Converts ToolsUpdateResponse to and from JSON with the keys tools and version. The list goes
 * through Moshi's adapter for List<ToolUpdate>, which handles each element. fromJson records the
 * fields it finds in a bitmask. It uses the primary constructor only when both fields appeared;
 * otherwise it uses the reflective default-arguments constructor.
 */
package com.dallenia.utils.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ToolsUpdateResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ToolsUpdateResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("tools", "version")

    private val nullableListOfToolUpdateAdapter:
            JsonAdapter<List<ToolUpdate>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
            ToolUpdate::class.java), emptySet(), "tools")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "version")

    @Volatile
    private var constructorRef: Constructor<ToolsUpdateResponse>? = null

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("ToolsUpdateResponse").append(')')
    }

    override fun toJson(writer: JsonWriter, value: ToolsUpdateResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tools")
        nullableListOfToolUpdateAdapter.toJson(writer, value.tools)
        writer.name("version")
        intAdapter.toJson(writer, value.version)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): ToolsUpdateResponse {
        // This starting 0 only matters when version is absent. In that case bit 1 stays set, and
        // the constructor uses the declared default instead.
        var version: Int? = 0
        reader.beginObject()
        var tools: List<ToolUpdate>? = null
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    tools = nullableListOfToolUpdateAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    version = intAdapter.fromJson(reader)
                    if (version == null) {
                        // An explicit JSON null for version is an error rather than a fallback to
                        // 0, because the property is non-null.
                        throw Util.unexpectedNull("version", "version", reader)
                    }
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With both fields found, the mask is 0xfffffffc. If only version arrives, the mask is
        // 0xfffffffd; bit 0 stays set, so the constructor defaults tools to null.
        if (mask0 == 0xfffffffc.toInt()) {
            return ToolsUpdateResponse(
                    tools = tools,
                    version = version!!
            )
        } else {
            val localConstructor: Constructor<ToolsUpdateResponse> =
                    ToolsUpdateResponse::class.java.let {
                        // The parameters are the List, the primitive int version, the int mask and
                        // the marker. The lookup is cached in constructorRef.
                        constructorRef ?: ToolsUpdateResponse::class.java.getDeclaredConstructor(List::class.java,
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType,
                                Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
                    }
            // version is unboxed into the primitive parameter, and null fills the marker.
            return localConstructor.newInstance(tools, version, mask0, null)
        }
    }
}
