/*
 * Converts between JSON objects and ExpertWorkLogo using the keys image_url, aspect_ratio and
 * target_url. fromJson clears one mask bit for each key it meets and skips unknown keys. It builds
 * the object directly when all three keys were present, and through a cached defaults-aware
 * constructor otherwise; toJson writes the three keys in a fixed order.
 */
package com.dallenia.profile.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ExpertWorkLogoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ExpertWorkLogo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("image_url",
            "aspect_ratio", "target_url")

    private val stringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "imageUrl")

    /**
     * Float::class.javaObjectType asks for the boxed java.lang.Float, so the property can hold
     * null.
     */
    private val floatAdapter: JsonAdapter<Float?> =
            moshi.adapter(Float::class.javaObjectType, emptySet(), "aspectRatio")

    @Volatile
    private var cachedConstructor: Constructor<ExpertWorkLogo>? = null

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("ExpertWorkLogo").append(')')
    }

    override fun fromJson(reader: JsonReader): ExpertWorkLogo {
        var imageUrl: String? = null
        var aspectRatio: Float? = null
        var targetUrl: String? = null
        // A cleared bit marks a property that was present in the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    imageUrl = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    // A present aspect_ratio clears bit 1 whatever value it carries, so an
                    // explicit null stays null instead of becoming the 0f default.
                    aspectRatio = floatAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    targetUrl = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 is -1 with the low three bits cleared, meaning every key appeared. Example:
        // JSON with only image_url leaves mask0 at 0xfffffffe, so the constructor below is used
        // and gives the declared defaults: 0f for aspectRatio and null for targetUrl.
        return if (mask0 == 0xfffffff8.toInt()) {
            ExpertWorkLogo(
                imageUrl = imageUrl,
                aspectRatio = aspectRatio,
                targetUrl = targetUrl
            )
        } else {
            // Missing properties take their defaults through the synthetic constructor
            val localConstructor: Constructor<ExpertWorkLogo> = this.cachedConstructor ?:
            ExpertWorkLogo::class.java.getDeclaredConstructor(String::class.java, Float::class.javaObjectType,
                    String::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.cachedConstructor = it }
            // The trailing null fills the DefaultConstructorMarker parameter, which only tells
            // this constructor's signature apart from the others.
            localConstructor.newInstance(imageUrl, aspectRatio, targetUrl, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: ExpertWorkLogo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("image_url")
        stringAdapter.toJson(writer, value_.imageUrl)
        writer.name("aspect_ratio")
        floatAdapter.toJson(writer, value_.aspectRatio)
        writer.name("target_url")
        stringAdapter.toJson(writer, value_.targetUrl)
        writer.endObject()
    }
}
