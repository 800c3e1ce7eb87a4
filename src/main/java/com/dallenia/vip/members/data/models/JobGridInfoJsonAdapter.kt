/*
 * Reads and writes JobGridInfo as a JSON object with the keys title, image and card_size. fromJson
 * collects each key into a nullable local, skips unknown keys and rejects explicit nulls. image
 * and card_size must be present, or a missing-property error is thrown; title may be absent and
 * then takes its empty default. A bitmask records whether title arrived and chooses between a
 * direct constructor call and a cached reflective one that applies the default.
 */
package com.dallenia.vip.members.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class JobGridInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<JobGridInfo>() {
    /**
     * selectName returns 0, 1 or 2 in this order, and the when branches below depend on it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "image",
        "card_size")

    /**
     * This one String adapter serves both the title and the image fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "gridTitle")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "gridCardSize")

    @Volatile
    private var constructorRef: Constructor<JobGridInfo>? = null

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("JobGridInfo").append(')')
    }

    override fun fromJson(reader: JsonReader): JobGridInfo {
        var gridTitle: String? = null
        var gridImage: String? = null
        var gridCardSize: Int? = null
        // Only bit 0 is used, and it tracks title, because image and card_size have no defaults.
        // If title is present, mask0 becomes 0xfffffffe; otherwise it stays -1.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    gridTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "gridTitle", "title", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                // image and card_size set no mask bit, so if either is missing the error comes
                // after the loop, not here.
                1 -> gridImage = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "gridImage", "image", reader)
                2 -> gridCardSize = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "gridCardSize", "card_size", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A set bit in mask0 means the property was absent and the default constructor value applies
        return if (mask0 == 0xfffffffe.toInt()) {
            // Title was present, so the plain constructor is enough; the missing-property checks
            // still guard the two required fields.
            JobGridInfo(
                gridTitle = gridTitle as String,
                gridImage = gridImage ?: throw Util.missingProperty("gridImage", "image", reader),
                gridCardSize = gridCardSize ?: throw Util.missingProperty("gridCardSize",
                    "card_size", reader)
            )
        } else {
            // Title was absent, so this uses the reflective constructor taking title, image, card
            // size, mask and marker. gridTitle is null here, and bit 0 of mask0 makes the
            // constructor use the empty string instead. The constructor is cached in
            // constructorRef for later calls.
            val localConstructor = constructorRef ?:
                    JobGridInfo::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                            constructorRef = it }
            localConstructor.newInstance(
                gridTitle,
                gridImage ?: throw Util.missingProperty("gridImage", "image", reader),
                gridCardSize ?: throw Util.missingProperty("gridCardSize", "card_size", reader),
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: JobGridInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All three keys are written in a fixed order, including an empty title, so output always
        // carries the required image and card_size.
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.gridTitle)
        writer.name("image")
        stringAdapter.toJson(writer, value.gridImage)
        writer.name("card_size")
        intAdapter.toJson(writer, value.gridCardSize)
        writer.endObject()
    }
}
