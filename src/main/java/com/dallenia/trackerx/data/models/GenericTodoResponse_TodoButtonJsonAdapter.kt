package com.dallenia.trackerx.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GenericTodoResponse_TodoButtonJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GenericTodoResponse.TodoButton>() {
    /**
     * The order of these names gives the indices 0 to 4 that the when in fromJson matches, and it
     * must stay in line with those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("button_label",
            "button_text_color", "button_bg_color", "target", "target_url")

    /**
     * One String adapter serves all five fields, since each one is a nullable string.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "buttonLabel")

    /**
     * Filled on the first fromJson call that finds a key missing, then reused.
     */
    @Volatile
    private var constructorRef:
            Constructor<GenericTodoResponse.TodoButton>? = null

    override fun fromJson(reader: JsonReader): GenericTodoResponse.TodoButton {
        var buttonLabel: String? = null
        var buttonTextColor: String? = null
        var buttonBgColor: String? = null
        var target: String? = null
        var targetUrl: String? = null
        // Bit i stands for option i: bit 0 is button_label and bit 4 is target_url. Reading a key
        // clears its bit, so a repeated key leaves the mask unchanged and its last value wins.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    buttonLabel = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    buttonTextColor = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    buttonBgColor = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    target = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    targetUrl = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                -1 -> {
                    // Keys that are not listed are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // When all five keys are seen, -1 with bits 0 to 4 cleared is 0xffffffe0. JSON holding
        // only "button_label" and "target" keeps bits 1, 2 and 4 set, and those fields take their
        // null defaults.
        if (mask0 == 0xffffffe0.toInt()) {
            return GenericTodoResponse.TodoButton(
                buttonLabel = buttonLabel,
                buttonTextColor = buttonTextColor,
                buttonBgColor = buttonBgColor,
                target = target,
                targetUrl = targetUrl
            )
        } else {
            // Set bits in mask0 mark properties absent from the JSON, which take their default values
            val localConstructor: Constructor<GenericTodoResponse.TodoButton> =
                this.constructorRef ?:
                     GenericTodoResponse.TodoButton::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The mask tells the constructor which arguments to replace with defaults, and null
            // fills the marker slot.
            return localConstructor.newInstance(buttonLabel, buttonTextColor, buttonBgColor, target, targetUrl, mask0, null)
        }
    }

    /**
     * The output key order is fixed here and does not depend on the order of the keys in the input
     * JSON.
     */
    override fun toJson(writer: JsonWriter, value_: GenericTodoResponse.TodoButton?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("button_label")
            stringAdapter.toJson(writer, value_.buttonLabel)
            writer.name("button_text_color")
            stringAdapter.toJson(writer, value_.buttonTextColor)
            writer.name("button_bg_color")
            stringAdapter.toJson(writer, value_.buttonBgColor)
            writer.name("target")
            stringAdapter.toJson(writer, value_.target)
            writer.name("target_url")
            stringAdapter.toJson(writer, value_.targetUrl)
            writer.endObject()
        }
    }

    /**
     * The capacity of 52 equals the length of the text built here, so the buffer never has to
     * grow.
     */
    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("GenericTodoResponse.TodoButton").append(')')
    }
}
