/*
 * Converts GalleryResponse to and from JSON with Moshi, one key at a time. fromJson reads each
 * known key with a cached delegate adapter and records in a bit mask which keys appeared. It then
 * builds the object through the plain constructor when all seven keys were seen. Otherwise it uses
 * the Kotlin defaults constructor, so absent keys keep their declared defaults. toJson writes the
 * properties in the same key order that options lists, and the defaults constructor is looked up
 * by reflection once and kept in constructorRef.
 */
package com.dallenia.viewpagergallery.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GalleryResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GalleryResponse>() {
    /**
     * The index of each name here is what selectName returns, so this list must stay in step with
     * the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("gallery", "week", "stage",
            "section_title", "total", "gallery_types", "selected_gallery_sub_type")

    /**
     * Delegate adapters are resolved once here and reused by every fromJson and toJson call.
     */
    private val nullableListOfGalleryAdapter: JsonAdapter<List<Gallery>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Gallery::class.java),
            emptySet(), "gallery")

    /**
     * Shared by week and total.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "week")

    /**
     * Shared by stage, section_title and selected_gallery_sub_type.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "stage")

    private val nullableListOfGallerySubTypeAdapter:
            JsonAdapter<List<GallerySubType>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            GallerySubType::class.java), emptySet(), "galleryTypes")

    @Volatile
    private var constructorRef: Constructor<GalleryResponse>? = null

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("GalleryResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): GalleryResponse {
        var gallery: List<Gallery>? = null
        var week: Int? = null
        var stage: String? = null
        var sectionTitle: String? = null
        var total: Int? = null
        var galleryTypes: List<GallerySubType>? = null
        var selectedGallerySubType: String? = null

        // Starts with all bits set, and reading key n clears bit n. A bit still set later means
        // "use the default". A repeated key overwrites the earlier value and clears the same bit
        // again.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    gallery = nullableListOfGalleryAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    week = nullableIntAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    stage = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    sectionTitle = nullableStringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    total = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    galleryTypes = nullableListOfGallerySubTypeAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    selectedGallerySubType = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 with bits 0x1 through 0x40 cleared is 0xffffff80, meaning every key appeared, so the
        // public constructor runs with no defaults.
        if (mask == 0xffffff80.toInt()) {
            return GalleryResponse(
                    gallery = gallery,
                    week = week,
                    stage = stage,
                    sectionTitle = sectionTitle,
                    total = total,
                    galleryTypes = galleryTypes,
                    selectedGallerySubType = selectedGallerySubType
            )
        } else {
            // The synthetic constructor takes the seven values, the mask and a marker. For each
            // set bit it ignores the passed value and applies the declared default. Example:
            // {"week":3} leaves mask 0xfffffffd, so week is 3 and sectionTitle becomes "", whereas
            // an explicit "section_title": null would stay null.
            val localConstructor: Constructor<GalleryResponse> = this.constructorRef ?: GalleryResponse::class.java.getDeclaredConstructor(List::class.java, Int::class.javaObjectType, String::class.java, String::class.java, Int::class.javaObjectType, List::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(gallery, week, stage, sectionTitle, total, galleryTypes, selectedGallerySubType, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: GalleryResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys are written in options order. How null property values appear in the output depends
        // on the writer's own settings.
        writer.beginObject()
        writer.name("gallery")
        nullableListOfGalleryAdapter.toJson(writer, value_.gallery)
        writer.name("week")
        nullableIntAdapter.toJson(writer, value_.week)
        writer.name("stage")
        nullableStringAdapter.toJson(writer, value_.stage)
        writer.name("section_title")
        nullableStringAdapter.toJson(writer, value_.sectionTitle)
        writer.name("total")
        nullableIntAdapter.toJson(writer, value_.total)
        writer.name("gallery_types")
        nullableListOfGallerySubTypeAdapter.toJson(writer, value_.galleryTypes)
        writer.name("selected_gallery_sub_type")
        nullableStringAdapter.toJson(writer, value_.selectedGallerySubType)
        writer.endObject()
    }
}
