/*
 * Converts Thumbnail to and from a JSON object whose only key is square_thumb, skipping any other
 * key along with its value. fromJson clears bit 0 of mask0 when the key appears and then uses the
 * primary constructor. Otherwise it uses a defaults constructor found by reflection and cached in
 * constructorRef.
 */
package com.dallenia.articles.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ThumbnailJsonAdapter(moshi: Moshi) : JsonAdapter<Thumbnail>() {
    private val options: JsonReader.Options = JsonReader.Options.of("square_thumb")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "squareThumb")

    @Volatile
    private var constructorRef: Constructor<Thumbnail>? = null

    override fun fromJson(reader: JsonReader): Thumbnail {
        var result0: String? = null
        reader.beginObject()
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    result0 = this.stringAdapter.fromJson(reader)
                    // -2 is -1 with bit 0 cleared, which marks squareThumb as supplied.
                    mask0 = mask0 and -2
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Fall back to the synthetic defaults constructor when square_thumb was missing
        return if (mask0 == -2) {
            Thumbnail(result0)
        } else {
            // If two threads race here, the lookup only repeats, because each stores an equivalent
            // constructor.
            val localConstructor: Constructor<Thumbnail> = this.constructorRef ?:
            Thumbnail::class.java.getDeclaredConstructor(String::class.java, Int::class.java,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also {
                        this.constructorRef = it}
            // mask0 is -1 here, so the constructor uses squareThumb's default of null.
            localConstructor.newInstance(result0, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: Thumbnail?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("square_thumb")
        stringAdapter.toJson(writer, value.squareThumb)
        writer.endObject()
    }

    override fun toString(): String {
        // 31 is the exact length of GeneratedJsonAdapter(Thumbnail).
        return StringBuilder(31).append("GeneratedJsonAdapter(").append("Thumbnail").append(')').toString()
    }
}
