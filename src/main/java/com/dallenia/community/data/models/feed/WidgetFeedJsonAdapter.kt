/*
 * Converts between JSON objects and WidgetFeed with Moshi, reading the "widget" and "type" keys in
 * any order and writing both back in a fixed order. fromJson tracks which of the two keys appeared
 * in a bit mask. When both are present it calls the two-argument constructor directly; otherwise
 * it uses a constructor found by reflection that fills in the parameters whose bits are still set.
 * Child adapters and key options are prepared once in init.
 */
package com.dallenia.community.data.models.feed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.dallenia.community.data.responses.WidgetResponse
import java.io.IOException
import java.lang.reflect.Constructor

class WidgetFeedJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WidgetFeed>() {
    /**
     * Caches the reflected constructor after first use; volatile so that other threads see the
     * stored value.
     */
    @Volatile
    private var constructorRef: Constructor<WidgetFeed>? = null

    private val widgetAdapter: JsonAdapter<WidgetResponse?>

    private val stringAdapter: JsonAdapter<String?>
    private val options: JsonReader.Options

    override fun toString(): String {
        return "GeneratedJsonAdapter(WidgetFeed)"
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): WidgetFeed {
        // Bit 0 tracks widget and bit 1 tracks type; each bit is cleared when its key is read.
        var mask = -1
        var type: String? = null
        var widget: WidgetResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    widget = widgetAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    type = stringAdapter.fromJson(reader)
                    // Clearing bit 1 after bit 0 gives -1, then -2, then -4.
                    mask = mask and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // 4294967292L.toInt() is -4, so this path runs only when both keys were read. If only
        // "type" appears, mask is -3 and bit 0 stays set, so the reflection path leaves widget at
        // its default null.
        return if (mask == 4294967292L.toInt()) {
            // All parameters match, so no need to use reflection at all
            WidgetFeed(
                widget,
                type
            )
        } else {
            // Reflection fallback for constructors with optional params
            val localConstructor: Constructor<WidgetFeed>? =
                constructorRef
            val localConstructorNonNull: Constructor<WidgetFeed> =
                if (localConstructor == null) {
                    // Looks up the constructor taking both properties, the int mask and a marker
                    // argument, then stores it so that later parses skip the lookup.
                    val localConstructorLocal: Constructor<WidgetFeed> =
                        WidgetFeed::class.java.getDeclaredConstructor(
                            WidgetResponse::class.java,
                            String::class.java,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER
                        )
                    constructorRef = localConstructorLocal
                    localConstructorLocal
                } else {
                    localConstructor
                }
            // The trailing null only fills the marker slot; the constructor applies defaults for
            // the parameters whose bits in mask are set.
            localConstructorNonNull.newInstance(widget, type, mask, null)
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: WidgetFeed?) {
        // This adapter does not accept null itself; nullable values need the wrapper that the
        // message names.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("widget")
        widgetAdapter.toJson(writer, value_.widget)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }

    init {
        // Index 0 is "widget" and index 1 is "type", matching the when branches in fromJson.
        val options: JsonReader.Options = JsonReader.Options.of("widget", "type")
        this.options = options
        val widgetAdapter: JsonAdapter<WidgetResponse?> =
            moshi.adapter(
                WidgetResponse::class.java, emptySet(), "widget"
            )
        this.widgetAdapter = widgetAdapter
        val stringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "type")
        this.stringAdapter = stringAdapter
    }
}
