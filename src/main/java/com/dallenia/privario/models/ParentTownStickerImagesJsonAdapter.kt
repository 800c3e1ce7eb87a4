/*
 * Converts ParentTownStickerImages to and from a JSON object with eight keys. fromJson walks the
 * object and records the keys it sees in a bitmask. When every key was present it calls the
 * primary constructor directly. Otherwise it calls Kotlin's synthetic defaults constructor, so the
 * data class defaults fill the gaps. That constructor is looked up reflectively once and cached in
 * a volatile field.
 */
package com.dallenia.privario.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor
import java.util.Objects

/**
 * ``` class ParentTownStickerImagesJsonAdapter : com.squareup.moshi.JsonAdapter<com.dallenia.privario.models.ParentTownStickerImages>
 *```
 * @property options JsonReader.Options
 * @property stringAdapter JsonAdapter<String>
 * @property intAdapter JsonAdapter<Int>
 * @property constructorRef Constructor<ParentTownStickerImages>?
 */
class ParentTownStickerImagesJsonAdapter(moshi: Moshi) : JsonAdapter<ParentTownStickerImages>() {
    /**
     * Key order sets the index that selectName returns, so it must match when branches 0 to 7 in
     * fromJson and the bit each branch clears.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "url",
            "tag",
            "tag_background_color",
            "tag_text_color",
            "preview_url",
            "premium",
            "id",
            "category_id",
        )
    /**
     * This adapter is shared by all five string fields, and the third argument only names the
     * field in error messages.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "pbStickerImageUrl"
        )
    /**
     * Serves premium, id and category_id, and fromJson rejects a JSON null for any of them.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType, emptySet(),
        "premium"
    )


    /**
     * Volatile so a lookup made on one thread is seen by others; a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ParentTownStickerImages>? = null


    override fun fromJson(reader: JsonReader): ParentTownStickerImages {
        var pbStickerImageUrl: String? = null
        var tag: String? = null
        var tagBackgroundColor: String? = null
        var tagTextColor: String? = null
        var previewUrl: String? = null
        var premium = 0
        var id = 0
        var category_id = 0
        // Each cleared bit marks a field read from JSON; set bits fall back to the constructor defaults
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    pbStickerImageUrl = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }

                1 -> {
                    tag = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }

                2 -> {
                    tagBackgroundColor = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }

                3 -> {
                    tagTextColor = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }

                4 -> {
                    previewUrl = stringAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }

                // A JSON null here throws a JsonDataException naming the property and path,
                // instead of leaving the default 0.
                5 -> {
                    premium = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "premium", "premium", reader
                        )
                    mask = mask and 0xffffffdf.toInt()
                }

                6 -> {
                    id = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                    mask = mask and 0xffffffbf.toInt()
                }

                7 -> {
                    category_id = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "category_id", "category_id", reader
                        )
                    mask = mask and 0xffffff7f.toInt()
                }
                -1 -> {
                    // Unknown keys are dropped, name and then value, so extra fields do not break
                    // parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If all eight keys were seen, clearing the low byte of -1 leaves exactly 0xffffff00, so
        // the plain constructor is enough.
        if (mask == 0xffffff00.toInt()) {
            return ParentTownStickerImages(
                pbStickerImageUrl,
                tag,
                tagBackgroundColor,
                tagTextColor,
                previewUrl,
                premium,
                id,
                category_id
            )
        }
        // The synthetic constructor takes the eight values, an int whose set bits select the
        // default for that parameter, and a marker. For example, if only url and id were read, the
        // mask is 0xffffffbe and the other six parameters take their defaults.
        val localConstructor = constructorRef ?: ParentTownStickerImages::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also {
            constructorRef = it
        }
        return localConstructor.newInstance(
            pbStickerImageUrl,
            tag,
            tagBackgroundColor,
            tagTextColor,
            previewUrl,
            premium,
            id,
            category_id,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: ParentTownStickerImages?) {
        // A null value throws a NullPointerException, so callers that need null support wrap the
        // adapter with nullSafe().
        val nonNullValue: ParentTownStickerImages = Objects.requireNonNull<ParentTownStickerImages>(
            value, "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        // All eight keys are always written, so fromJson reading this output takes the
        // plain-constructor path.
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, nonNullValue.pbStickerImageUrl)
        writer.name("tag")
        stringAdapter.toJson(writer, nonNullValue.tag)
        writer.name("tag_background_color")
        stringAdapter.toJson(writer, nonNullValue.tagBackgroundColor)
        writer.name("tag_text_color")
        stringAdapter.toJson(writer, nonNullValue.tagTextColor)
        writer.name("preview_url")
        stringAdapter.toJson(writer, nonNullValue.previewUrl)
        writer.name("premium")
        intAdapter.toJson(writer, nonNullValue.premium)
        writer.name("id")
        intAdapter.toJson(writer, nonNullValue.id)
        writer.name("category_id")
        intAdapter.toJson(writer, nonNullValue.category_id)
        writer.endObject()
    }

    override fun toString(): String {
        // Returns a fixed label; 45 is only the builder's starting capacity.
        val __moshi = "GeneratedJsonAdapter(ParentTownStickerImages)"
        val __expected = 45
        return StringBuilder(__expected).apply {
            append(__moshi)
        }.toString()
    }
}
