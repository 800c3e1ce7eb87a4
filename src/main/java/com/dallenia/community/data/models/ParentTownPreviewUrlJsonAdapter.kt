/*
 * Converts ParentTownPreviewUrl to and from JSON with keys link_data and type. The nested object
 * goes through a PreviewLinkData adapter and the type through a nullable String adapter, both from
 * Moshi. fromJson records in a bit mask which of the two keys appeared. Unless both did, it builds
 * the object through a cached reflective constructor that accepts that mask.
 */
package com.dallenia.community.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class ParentTownPreviewUrlJsonAdapter(moshi: Moshi) : JsonAdapter<ParentTownPreviewUrl>() {
    /**
     * Index 0 is link_data and index 1 is type; these match the when branches and mask bits 0 and
     * 1 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("link_data", "type")
    private val nullablePreviewLinkDataAdapter: JsonAdapter<PreviewLinkData?> = moshi.adapter(
        PreviewLinkData::class.java, emptySet(), "previewLinkData"
    )
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "type")

    @Volatile
    private var constructorRef: Constructor<ParentTownPreviewUrl>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ParentTownPreviewUrl)"

    override fun fromJson(reader: JsonReader): ParentTownPreviewUrl {
        try {
            var previewLinkData: PreviewLinkData? = null
            var type: String? = null
            // Bit 0 cleared means link_data was seen, and bit 1 cleared means type was. Both
            // properties are nullable, so an explicit JSON null still counts as present.
            var mask: Int = -1
            reader.beginObject()
            loop@ while (reader.hasNext()) {
                when (reader.selectName(options)) {
                    0 -> {
                        previewLinkData = nullablePreviewLinkDataAdapter.fromJson(reader)
                        mask = mask and 0xfffffffe.toInt()
                    }
                    1 -> {
                        type = nullableStringAdapter.fromJson(reader)
                        mask = mask and 0xfffffffd.toInt()
                    }
                    -1 -> {
                        // Unknown name, skip it.
                        reader.skipName()
                        reader.skipValue()
                    }
                }
            }
            reader.endObject()
            // 0xfffffffc is -1 with bits 0 and 1 cleared. Example: {"type":"x"} leaves mask
            // 0xfffffffe, so the constructor below is used and previewLinkData gets its default of
            // null.
            if (mask == 0xfffffffc.toInt()) {
                // All parameters have been set. Call the constructor directly.
                return ParentTownPreviewUrl(
                    previewLinkData = previewLinkData,
                    type = type
                )
            }
            // Looked up on first need and then reused. Concurrent first calls may each perform the
            // lookup, storing the same constructor.
            var localConstructor: Constructor<ParentTownPreviewUrl>? = constructorRef
            if (localConstructor == null) {
                localConstructor = ParentTownPreviewUrl::class.java.getDeclaredConstructor(
                    PreviewLinkData::class.java, String::class.java, Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                this.constructorRef = localConstructor
            }
            // The trailing null fills the marker parameter that the lookup above included.
            return localConstructor.newInstance(previewLinkData, type, mask, null)
        } catch (thrown: Throwable) {
            throw thrown
        }
    }

    /**
     * Writes both keys in the order fromJson lists them. A null object throws instead of producing
     * JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: ParentTownPreviewUrl?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("link_data")
        nullablePreviewLinkDataAdapter.toJson(writer, value_.previewLinkData)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }
}
