/*
 * Converts RecommendedArticle to and from JSON with Moshi, reading keys through a fixed Options
 * table and recording which properties appeared in a bitmask. fromJson clears one bit of mask0 for
 * each recognised key. If all eleven keys were seen, it calls the normal constructor. Otherwise it
 * passes the mask to the Kotlin defaults constructor, found once by reflection and cached in
 * constructorRef, so missing keys take the class defaults. toJson writes every property under the
 * same JSON names.
 */
package com.dallenia.community.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

public class RecommendedArticleJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RecommendedArticle>() {
    /**
     * The indices of these names are the selectName results handled in fromJson, so this order and
     * the when branches must stay aligned.
     */
    @JvmField
    public val options: JsonReader.Options = JsonReader.Options.of("id", "category",
            "image", "description", "thumbnail", "title", "web_url", "share_url", "excerpt",
            "read_time", "is_read")

    /**
     * One adapter serves all ten string properties.
     */
    @JvmField
    public val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "id")

    /**
     * Uses the boxed Integer type so that readTime can hold null.
     */
    @JvmField
    public val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "readTime")

    @Volatile
    @JvmField
    public var constructorRef: Constructor<RecommendedArticle>? = null

    public override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("RecommendedArticle").append(')')
    }

    public override fun fromJson(reader: JsonReader): RecommendedArticle {
        // All bits start set (-1); bit n is cleared when the key at option index n is read, and
        // any bit still set later means that argument takes its default.
        var mask0 = -1
        reader.beginObject()
        var id: String? = null
        var category: String? = null
        var image: String? = null
        var desc: String? = null
        var thumbnail: String? = null
        var title: String? = null
        var webUrl: String? = null
        var shareUrl: String? = null
        var excerpt: String? = null
        var readTime: Int? = null
        var isRead: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }

                1 -> {
                    category = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }

                2 -> {
                    image = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }

                3 -> {
                    desc = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }

                4 -> {
                    thumbnail = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }

                5 -> {
                    title = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }

                6 -> {
                    webUrl = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }

                7 -> {
                    shareUrl = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }

                8 -> {
                    excerpt = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }

                9 -> {
                    readTime = intAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200.inv()
                }

                10 -> {
                    isRead = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400.inv()
                }

                -1 -> {
                    // -1 means the name is not in options, so both the name and its value are
                    // skipped and unknown keys are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All eleven properties were present, so no defaults are needed
        if (mask0 == -2048) {
            return RecommendedArticle(id = id, category = category, image = image,
                desc = desc, thumbnail = thumbnail, title = title, webUrl = webUrl,
                shareUrl = shareUrl, excerpt = excerpt, readTime = readTime, isRead =
                isRead)
        }
        // Example: if only read_time is absent, bit 0x200 stays set and mask0 is -2048 + 512 =
        // -1536, so this path runs and readTime takes its default of 0.
        var localConstructor: Constructor<RecommendedArticle>? = this.constructorRef
        if (localConstructor == null) {
            // The parameter list is the eleven property types, then the int mask and the marker
            // type, matching the Kotlin defaults constructor.
            localConstructor =
                    RecommendedArticle::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            Integer::class.java, String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = localConstructor
        }
        // The mask selects which arguments are replaced by defaults; the trailing null fills the
        // marker slot.
        return localConstructor.newInstance(id, category, image, desc, thumbnail, title, webUrl,
                shareUrl, excerpt, readTime, isRead, mask0, null)
    }

    public override fun toJson(writer: JsonWriter, value_: RecommendedArticle?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written in a fixed order even when its value is null; the writer and
        // adapters decide how null values appear.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("category")
        stringAdapter.toJson(writer, value_.category)
        writer.name("image")
        stringAdapter.toJson(writer, value_.image)
        writer.name("description")
        stringAdapter.toJson(writer, value_.desc)
        writer.name("thumbnail")
        stringAdapter.toJson(writer, value_.thumbnail)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("web_url")
        stringAdapter.toJson(writer, value_.webUrl)
        writer.name("share_url")
        stringAdapter.toJson(writer, value_.shareUrl)
        writer.name("excerpt")
        stringAdapter.toJson(writer, value_.excerpt)
        writer.name("read_time")
        intAdapter.toJson(writer, value_.readTime)
        writer.name("is_read")
        stringAdapter.toJson(writer, value_.isRead)
        writer.endObject()
    }
}
