/*
 * Converts RecommendedArticle to and from JSON, mapping each JSON key to one constructor argument.
 * fromJson accepts the keys in any order, keeps each value in a local, and records in a bit mask
 * which of the eleven keys appeared; toJson writes all eleven keys in a fixed order. When every
 * key appeared, the constructor is called directly. Otherwise the Kotlin default-argument
 * constructor is found once by reflection, cached in constructorRef and given the mask, so absent
 * fields take their declared defaults.
 */
package com.dallenia.community.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class RecommendedArticleJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RecommendedArticle>() {
    /**
     * The positions in this list are the indices selectName returns and the bit numbers used in
     * the mask, so reordering it requires matching changes in fromJson's branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "category", "image",
            "description", "thumbnail", "title", "web_url", "share_url", "excerpt", "read_time",
            "is_read")

    /**
     * One nullable String adapter is shared by all ten String fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "id")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "readTime")

    /**
     * Volatile so that a constructor stored by one thread is seen by the others; two threads
     * reaching the slow path at once may each look it up and store an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<RecommendedArticle>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "RecommendedArticle" + ")"
    }

    override fun fromJson(reader: JsonReader): RecommendedArticle? {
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

        // Starts with every bit set, and each key found clears its bit. A key given twice keeps
        // its last value, and its bit stays cleared. An explicit JSON null counts as present and
        // clears the bit too.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
// Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and (1L shl 0).inv().toInt()
                }
                1 -> {
                    category = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and (1L shl 1).inv().toInt()
                }
                2 -> {
                    image = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and (1L shl 2).inv().toInt()
                }
                3 -> {
                    desc = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and (1L shl 3).inv().toInt()
                }
                4 -> {
                    thumbnail = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and (1L shl 4).inv().toInt()
                }
                5 -> {
                    title = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and (1L shl 5).inv().toInt()
                }
                6 -> {
                    webUrl = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and (1L shl 6).inv().toInt()
                }
                7 -> {
                    shareUrl = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and (1L shl 7).inv().toInt()
                }
                8 -> {
                    excerpt = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and (1L shl 8).inv().toInt()
                }
                9 -> {
                    readTime = this.nullableIntAdapter.fromJson(reader)
                    // Clears bit 9 (value 512). For example, {"id":"a","read_time":null} leaves
                    // readTime null, while omitting read_time leaves bit 9 set so the
                    // constructor's default of 0 applies.
                    mask = mask and (1L shl 9).inv().toInt()
                }
                10 -> {
                    isRead = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and (1L shl 10).inv().toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffff800 has exactly the low eleven bits clear, meaning all eleven keys were seen.
        return if (mask == 0xfffff800.toInt()) {
// All parameters set - invoke the constructor directly (faster)
            RecommendedArticle(
                id,
                category,
                image,
                desc,
                thumbnail,
                title,
                webUrl,
                shareUrl,
                excerpt,
                readTime,
                isRead
            )
        } else {
            // The synthetic constructor takes the eleven fields, then the Int mask and a marker; a
            // set bit in the mask tells it to ignore that argument and use the declared default
            // instead.
            val localConstructor: Constructor<RecommendedArticle> = this.constructorRef ?:
                    RecommendedArticle::class.java.getDeclaredConstructor(String::class.java,
                            String::class.java, String::class.java, String::class.java,
                            String::class.java, String::class.java, String::class.java,
                            String::class.java, String::class.java, Int::class.javaObjectType,
                            String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }
            // The marker argument is passed as null; only its parameter type singles out this
            // constructor.
            localConstructor.newInstance(
                id,
                category,
                image,
                desc,
                thumbnail,
                title,
                webUrl,
                shareUrl,
                excerpt,
                readTime,
                isRead,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: RecommendedArticle?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every key is written even when its value is null; whether null entries appear in the
        // output depends on the writer's serializeNulls setting.
        writer.name("id")
        this.nullableStringAdapter.toJson(writer, value.id)

        writer.name("category")
        this.nullableStringAdapter.toJson(writer, value.category)

        writer.name("image")
        this.nullableStringAdapter.toJson(writer, value.image)

        writer.name("description")
        this.nullableStringAdapter.toJson(writer, value.desc)

        writer.name("thumbnail")
        this.nullableStringAdapter.toJson(writer, value.thumbnail)

        writer.name("title")
        this.nullableStringAdapter.toJson(writer, value.title)

        writer.name("web_url")
        this.nullableStringAdapter.toJson(writer, value.webUrl)

        writer.name("share_url")
        this.nullableStringAdapter.toJson(writer, value.shareUrl)

        writer.name("excerpt")
        this.nullableStringAdapter.toJson(writer, value.excerpt)

        writer.name("read_time")
        this.nullableIntAdapter.toJson(writer, value.readTime)

        writer.name("is_read")
        this.nullableStringAdapter.toJson(writer, value.isRead)

        writer.endObject()
    }
}
