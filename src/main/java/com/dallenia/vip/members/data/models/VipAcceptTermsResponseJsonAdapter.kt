/*
 * Reads and writes VipAcceptTermsResponse as JSON for Moshi, tracking with a one-bit mask whether
 * the nextScreen key appeared. It builds the object directly when the key was present; otherwise
 * it uses the cached synthetic default-argument constructor, which supplies the declared default.
 * toJson always writes the nextScreen key.
 */
package com.dallenia.vip.members.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION")
class VipAcceptTermsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<VipAcceptTermsResponse>() {
    @JvmField
    val options: JsonReader.Options = JsonReader.Options.of("nextScreen")

    @JvmField
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "nextScreen")

    override fun toString(): String {
        return "GeneratedJsonAdapter(${"VipAcceptTermsResponse"})"
    }

    @Volatile
    @JvmField
    var constructorRef: Constructor<VipAcceptTermsResponse>? = null

    @Suppress("HasPlatformType")
    override fun fromJson(reader: JsonReader): VipAcceptTermsResponse {
        reader.beginObject()

        var nextScreen: String? = null

        // Bit 0x1 stands for nextScreen; it stays set only when the key is absent.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // A JSON null is stored as null rather than throwing, because the property is
                    // nullable; it still counts as present.
                    nextScreen = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // -2 is -1 with bit 0x1 cleared, so the key was present, even with a null value. A missing
        // key leaves -1 and goes to the default constructor, which produces "".
        return if (mask0 == -2) {
            VipAcceptTermsResponse(
                nextScreen = nextScreen
            )
        } else {
            val constructorRef = this.constructorRef ?: VipAcceptTermsResponse::class.java
                .getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            // The mask passed here still has bit 0x1 set, so the null nextScreen argument is
            // replaced by its default.
            constructorRef.newInstance(nextScreen, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: VipAcceptTermsResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("nextScreen")
        this.stringAdapter.toJson(writer, value.nextScreen)

        writer.endObject()
    }
}
