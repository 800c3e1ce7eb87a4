/*
 * Converts HeaderInfo to and from JSON through Moshi, using one String adapter for all four
 * fields. fromJson clears one mask bit for each field it reads and ignores unknown names. If all
 * four fields are present, it calls the constructor directly. Otherwise it calls the cached
 * defaults constructor, so absent fields keep their defaults. toJson writes every field under its
 * JSON name.
 */
package com.dallenia.dynamicform.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class HeaderInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HeaderInfo>() {
    /**
     * The index order matches the when branches: 0 image, 1 title, 2 sub_title, 3 page_title.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("image", "title", "sub_title",
        "page_title")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "image")

    @Volatile
    private var constructorRef: Constructor<HeaderInfo>? = null

    /**
     * The capacity of 32 is 21 for the prefix, 10 for the class name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("HeaderInfo").append(')')
    }

    public override fun fromJson(reader: JsonReader): HeaderInfo {
        var image: String? = null
        var title: String? = null
        var subTitle: String? = null
        var pageTitle: String? = null
        // Each bit still set marks a parameter that was not read and takes its default
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    image = stringAdapter.fromJson(reader)
                    mask = mask and (1.inv())
                }
                1 -> {
                    title = stringAdapter.fromJson(reader)
                    mask = mask and (1 shl 1).inv()
                }
                2 -> {
                    subTitle = stringAdapter.fromJson(reader)
                    mask = mask and (1 shl 2).inv()
                }
                3 -> {
                    pageTitle = stringAdapter.fromJson(reader)
                    mask = mask and (1 shl 3).inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -16 is -1 with bits 0 to 3 cleared, which means every field was read. For example, if
        // only title is read, the mask is -1 and ~2 = -3, which takes the reflective path.
        if (mask == -16) {
            return HeaderInfo(image, title, subTitle, pageTitle)
        } else {
            // The constructor is looked up once and kept in constructorRef. Its trailing Int
            // parameter receives the mask.
            val localConstructor: Constructor<HeaderInfo> = this.constructorRef ?:
                    HeaderInfo::class.java.getDeclaredConstructor(String::class.java,
                            String::class.java, String::class.java, String::class.java,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                                this.constructorRef = it }
            return localConstructor.newInstance(image, title, subTitle, pageTitle, mask, null)
        }
    }

    public override fun toJson(writer: JsonWriter, value_: HeaderInfo?) {
        // A null input throws here. Nullable values need the nullSafe wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("image")
        stringAdapter.toJson(writer, value_.image)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("sub_title")
        stringAdapter.toJson(writer, value_.subTitle)
        writer.name("page_title")
        stringAdapter.toJson(writer, value_.pageTitle)
        writer.endObject()
    }
}
