/*
 * Converts a JSON object with the keys "id", "title" and "image" to a MediaCollection and back.
 * fromJson reads each known key through a typed adapter and records in a bit mask which keys it
 * saw. It then calls the plain constructor if all three keys were present, and otherwise a
 * default-arguments constructor found by reflection and cached in constructorRef. toJson writes
 * the three keys in the order of options.
 */
package com.dallenia.trackerx.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MediaCollectionJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MediaCollection>() {
    /**
     * The index of each name is the value selectName returns, and the when branches in fromJson
     * depend on this order.
     */
    private val options = JsonReader.Options.of(
        "id",
        "title",
        "image"
    )

    private val nullableIntAdapter = moshi.adapter<Int?>(
        Int::class.javaObjectType,
        emptySet(),
        "id"
    )

    /**
     * The same adapter reads and writes both title and image; the label is only used in Moshi's
     * error messages.
     */
    private val stringAdapter = moshi.adapter<String?>(
        String::class.java,
        emptySet(),
        "title"
    )

    @Volatile
    private var constructorRef: Constructor<MediaCollection>? = null

    override fun fromJson(reader: JsonReader): MediaCollection {
        var id: Int? = null
        var title: String? = null
        var image: String? = null

        // Each cleared bit marks a property read from the JSON; set bits fall back to their defaults.
        var mask = -1

        reader.beginObject()

        while (reader.hasNext()) {
            // If a key repeats, the later value overwrites the earlier one and its bit is cleared
            // again.
            when (reader.selectName(options)) {
                0 -> {
                    id = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }

                1 -> {
                    title = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }

                2 -> {
                    image = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }

                -1 -> {
                    // selectName returns -1 without consuming the unknown name, so both the name
                    // and its value must be skipped to keep the reader in step.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // If only "id" and "title" were present, mask is 0xfffffffc and bit 2 is still set, so the
        // else branch runs and image takes its default.
        return if(mask == 0xfffffff8.toInt()) {
            MediaCollection(
                id = id,
                title = title,
                image = image
            )
        } else {
            // The lookup expects the three properties, then an int mask, then the marker type; the
            // trailing null passed in newInstance fills the marker slot.
            val localConstructor = constructorRef ?: MediaCollection::class.java.getDeclaredConstructor(
                Int::class.javaObjectType,
                String::class.java,
                String::class.java,
                Int::class.java,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
                .apply {
                    constructorRef = this
                }

            localConstructor.newInstance(
                id,
                title,
                image,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: MediaCollection?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.run {
            beginObject()
            name("id")
            nullableIntAdapter.toJson(
                this,
                value.id
            )
            name("title")
            stringAdapter.toJson(
                this,
                value.title
            )
            name("image")
            stringAdapter.toJson(
                this,
                value.image
            )

            endObject()
        }
    }

    override fun toString(): String = buildString {
        append("GeneratedJsonAdapter(")
        append("MediaCollection")
        append(')')

    }
}
