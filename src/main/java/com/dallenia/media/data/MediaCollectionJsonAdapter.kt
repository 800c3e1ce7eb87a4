/*
 * Maps a MediaCollection to and from a JSON object with seven keys. fromJson reads each known key
 * with a shared nullable string adapter or with a MediaModel list adapter, skips unknown keys, and
 * clears one mask bit per property seen. If every property appeared it uses the primary
 * constructor. Otherwise the Kotlin default-argument constructor, found by reflection and cached
 * in constructorRef, receives the mask so that missing properties keep their defaults. toJson
 * writes all seven keys back in the same order.
 */
package com.dallenia.media.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi adapter for [MediaCollection].
 */
class MediaCollectionJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MediaCollection>() {
    /**
     * The order of these names fixes the index that selectName returns and the mask bit of each
     * property: index n clears bit n.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "title",
        "color_code",
        "sub_title",
        "image",
        "media_type",
        "id",
        "media",
    )
    /**
     * One adapter serves all six string properties, since they share the type String?.
     */
    private val stringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "title")
    private val mediaListAdapter = moshi.adapter<MutableList<MediaModel>?>(
        Types.newParameterizedType(MutableList::class.java, MediaModel::class.java),
        emptySet(),
        "mediaList",
    )

    @Volatile
    private var constructorRef: Constructor<MediaCollection>? = null

    override fun fromJson(reader: JsonReader): MediaCollection {
        var title: String? = null
        var colorCode: String? = null
        var subTitle: String? = null
        var image: String? = null
        var mediaType: String? = null
        var id: String? = null
        var mediaList: MutableList<MediaModel>? = null
        // A cleared bit marks a property read from JSON; the others take their defaults.
        var mask = 0xffffffff.toInt()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    title = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    colorCode = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    subTitle = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    image = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    mediaType = stringAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    id = stringAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    mediaList = mediaListAdapter.fromJson(reader)
                    mask = mask and 0xffffffbf.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing all seven bits, 0 through 6, gives 0xffffff80. Example: JSON holding only title
        // and id clears bits 0 and 5, giving 0xffffffde, so the reflective constructor runs and
        // the five other properties fall back to their null defaults.
        return if (mask == 0xffffff80.toInt()) {
            MediaCollection(
                title = title,
                colorCode = colorCode,
                subTitle = subTitle,
                image = image,
                mediaType = mediaType,
                id = id,
                mediaList = mediaList,
            )
        } else {
            val localConstructor = constructorRef ?: MediaCollection::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java,
                MutableList::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorRef = it }
            // Arguments follow the declared parameter types: the seven properties, then the mask
            // as the Int, then null for the marker parameter.
            localConstructor.newInstance(
                title,
                colorCode,
                subTitle,
                image,
                mediaType,
                id,
                mediaList,
                mask,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: MediaCollection?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("color_code")
        stringAdapter.toJson(writer, value_.colorCode)
        writer.name("sub_title")
        stringAdapter.toJson(writer, value_.subTitle)
        writer.name("image")
        stringAdapter.toJson(writer, value_.image)
        writer.name("media_type")
        stringAdapter.toJson(writer, value_.mediaType)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("media")
        mediaListAdapter.toJson(writer, value_.mediaList)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(MediaCollection)"
    }
}
