/*
 * Reads and writes Author JSON, maps display_name and nice_name to their camel-case properties,
 * and nests a Thumbnail through its own adapter. fromJson marks each key it meets by clearing a
 * bit in a mask. It then calls Author's default-argument constructor, which substitutes the
 * declared default for each property whose bit is still set. That constructor is found by
 * reflection once and reused.
 */
package com.dallenia.articles.data.business_entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AuthorJsonAdapter(moshi: Moshi) : JsonAdapter<Author>() {
    /**
     * The position in this list is both the selectName index and the mask bit: id is bit 0 and
     * thumbnail is bit 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
        "display_name",
        "nice_name",
        "image",
        "thumbnail")

    /**
     * One String adapter serves id, display_name, nice_name and image. "id" only names it in error
     * messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")

    private val thumbnailAdapter: JsonAdapter<Thumbnail?> = moshi.adapter(Thumbnail::class.java, emptySet(),
        "thumbnail")

    @Volatile
    private var constructorRef: Constructor<Author>? = null

    override fun fromJson(reader: JsonReader): Author {
        var id: String? = null
        var displayName: String? = null
        var niceName: String? = null
        var image: String? = null
        var thumbnail: Thumbnail? = null
        // All bits are set, so every property uses its default until its key is seen.
        var intermediateMask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    intermediateMask = intermediateMask and 0xfffffffeL.toInt()
                }
                1 -> {
                    displayName = stringAdapter.fromJson(reader)
                    intermediateMask = intermediateMask and 0xfffffffdL.toInt()
                }
                2 -> {
                    niceName = stringAdapter.fromJson(reader)
                    intermediateMask = intermediateMask and 0xfffffffbL.toInt()
                }
                3 -> {
                    image = stringAdapter.fromJson(reader)
                    intermediateMask = intermediateMask and 0xfffffff7L.toInt()
                }
                4 -> {
                    thumbnail = thumbnailAdapter.fromJson(reader)
                    // 0xffffffef clears bit 4, the last of the five property bits.
                    intermediateMask = intermediateMask and 0xffffffefL.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The parameter types must match the synthetic constructor exactly: five properties, one
        // int mask, then the marker class. A mismatch makes getDeclaredConstructor throw
        // NoSuchMethodException.
        val localConstructor = constructorRef ?:
        Author::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java,
            String::class.java, Thumbnail::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            constructorRef = it
        }
        // Example: {"id":"7","image":null} clears bits 0 and 3, giving the mask 0xfffffff6.
        // displayName, niceName and thumbnail keep their defaults, while image is set to the
        // explicit null.
        return localConstructor.newInstance(
            id,
            displayName,
            niceName,
            image,
            thumbnail,
            intermediateMask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: Author?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // All five keys are always written, in the same order as the options list.
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("display_name")
        stringAdapter.toJson(writer, value.displayName)
        writer.name("nice_name")
        stringAdapter.toJson(writer, value.niceName)
        writer.name("image")
        stringAdapter.toJson(writer, value.image)
        writer.name("thumbnail")
        thumbnailAdapter.toJson(writer, value.thumbnail)
        writer.endObject()
    }

    /**
     * 28 = 21 + 6 + 1, the exact length of the built text.
     */
    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Author").append(')')
    }
}
