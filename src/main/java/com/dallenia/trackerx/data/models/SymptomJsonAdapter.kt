/*
 * Reads and writes Symptom as a JSON object with the keys id, key, label and icon_image. fromJson
 * records which keys it saw in a bitmask. When all four are present it calls the public
 * constructor directly; otherwise it calls, through reflection, the Kotlin constructor that fills
 * in parameter defaults, caching that lookup in constructorRef for later calls.
 */
package com.dallenia.trackerx.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SymptomJsonAdapter(moshi: Moshi) : JsonAdapter<Symptom>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "key", "label", "icon_image")

    private val intAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "key")

    /**
     * Volatile, so a constructor cached by one thread is visible to others; concurrent first calls
     * may each look it up, and the last stored one is reused.
     */
    @Volatile
    private var constructorRef: Constructor<Symptom>? = null

    override fun fromJson(reader: JsonReader): Symptom {
        return reader.run {
            beginObject()
            // Starts with every bit set; each key found clears its bit (id 1, key 2, label 4,
            // icon_image 8), so a bit still set marks a parameter that should take its default. A
            // key present with JSON null still clears its bit, so null is passed instead of the
            // default.
            var mask0 = -1
            var id: Int? = null
            var key: String? = null
            var label: String? = null
            var iconImage: String? = null
            while (hasNext()) {
                when (selectName(options)) {
                    -1 -> {
                        skipName()
                        skipValue()
                    }
                    0 -> {
                        id = intAdapter.fromJson(this)
                        mask0 = mask0 and 1.inv()
                    }
                    1 -> {
                        key = stringAdapter.fromJson(this)
                        mask0 = mask0 and 2.inv()
                    }
                    2 -> {
                        label = stringAdapter.fromJson(this)
                        mask0 = mask0 and 4.inv()
                    }
                    3 -> {
                        iconImage = stringAdapter.fromJson(this)
                        mask0 = mask0 and 8.inv()
                    }
                }
            }
            endObject()
            // 0xfffffff0 means all four low bits were cleared. Example: a payload with only id and
            // label leaves 0xfffffffa, with bits 2 and 8 still set, so key and iconImage take
            // their defaults through the reflective branch.
            if (mask0 == 0xfffffff0.toInt()) {
                Symptom(id, key, label, iconImage)
            } else {
                // Missing properties: use the synthetic defaults constructor so their defaults apply
                val constructor = constructorRef ?: Symptom::class.java.getDeclaredConstructor(
                    Int::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
                // The mask tells the constructor which arguments to replace with defaults; the
                // trailing null fills the marker parameter that sets this constructor's signature
                // apart.
                constructor.newInstance(id, key, label, iconImage, mask0, null)
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: Symptom?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.apply {
            beginObject()
            value.apply {
                name("id")
                intAdapter.toJson(writer, id)
                name("key")
                stringAdapter.toJson(writer, key)
                name("label")
                stringAdapter.toJson(writer, label)
                name("icon_image")
                stringAdapter.toJson(writer, iconImage)
            }
            endObject()
        }
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Symptom)"
    }
}
