/*
 * Reads and writes AllCollectionMediaResponse as a JSON object with the keys title, key, image and
 * collections. It shares one string adapter across the three text fields and uses a list adapter
 * for the collection entries. fromJson matches names by index in options, skips unknown keys, and
 * tracks in a bit mask whether collections appeared. That mask decides between the plain
 * constructor and the default-argument constructor, which is looked up by reflection once and
 * cached.
 */
package com.dallenia.media.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class AllCollectionMediaResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AllCollectionMediaResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("title", "key", "image", "collections")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")
    /**
     * Requests a list type of CollectionResponse, so nested entries are parsed by whatever adapter
     * Moshi supplies for that class.
     */
    private val collectionsAdapter: JsonAdapter<List<CollectionResponse>> = moshi.adapter(Types.newParameterizedType(MutableList::class.java, CollectionResponse::class.java), emptySet(), "collection")

    /**
     * Marked volatile so a constructor found on one thread is visible to others; a race between
     * threads only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<AllCollectionMediaResponse>? = null

    override fun fromJson(reader: JsonReader): AllCollectionMediaResponse {
        var title: String? = null
        var key: String? = null
        var image: String? = null
        var collection: List<CollectionResponse>? = null
        // Starting at -1 sets every bit, which marks every defaulted parameter as not yet read;
        // reading collections clears its bit.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = stringAdapter.fromJson(reader)
                1 -> key = stringAdapter.fromJson(reader)
                2 -> image = stringAdapter.fromJson(reader)
                3 -> {
                    collection = collectionsAdapter.fromJson(reader)
                    // This runs whenever the key is present, even with a null value, so an
                    // explicit null replaces the default.
                    mask = mask and (4294967287L.toInt())
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only "collections" has a default; without it the synthetic default constructor is used
        if (mask == 4294967287L.toInt()) {
            return AllCollectionMediaResponse(
                    title,
                    key,
                    image,
                    collection
            )
        } else {
            // Without collections, the mask passed to this constructor makes it apply the
            // property's default; for example {"title":"A"} ends here with the mask still -1.
            val localConstructor: Constructor<AllCollectionMediaResponse>? =
                    constructorRef
                            ?: AllCollectionMediaResponse::class.java.getDeclaredConstructor(
                                    String::class.java,
                                    String::class.java,
                                    String::class.java,
                                    MutableList::class.java,
                                    Integer.TYPE,
                                    Util.DEFAULT_CONSTRUCTOR_MARKER
                            )
            this.constructorRef = localConstructor
            // The trailing null fills the constructor's marker parameter.
            return localConstructor!!.newInstance(title, key, image, collection, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: AllCollectionMediaResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("key")
        stringAdapter.toJson(writer, value_.key)
        writer.name("image")
        stringAdapter.toJson(writer, value_.image)
        writer.name("collections")
        collectionsAdapter.toJson(writer, value_.collection)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(48)
                .append("GeneratedJsonAdapter(").append("AllCollectionMediaResponse").append(')')
                .toString()
    }
}
