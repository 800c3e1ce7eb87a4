package com.dallenia.trackerx.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class GenericTodoResponse_TodoButtonJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GenericTodoResponse.TodoButton>() {
    /**
     * Each name's position is the index selectName returns, and that index picks the branch and
     * the mask bit in fromJson, so this list, the branches and the mask values must stay in step.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("button_label", "button_text_color", "button_bg_color", "target",
            "target_url")

    /**
     * A single adapter serves all five fields because each one is a nullable String.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "buttonLabel")

    @Volatile
    private var cachedConstructor: Constructor<GenericTodoResponse.TodoButton>? = null

    override fun fromJson(reader: JsonReader): GenericTodoResponse.TodoButton {
        // Bits 0 to 4 stand for button_label, button_text_color, button_bg_color, target and
        // target_url in that order. Each is cleared when its key is read, and any bit still set
        // makes the defaults constructor use null for that field.
        var mask0 = -1
        var buttonLabel: String? = null
        var buttonTextColor: String? = null
        var buttonBgColor: String? = null
        var target: String? = null
        var targetUrl: String? = null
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
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All five bits cleared gives 0xffffffe0. A payload with only button_label leaves the mask
        // at 0xfffffffe, so the reflective branch builds the button with the other four fields at
        // their default null.
        if (mask0 == 0xffffffe0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return GenericTodoResponse.TodoButton(
                buttonLabel = buttonLabel,
                buttonTextColor = buttonTextColor,
                buttonBgColor = buttonBgColor,
                target = target,
                targetUrl = targetUrl
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<GenericTodoResponse.TodoButton> =
                this.cachedConstructor ?: GenericTodoResponse.TodoButton::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                // Caching the constructor means the reflective lookup runs once rather than on
                // every partial payload.
                this.cachedConstructor = it }
            return localConstructor.newInstance(
                buttonLabel,
                buttonTextColor,
                buttonBgColor,
                target,
                targetUrl,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: GenericTodoResponse.TodoButton?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes all five keys in declaration order for every button, so this output read back by
        // fromJson clears every mask bit and takes the direct constructor path.
        writer.beginObject()
        writer.name("button_label")
        stringAdapter.toJson(writer, value.buttonLabel)
        writer.name("button_text_color")
        stringAdapter.toJson(writer, value.buttonTextColor)
        writer.name("button_bg_color")
        stringAdapter.toJson(writer, value.buttonBgColor)
        writer.name("target")
        stringAdapter.toJson(writer, value.target)
        writer.name("target_url")
        stringAdapter.toJson(writer, value.targetUrl)
        writer.endObject()
    }

    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("GenericTodoResponse.TodoButton").append(')') }
}
