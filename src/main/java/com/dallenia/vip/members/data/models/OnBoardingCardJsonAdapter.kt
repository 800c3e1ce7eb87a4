/*
 * Converts OnBoardingCard objects to and from JSON with Moshi, using the keys icon, title,
 * sub_title, btn_text and cta_action. fromJson records the keys it finds in a bit mask. When all
 * five appear it calls the constructor directly; otherwise a cached reflective constructor gives
 * the missing keys their empty-string defaults. An explicit JSON null is kept as null, and toJson
 * writes all five keys in a fixed order.
 */
package com.dallenia.vip.members.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class OnBoardingCardJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OnBoardingCard>() {
    /**
     * Each key's index from selectName matches a when branch and a mask bit, from icon at index 0
     * and bit 1 to cta_action at index 4 and bit 16.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("icon",
        "title",
        "sub_title",
        "btn_text",
        "cta_action")

    /**
     * One nullable String adapter serves every field, since none of them rejects JSON null.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "icon")

    @Volatile
    private var constructorRef: Constructor<OnBoardingCard>? = null

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("OnBoardingCard").append(')')
    }

    override fun fromJson(reader: JsonReader): OnBoardingCard {
        var icon: String? = null
        var title: String? = null
        var subTitle: String? = null
        var btnText: String? = null
        var ctaAction: String? = null
        // For example, {"icon":"a"} clears only bit 1 and leaves the mask at -2, so title,
        // subTitle, btnText and ctaAction come out as empty strings, not null.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    icon = stringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    title = stringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    subTitle = stringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    btnText = stringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    ctaAction = stringAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                }
            }
        }
        reader.endObject()
        // -32 means all five low bits are cleared, so every value came from JSON and no defaults
        // are needed.
        if (mask == -32) {
            // All parameters with defaults are present.
            return OnBoardingCard(
                icon = icon,
                title = title,
                subTitle = subTitle,
                btnText = btnText,
                ctaAction = ctaAction
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = constructorRef ?:
                    OnBoardingCard::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, String::class.java, String::class.java,
                        String::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).apply { constructorRef = this }
            // Bits still set in the mask tell the constructor which parameters to replace with
            // their defaults.
            val instance = localConstructor.newInstance(
                icon,
                title,
                subTitle,
                btnText,
                ctaAction,
                mask,
                null
            )
            return instance
        }
    }

    override fun toJson(writer: JsonWriter, value: OnBoardingCard?) {
        if (value == null) {
            // A null card is refused; callers must wrap the adapter with nullSafe to write one.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("icon")
        stringAdapter.toJson(writer, value.icon)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("sub_title")
        stringAdapter.toJson(writer, value.subTitle)
        writer.name("btn_text")
        stringAdapter.toJson(writer, value.btnText)
        writer.name("cta_action")
        stringAdapter.toJson(writer, value.ctaAction)
        writer.endObject()
    }
}
