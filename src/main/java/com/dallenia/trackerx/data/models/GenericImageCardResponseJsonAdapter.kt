package com.dallenia.trackerx.data.models

import be.f_2
import be.i_2
import be.o_2
import be.r_2

import ce.c_2

import java.lang.reflect.Constructor

class GenericImageCardResponseJsonAdapter(
    moshi: r_2
) : f_2<GenericImageCardResponse>() {
    /**
     * Each name's position here is the branch index returned into fromJson and also the bit
     * cleared in mask (label is bit 0, button_background_color is bit 8). Reordering this list
     * means moving both.
     */
    @JvmField
    val options: i_2.a_2 = i_2.a_2.a("label", "description",
        "button_label", "image", "card_background_color", "title_color", "description_color",
        "button_text_color", "button_background_color")

    /**
     * All nine fields are String?, so one adapter serves every key.
     */
    @JvmField
    val stringAdapter: f_2<String?> = moshi.f(String::class.java, emptySet(),
        "label")

    @Volatile
    @JvmField
    var constructorRef: Constructor<GenericImageCardResponse>? = null

    /**
     * Capacity 46 is the exact length: "GeneratedJsonAdapter(" is 21, the class name is 24, and
     * ")" is 1.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("GenericImageCardResponse").append(')')
    }

    override fun fromJson(reader: i_2): GenericImageCardResponse {
        var label: String? = null
        var description: String? = null
        var buttonLabel: String? = null
        var image: String? = null
        var cardBackgroundColor: String? = null
        var titleColor: String? = null
        var descriptionColor: String? = null
        var buttonTextColor: String? = null
        var buttonBackgroundColor: String? = null

        // Starts with every bit set; each key read clears its own bit. If only label and image
        // arrive, bits 0 and 3 clear, giving 0xfffffff6. The bits still set tell the synthetic
        // constructor which parameters take their Kotlin defaults.
        var mask = 0xffffffff.toInt()
        reader.c()
        while (reader.i()) {
            when (reader.c0(options)) {
                0 -> {
                    label = stringAdapter.fromJson(reader)
                    // A repeated key overwrites the earlier value; the bit is already clear, so
                    // the mask is unchanged. An explicit JSON null also clears the bit, so the
                    // null is kept instead of the default.
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    description = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    buttonLabel = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    image = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    cardBackgroundColor = stringAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    titleColor = stringAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    descriptionColor = stringAdapter.fromJson(reader)
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    buttonTextColor = stringAdapter.fromJson(reader)
                    mask = mask and 0xffffff7f.toInt()
                }
                8 -> {
                    buttonBackgroundColor = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffeff.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.j0()
                    reader.n0()
                }
            }
        }
        reader.f()
        // 0xfffffe00 has exactly the low nine bits clear, which happens only when all nine keys
        // were read.
        if (mask == 0xfffffe00.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return GenericImageCardResponse(
                label,
                description,
                buttonLabel,
                image,
                cardBackgroundColor,
                titleColor,
                descriptionColor,
                buttonTextColor,
                buttonBackgroundColor
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<GenericImageCardResponse> =
                this.constructorRef ?:
                (GenericImageCardResponse::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, String::class.java, String::class.java,
                        String::class.java, String::class.java, String::class.java, String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType, c_2.c).also {
                    // Cached so the reflective lookup runs once per adapter rather than on every
                    // object missing a key.
                    constructorRef = it
                })
            // The argument order must match the getDeclaredConstructor signature: nine strings,
            // then the mask, then the trailing marker slot.
            return localConstructor.newInstance(
                label,
                description,
                buttonLabel,
                image,
                cardBackgroundColor,
                titleColor,
                descriptionColor,
                buttonTextColor,
                buttonBackgroundColor,
                mask,
                null
            )
        }
    }

    /**
     * A null value throws. Otherwise all nine keys are always written, in the order of options.
     */
    override fun toJson(writer: o_2, value: GenericImageCardResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.c()
        writer.q("label")
        stringAdapter.toJson(writer, value.label)
        writer.q("description")
        stringAdapter.toJson(writer, value.description)
        writer.q("button_label")
        stringAdapter.toJson(writer, value.buttonLabel)
        writer.q("image")
        stringAdapter.toJson(writer, value.image)
        writer.q("card_background_color")
        stringAdapter.toJson(writer, value.cardBackgroundColor)
        writer.q("title_color")
        stringAdapter.toJson(writer, value.titleColor)
        writer.q("description_color")
        stringAdapter.toJson(writer, value.descriptionColor)
        writer.q("button_text_color")
        stringAdapter.toJson(writer, value.buttonTextColor)
        writer.q("button_background_color")
        stringAdapter.toJson(writer, value.buttonBackgroundColor)
        writer.h()
    }
}
