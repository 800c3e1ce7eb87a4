/*
 * Converts CuisineData to and from JSON with Moshi's streaming reader and writer, handing lists,
 * strings and the boolean to nested adapters obtained once from the Moshi instance at
 * construction. Reading walks the object key by key, matches names against a fixed options table,
 * and records in a bitmask which keys were seen. When every key was seen it calls the ordinary
 * constructor; otherwise it passes the mask to a defaults-applying constructor found by reflection
 * and cached in constructorRef. Writing emits all thirteen keys in a fixed order.
 */
package com.dallenia.recipe.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CuisineDataJsonAdapter(moshi: Moshi) : JsonAdapter<CuisineData>() {
    /**
     * Index order here is the contract for fromJson: selectName returns a position in this list,
     * so 0 is images and 12 is total_count, and the when branches and mask bits follow the same
     * numbering.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("images", "thumb_image", "label",
            "id", "is_bookmarked", "tags", "description", "share_message", "properties", "key",
            "type", "cover_image", "total_count")

    private val imagesAdapter: JsonAdapter<MutableList<String>?> = moshi.adapter(Types.newParameterizedType(MutableList::class.java, String::class.java), emptySet(), "images")

    /**
     * One nullable String adapter is shared by all nine string properties.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "thumbImage")

    /**
     * javaObjectType asks for the boxed Boolean, so a JSON null reads as null rather than failing
     * as a primitive would.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isBookmarked")

    private val tagsAdapter: JsonAdapter<MutableList<Tag>?> = moshi.adapter(Types.newParameterizedType(MutableList::class.java, Tag::class.java), emptySet(), "tags")

    private val propertiesAdapter: JsonAdapter<MutableList<Property>?> = moshi.adapter(Types.newParameterizedType(MutableList::class.java, Property::class.java), emptySet(), "properties")

    @Volatile
    private var constructorRef: Constructor<CuisineData>? = null

    /**
     * 33 is only the initial builder capacity.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(")
        append("CuisineData")
        append(')')
    }

    override fun fromJson(reader: JsonReader): CuisineData {
        var images: MutableList<String>? = null
        var thumbImage: String? = null
        var label: String? = null
        var id: String? = null
        var isBookmarked: Boolean? = null
        var tags: MutableList<Tag>? = null
        var description: String? = null
        var shareMessage: String? = null
        var properties: MutableList<Property>? = null
        var key: String? = null
        var type: String? = null
        var coverImage: String? = null
        var totalCount: String? = null
        // mask0 starts with all bits set; each key found clears bit 1 shl index, so a bit still
        // set at the end marks an absent property that should take its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // selectName returns -1 for keys not in options; the name and its whole value,
                    // nested or not, are skipped so unknown keys are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A key that appears twice is read twice and the later value wins; clearing an
                    // already clear bit changes nothing.
                    images = this.imagesAdapter.fromJson(reader)
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    // An explicit JSON null still clears the bit, so "thumb_image": null yields
                    // null, not the empty-string default.
                    thumbImage = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and (2.inv())
                }
                2 -> {
                    label = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and (4.inv())
                }
                3 -> {
                    id = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and (8.inv())
                }
                4 -> {
                    isBookmarked = this.booleanAdapter.fromJson(reader)
                    mask0 = mask0 and (16.inv())
                }
                5 -> {
                    tags = this.tagsAdapter.fromJson(reader)
                    mask0 = mask0 and (32.inv())
                }
                6 -> {
                    description = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and (64.inv())
                }
                7 -> {
                    shareMessage = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and (128.inv())
                }
                8 -> {
                    properties = this.propertiesAdapter.fromJson(reader)
                    mask0 = mask0 and (256.inv())
                }
                9 -> {
                    key = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and (512.inv())
                }
                10 -> {
                    type = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1024.inv())
                }
                11 -> {
                    coverImage = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and (2048.inv())
                }
                12 -> {
                    totalCount = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and (4096.inv())
                }
            }
        }
        reader.endObject()
        // All 13 fields were present, so no constructor defaults are needed.
        if (mask0 == -8192) {
            // -8192 is -1 with its low 13 bits cleared; values read as null are passed through
            // unchanged here.
            return CuisineData(
                images,
                thumbImage,
                label,
                id,
                isBookmarked,
                tags,
                description,
                shareMessage,
                properties,
                key,
                type,
                coverImage,
                totalCount
            )
        } else {
            // Parameter types mirror the 13 properties in declaration order, followed by the Int
            // mask and the marker type that Kotlin's defaults-applying constructor takes.
            val localConstructor = this.constructorRef ?: CuisineData::class.java.getDeclaredConstructor(MutableList::class.java,
                    String::class.java, String::class.java, String::class.java,
                    Boolean::class.javaObjectType, MutableList::class.java,
                    String::class.java, String::class.java, MutableList::class.java,
                    String::class.java, String::class.java, String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Example: JSON holding only id and label gives mask0 = -1 & ~4 & ~8 = -13, so those
            // two take the read values while the lists become null, the other strings "", and
            // isBookmarked false; the trailing null fills the marker parameter.
            return localConstructor.newInstance(images, thumbImage, label, id, isBookmarked,
                    tags, description, shareMessage, properties, key, type, coverImage, totalCount, mask0,
                    null)
        }
    }

    override fun toJson(writer: JsonWriter, value: CuisineData?) {
        // A null object is rejected here rather than written as JSON null.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // Every key is written even when its value is null; whether such a null appears or is
        // dropped with its name depends on the writer's serializeNulls setting.
        writer.name("images")
        this.imagesAdapter.toJson(writer, value.images)
        writer.name("thumb_image")
        this.stringAdapter.toJson(writer, value.thumbImage)
        writer.name("label")
        this.stringAdapter.toJson(writer, value.label)
        writer.name("id")
        this.stringAdapter.toJson(writer, value.id)
        writer.name("is_bookmarked")
        this.booleanAdapter.toJson(writer, value.isBookmarked)
        writer.name("tags")
        this.tagsAdapter.toJson(writer, value.tags)
        writer.name("description")
        this.stringAdapter.toJson(writer, value.description)
        writer.name("share_message")
        this.stringAdapter.toJson(writer, value.shareMessage)
        writer.name("properties")
        this.propertiesAdapter.toJson(writer, value.properties)
        writer.name("key")
        this.stringAdapter.toJson(writer, value.key)
        writer.name("type")
        this.stringAdapter.toJson(writer, value.type)
        writer.name("cover_image")
        this.stringAdapter.toJson(writer, value.coverImage)
        writer.name("total_count")
        this.stringAdapter.toJson(writer, value.totalCount)
        writer.endObject()
    }
}
