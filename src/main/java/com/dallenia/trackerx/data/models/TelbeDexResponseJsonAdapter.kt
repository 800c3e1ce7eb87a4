/*
 * Converts a JSON object with eight string keys to a TelbeDexResponse and back. fromJson reads
 * each known key through one shared String adapter and clears one mask bit for each key it sees.
 * If all eight keys appeared, it calls the constructor directly. Otherwise it calls a constructor
 * found by reflection, which takes the mask and fills in defaults for the missing keys; that
 * constructor is cached in constructorRef after the first lookup. toJson writes all eight keys in
 * the order of options.
 */
package com.dallenia.trackerx.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TelbeDexResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TelbeDexResponse>() {
    /**
     * The index of each name is the value selectName returns; the branches 0 to 7 and the mask
     * bits 0 to 7 follow this order.
     */
    private val options = JsonReader.Options.of(
        "description",
        "image",
        "label",
        "stats_placeholder_label",
        "button_label",
        "average",
        "highest",
        "lowest"
    )

    /**
     * Every key shares this adapter, so each value must be a JSON string or null; an object or
     * array value makes fromJson throw.
     */
    private val stringAdapter = moshi.adapter<String?>(
        String::class.java,
        emptySet(),
        "description"
    )

    @Volatile
    private var constructorRef: Constructor<TelbeDexResponse>? = null

    override fun fromJson(reader: JsonReader): TelbeDexResponse {
        var description: String? = null
        var iconImage: String? = null
        var label: String? = null
        var statsPlaceholderLabel: String? = null
        var buttonLabel: String? = null
        var average: String? = null
        var highest: String? = null
        var lowest: String? = null

        // Each cleared bit marks a property read from the JSON; set bits fall back to their defaults.
        var mask = -1

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    description = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }

                1 -> {
                    iconImage = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }

                2 -> {
                    label = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }

                3 -> {
                    statsPlaceholderLabel = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }

                4 -> {
                    buttonLabel = stringAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }

                5 -> {
                    average = stringAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }

                6 -> {
                    highest = stringAdapter.fromJson(reader)
                    mask = mask and 0xffffffbf.toInt()
                }

                7 -> {
                    lowest = stringAdapter.fromJson(reader)
                    // Bit 7 belongs to the last property. Bits 8 and above are never cleared,
                    // which is why the all-keys-read value is 0xffffff00 and not zero.
                    mask = mask and 0xffffff7f.toInt()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // If only "label" and "average" were read, mask is 0xffffffdb. Bits 0, 1, 3, 4, 6 and 7
        // are still set, so description, iconImage, statsPlaceholderLabel, buttonLabel, highest
        // and lowest take their defaults.
        return if(mask == 0xffffff00.toInt()) {
            TelbeDexResponse(
                description = description,
                iconImage = iconImage,
                label = label,
                statsPlaceholderLabel = statsPlaceholderLabel,
                buttonLabel = buttonLabel,
                average = average,
                highest = highest,
                lowest = lowest,
            )
        } else {
            // The parameter list must be eight Strings, then a primitive int mask, then the marker
            // type, exactly as the constructor declares them; otherwise getDeclaredConstructor
            // throws NoSuchMethodException.
            val localConstructor = constructorRef ?: TelbeDexResponse::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
                .apply {
                    constructorRef = this
                }

            // Arguments are passed by position in the same order as the lookup, and the trailing
            // null fills the marker slot.
            localConstructor.newInstance(
                description,
                iconImage,
                label,
                statsPlaceholderLabel,
                buttonLabel,
                average,
                highest,
                lowest,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: TelbeDexResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.run {
            beginObject()
            name("description")
            // A null property is still passed to the adapter, which writes a JSON null; if the
            // writer's serializeNulls setting is off, the name is dropped as well.
            stringAdapter.toJson(
                this,
                value.description
            )
            name("image")
            stringAdapter.toJson(
                this,
                value.iconImage
            )
            name("label")
            stringAdapter.toJson(
                this,
                value.label
            )
            name("stats_placeholder_label")
            stringAdapter.toJson(
                this,
                value.statsPlaceholderLabel
            )
            name("button_label")
            stringAdapter.toJson(
                this,
                value.buttonLabel
            )
            name("average")
            stringAdapter.toJson(
                this,
                value.average
            )
            name("highest")
            stringAdapter.toJson(
                this,
                value.highest
            )

            name("lowest")
            stringAdapter.toJson(
                this,
                value.lowest
            )

            endObject()
        }
    }

    override fun toString(): String = buildString {
        append("GeneratedJsonAdapter(")
        append("TelbeDexResponse")
        append(')')

    }
}
