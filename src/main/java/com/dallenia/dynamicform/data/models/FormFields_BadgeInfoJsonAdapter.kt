/*
 * Converts FormFields.BadgeInfo to and from a JSON object with three required string keys: type,
 * icon and label. fromJson reads the keys in any order and skips unknown ones. It rejects a JSON
 * null for any of the three at once, and an absent key after the object ends. toJson writes the
 * three keys in that same order.
 */
package com.dallenia.dynamicform.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.dallenia.dynamicform.data.models.FormFields.BadgeInfo

class FormFields_BadgeInfoJsonAdapter(moshi: Moshi) : JsonAdapter<BadgeInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type", "icon", "label")

    /**
     * One String adapter serves all three keys; no defaults constructor or mask is needed, because
     * BadgeInfo is built only when every key is present.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

    /**
     * Each property is checked twice. An explicit null throws Util.unexpectedNull while reading,
     * and a key that never appears leaves its local null, so Util.missingProperty throws while
     * BadgeInfo is being built. With {"type":"x","icon":"y"} the loop finishes and the label check
     * throws. A repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): BadgeInfo {
        var type: String? = null
        var icon: String? = null
        var label: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                0 -> {
                    type = stringAdapter.fromJson(reader)
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader);
                    }
                    
                }
                1 -> {
                    icon = stringAdapter.fromJson(reader)
                    if (icon == null) {
                        throw Util.unexpectedNull("icon", "icon", reader);
                    }
                    
                }
                2 -> {
                    label = stringAdapter.fromJson(reader)
                    if (label == null) {
                        throw Util.unexpectedNull("label", "label", reader);
                    }
                    
                }
            }
        }
        reader.endObject()
        return BadgeInfo(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            icon = icon ?: throw Util.missingProperty("icon", "icon", reader),
            label = label ?: throw Util.missingProperty("label", "label", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: BadgeInfo?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("icon")
        stringAdapter.toJson(writer, value.icon)
        writer.name("label")
        stringAdapter.toJson(writer, value.label)
        writer.endObject()
    }

    /**
     * The capacity of 42 is the exact length: 21 for "GeneratedJsonAdapter(", 20 for
     * "FormFields.BadgeInfo" and 1 for ')'.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("FormFields.BadgeInfo").append(')')
    }
}
