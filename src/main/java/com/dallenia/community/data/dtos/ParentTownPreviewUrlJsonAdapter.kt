/*
 * Converts ParentTownPreviewUrl to and from JSON with Moshi, handling the keys "link_data" and
 * "type" through field adapters built once from the given Moshi instance. fromJson records which
 * keys it read in a bit mask. When a key is missing, it builds the object through a constructor
 * that it finds by reflection and that takes that mask, so the class defaults fill the gaps. That
 * constructor is cached in a volatile field and reused. toJson writes both keys and rejects a null
 * object.
 */
package com.dallenia.community.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ParentTownPreviewUrlJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ParentTownPreviewUrl>() {
    /**
     * The index order matches the when branches in fromJson: 0 is link_data and 1 is type.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("link_data", "type")

    private val nullablePreviewLinkDataAdapter: JsonAdapter<PreviewLinkData?> =
        moshi.adapter(PreviewLinkData::class.java, emptySet(), "previewLinkData")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "type")

    @Volatile
    private var constructorRef: Constructor<ParentTownPreviewUrl>? = null

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("ParentTownPreviewUrl").append(')')
    }

    override fun fromJson(reader: JsonReader): ParentTownPreviewUrl {
        var previewLinkData: PreviewLinkData? = null
        var type: String? = null
        // A set bit marks a field not yet read: bit 0 is previewLinkData and bit 1 is type.
        // Reading both keys gives -1 and ~1 and ~2 = -4.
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
                    previewLinkData = nullablePreviewLinkDataAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
            }
        }
        reader.endObject()
        // If only type is present, mask0 is -3, so bit 0 stays set and the object is built by the
        // reflective path below.
        return if (mask0 == -4) {
            ParentTownPreviewUrl(previewLinkData, type)
        } else {
            // Not every field was present: use the synthetic defaults constructor with the bit mask
            val localConstructor: Constructor<ParentTownPreviewUrl> =
                this.constructorRef ?: ParentTownPreviewUrl::class.java.getDeclaredConstructor(
                    PreviewLinkData::class.java,
                    String::class.java,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    // The constructor is cached so later reads skip the reflective lookup.
                    this.constructorRef = it
                }
            // mask0 tells the constructor which arguments to replace with defaults, and the
            // trailing null fills the marker parameter.
            localConstructor.newInstance(previewLinkData, type, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: ParentTownPreviewUrl?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("link_data")
        nullablePreviewLinkDataAdapter.toJson(writer, value.previewLinkData)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value.type)
        writer.endObject()
    }
}
