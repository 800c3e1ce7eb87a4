/*
 * Reads and writes NutritionProperty as a JSON object with the keys icon, title and sub_title,
 * using one shared String adapter. fromJson tracks in a bit mask which keys appeared. When all
 * three appeared it calls the plain constructor. Otherwise it reflectively calls the synthetic
 * constructor that fills in defaults, which is looked up once and cached. toJson names all three
 * keys in a fixed order.
 */
package com.dallenia.trackerx.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class NutritionPropertyJsonAdapter(moshi: Moshi) : JsonAdapter<NutritionProperty>() {
    /**
     * The position of each name here is the index selectName returns, so this order must match the
     * when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("icon", "title", "sub_title")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "icon")
    /**
     * Cached reflective lookup. Volatile makes a constructor found on one thread visible to
     * others, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<NutritionProperty>? = null

    override fun fromJson(reader: JsonReader): NutritionProperty {
        reader.beginObject()
        var icon: String? = null
        var title: String? = null
        var subtitle: String? = null
        // Each property read clears its bit; bits still set tell the synthetic constructor to use defaults
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped with their values, so extra fields in the input do
                    // not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    icon = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    title = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    subtitle = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // Example: reading all three keys clears bits 0, 1 and 2, leaving 0xfffffff8, so the
        // direct call runs. If sub_title is absent, bit 2 stays set and the mask is 0xfffffffc,
        // which takes the reflective path.
        if (mask == (0xfffffff8).toInt()) {
            return NutritionProperty(
                icon = icon,
                title = title,
                subTitle = subtitle
            )
        }
        val constructor = constructorRef
            ?: NutritionProperty::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
                .also { constructorRef = it }
        // The mask tells the synthetic constructor which arguments to replace with defaults, and
        // the trailing null fills the marker parameter.
        val localInstance = constructor.newInstance(
            icon,
            title,
            subtitle,
            mask,
            null
        )
        return localInstance
    }

    override fun toJson(writer: JsonWriter, value: NutritionProperty?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("icon")
        stringAdapter.toJson(writer, value.icon)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("sub_title")
        stringAdapter.toJson(writer, value.subTitle)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(39) {
            append("GeneratedJsonAdapter(")
            append("NutritionProperty")
            append(')')
        }
    }
}
