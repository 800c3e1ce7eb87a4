/*
 * Converts PreviewLinkData to and from a JSON object with five string keys. fromJson records each
 * key it reads in a bitmask. When all five were seen it calls the public constructor directly.
 * Otherwise it calls Kotlin's default-argument constructor, found by reflection once and cached,
 * so absent keys take their declared defaults. toJson writes all five keys back in order.
 */
package com.dallenia.community.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PreviewLinkDataJsonAdapter(moshi: Moshi) : JsonAdapter<PreviewLinkData>() {

    private val options: JsonReader.Options

    /**
     * A single nullable string adapter serves all five properties; the "title" argument only names
     * the property in Moshi's error messages.
     */
    private val stringAdapter: JsonAdapter<String?>

    @Volatile
    private var constructorRef: Constructor<PreviewLinkData>? = null

    init {
        val options = JsonReader.Options.of("title","description","thumbnail","url","id")

        stringAdapter = moshi.adapter(String::class.java, emptySet(), "title")
        this.options = options
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(${"PreviewLinkData"})"
    }

    override fun fromJson(reader: JsonReader):PreviewLinkData {
        var title: String?
        var description: String?
        var thumbnail: String?
        var url: String?
        var id: String?

        // Each bit marks a property that was not present in the JSON
        var mask0 = -1

        reader.beginObject()
        title = null
        description = null
        thumbnail = null
        url = null
        id = null
        while (reader.hasNext()) {
            // An unknown key gives -1 with its name not yet consumed, so skipName must run before
            // skipValue. A null value is accepted for any key, since every property is nullable.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 ->{
                    title =
                        stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 ->{
                    description =
                        stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 ->{
                    thumbnail =
                        stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 ->{
                    url =
                        stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 ->{
                    id =
                        stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
            }
        }
        reader.endObject()
        // Bits 0 to 4 stand for the five keys in options order. For JSON holding only "url", mask
        // is -1 & ~0x8 = 0xfffffff7, so the else branch passes that mask and title, description,
        // thumbnail and id take their defaults, which are null in PreviewLinkData.
        if (mask0 == 0xffffffe0.toInt()) {
            return PreviewLinkData(title,description, thumbnail, url,id)
        } else {
            // The trailing Int and marker parameter types select the default-argument constructor,
            // which is looked up once and then reused from constructorRef.
            val localConstructor: Constructor<PreviewLinkData> =
                this.constructorRef ?:
                PreviewLinkData::class.java.getDeclaredConstructor (String::class.java,String::class.java,String::class.java,
                    String::class.java,String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(title,description, thumbnail, url,id, mask0,
                null)
        }
    }

    override fun toJson(writer: JsonWriter, request: PreviewLinkData?) {
        if (request == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All keys are written regardless of value, so absent and null properties are handed to
        // the writer as nulls.
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer,
            request.title
        )
        writer.name("description")
        stringAdapter.toJson(writer,
            request.description
        )
        writer.name("thumbnail")
        stringAdapter.toJson(writer,
            request.thumbnail
        )
        writer.name("url")
        stringAdapter.toJson(writer, request.url)
        writer.name("id")
        stringAdapter.toJson(writer,
            request.id
        )
        writer.endObject()
    }
}
