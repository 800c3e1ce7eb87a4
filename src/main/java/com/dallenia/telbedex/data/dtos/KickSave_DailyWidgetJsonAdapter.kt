/*
 * Converts KickSave.DailyWidget to and from a JSON object with icon, subTitle and title strings,
 * and one String adapter handles all three. fromJson stores each value it reads and clears a bit
 * in mask0. It then builds the object directly when all three appeared, or through a cached
 * reflective constructor that fills defaults for the rest. toJson rejects null and writes the
 * three members in a fixed order.
 */
package com.dallenia.telbedex.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class KickSave_DailyWidgetJsonAdapter(moshi: Moshi) :
    JsonAdapter<KickSave.DailyWidget>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("icon", "subTitle", "title")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "icon")

    @Volatile
    private var cachedConstructor: Constructor<KickSave.DailyWidget>? = null

    override fun fromJson(reader: JsonReader): KickSave.DailyWidget {
        var icon: String? = null
        var subTitle: String? = null
        var title: String? = null
        // Bits 0, 1 and 2 stand for icon, subTitle and title; a member found clears its bit, so
        // the bits left set mark the missing members.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    icon = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    subTitle = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    title = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 means the low three bits are all cleared; for example, JSON with only title
        // gives 0xfffffffb, leaving bits 0 and 1 set, so icon and subTitle come from their
        // defaults.
        if (mask0 == 0xfffffff8.toInt()) {
            // All parameters present, invoke constructor directly
            return KickSave.DailyWidget(
                icon = icon,
                subTitle = subTitle,
                title = title
            )
        }
        // Looked up once and then reused; the trailing int parameter receives mask0, and the
        // marker argument is passed as null.
        val localConstructor: Constructor<KickSave.DailyWidget> = this.cachedConstructor ?: KickSave.DailyWidget::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.cachedConstructor = it }
        return localConstructor.newInstance(
            icon,
            subTitle,
            title,
            mask0, null
        )
    }

    override fun toJson(writer: JsonWriter, value_: KickSave.DailyWidget?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("icon")
        stringAdapter.toJson(writer, value_.icon)
        writer.name("subTitle")
        stringAdapter.toJson(writer, value_.subTitle)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(KickSave.DailyWidget)"
}
