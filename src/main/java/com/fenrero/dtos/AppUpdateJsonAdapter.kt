/*
 * Converts AppUpdate to and from JSON, mapping the snake_case keys to the Kotlin properties.
 * fromJson reads the object once, putting each known value into a local and clearing that
 * property's bit in a mask. When all seven keys appeared it calls the primary constructor
 * directly; otherwise it calls the defaults constructor through reflection, and the absent
 * properties take their declared defaults. That constructor is looked up once and cached in
 * constructorRef.
 */
package com.fenrero.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class AppUpdateJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AppUpdate>() {
    /**
     * selectName returns a key's position in this list, so this order fixes the case numbers in
     * fromJson: title is 0 and image is 6.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "message",
            "trigger_time", "is_mandatory", "negative_btn", "positive_btn", "image")

    private val stringAdapter: JsonAdapter<String?> =
            moshi.adapter<String?>(String::class.java, emptySet(), "title")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java, emptySet(),
            "triggerTime")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
            emptySet(), "isMandatory")

    @Volatile
    private var constructorRef: Constructor<AppUpdate>? = null

    override fun fromJson(reader: JsonReader): AppUpdate {
        var title: String? = null
        var message: String? = null
        // triggerTime and isMandatory start non-null. The direct path is taken only when both keys
        // were read, so the !! there cannot fail.
        var triggerTime: Long? = 0L
        var isMandatory: Boolean? = false
        var negativeBtn: String? = null
        var positiveBtn: String? = null
        var image: String? = null
        // Each property read clears its bit; bits still set select constructor defaults.
        var mask: Int = -1
        reader.beginObject()
        while(reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys and their values, of any shape, are skipped rather than
                    // rejected.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    title = stringAdapter.fromJson(reader)
                    // Clears bit 0 for title, and each later case clears the next bit, up to bit 6
                    // for image. If a key repeats, its local is overwritten and the same bit is
                    // cleared again.
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    message = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    // An explicit JSON null for a primitive field throws; only an absent key falls
                    // back to the default.
                    triggerTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("triggerTime",
                            "trigger_time", reader)

                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    isMandatory = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isMandatory",
                            "is_mandatory", reader)

                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    negativeBtn = stringAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    positiveBtn = stringAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    image = stringAdapter.fromJson(reader)
                    mask = mask and 0xffffffbf.toInt()
                }
            }
        }
        reader.endObject()
        // The low seven bits are all zero only when every key was read, which leaves 0xffffff80.
        // For example, JSON holding only title and message gives 0xfffffffc, so the reflective
        // path runs.
        if (mask == 0xffffff80.toInt()) {
            return AppUpdate(
                title = title,
                message = message,
                triggerTime = triggerTime!!,
                isMandatory = isMandatory!!,
                negativeBtn = negativeBtn,
                positiveBtn = positiveBtn,
                image = image
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            var constructor: Constructor<AppUpdate>? = this.constructorRef
            if (constructor == null) {
                // This is Kotlin's defaults constructor: the seven fields, then an int mask whose
                // set bits pick defaults, then a marker parameter.
                constructor = AppUpdate::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, Long::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType, String::class.java, String::class.java,
                        String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)

                this.constructorRef = constructor
            }

            // The trailing null fills the marker slot; placeholder values in masked positions are
            // replaced by the defaults.
            return constructor!!.newInstance(title, message, triggerTime, isMandatory, negativeBtn,
                    positiveBtn, image, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: AppUpdate?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("title")
            this.stringAdapter.toJson(writer, value.title)
            writer.name("message")
            this.stringAdapter.toJson(writer, value.message)
            writer.name("trigger_time")
            this.longAdapter.toJson(writer, value.triggerTime)
            writer.name("is_mandatory")
            this.booleanAdapter.toJson(writer, value.isMandatory)
            writer.name("negative_btn")
            this.stringAdapter.toJson(writer, value.negativeBtn)
            writer.name("positive_btn")
            this.stringAdapter.toJson(writer, value.positiveBtn)
            writer.name("image")
            this.stringAdapter.toJson(writer, value.image)
            writer.endObject()
        }
    }

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("AppUpdate").append(')')
    }
}
