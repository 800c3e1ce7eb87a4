/*
 * Reads and writes CollectionMediaResponse as a JSON object with keys id, media, image,
 * media_type, share_url and title. fromJson gathers each key into a local variable, requires id,
 * and tracks in a bitmask whether "media", the one parameter with a default, was present. A
 * present "media" leads to a direct constructor call. An absent one leads to a reflective call of
 * the synthetic defaults constructor, which is resolved once and cached. toJson writes all six
 * keys in a fixed order, using one String adapter shared by the four nullable text fields.
 */
package com.dallenia.media.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CollectionMediaResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CollectionMediaResponse>() {
    /**
     * The index of each name here is the value selectName returns, so the when branches below
     * depend on this exact order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "media", "image", "media_type",
            "share_url", "title")

    /**
     * Separate from stringAdapter because id is a non-null String: a null read from it is rejected
     * at the id branch.
     */
    private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val mediaListAdapter: JsonAdapter<List<MediaModel>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, MediaModel::class.java),
                emptySet(), "media")

    /**
     * One adapter is reused for image, media_type, share_url and title; the "image" argument only
     * labels the property.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "image")

    @Volatile
    private var constructorRef: Constructor<CollectionMediaResponse>? = null

    override fun fromJson(reader: JsonReader): CollectionMediaResponse {
        var resultId: String? = null
        var resultMedia: List<MediaModel>? = null
        var resultImage: String? = null
        var resultMediaType: String? = null
        var resultShareUrl: String? = null
        var resultTitle: String? = null
        // Bits match constructor parameter positions; only bit 1 (0x2, for media) is ever cleared,
        // since media is the only parameter with a default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit "id": null fails at once with unexpectedNull rather than at
                // construction.
                0 -> resultId = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id",
                        "id",
                        reader
                )
                1 -> {
                    resultMedia = mediaListAdapter.fromJson(reader)
                    // Clearing the bit marks media as supplied, even when the JSON value is null,
                    // so the default is not applied.
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> resultImage = stringAdapter.fromJson(reader)
                3 -> resultMediaType = stringAdapter.fromJson(reader)
                4 -> resultShareUrl = stringAdapter.fromJson(reader)
                5 -> resultTitle = stringAdapter.fromJson(reader)
            }
        }
        // A missing id is only detected after the whole object is read, which is why both
        // construction paths check it below.
        reader.endObject()
        // With "media" present, mask is 0xFFFFFFFD (~2) and the named-argument call runs; when
        // absent, mask stays -1 and the reflective path applies the default.
        if (mask0 == 0x00000002.inv()) {
            return CollectionMediaResponse(
                id = resultId ?: throw Util.missingProperty("id", "id", reader),
                media = resultMedia,
                image = resultImage,
                media_type = resultMediaType,
                shareUrl = resultShareUrl,
                title = resultTitle
            )
        } else {
            // Signature is the six properties, an Int mask and the marker type, matching the
            // synthetic constructor Kotlin generates for default arguments.
            val localConstructor: Constructor<CollectionMediaResponse> =
                this.constructorRef ?: CollectionMediaResponse::class.java.getDeclaredConstructor(
                        String::class.java, List::class.java, String::class.java,
                        String::class.java, String::class.java, String::class.java,
                    Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef =
                        it }
            // id is checked before the reflective call so a missing id reports missingProperty
            // rather than a reflection failure; the last null fills the marker.
            return localConstructor.newInstance(
                    resultId ?: throw Util.missingProperty(
                            "id", "id",
                            reader), resultMedia, resultImage, resultMediaType, resultShareUrl, resultTitle, mask0,
                null
                    )
        }
    }

    /**
     * Writing a null value throws; otherwise the keys come out in the same order as the options
     * list.
     */
    override fun toJson(writer: JsonWriter, value: CollectionMediaResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("media")
        mediaListAdapter.toJson(writer, value.media)
        writer.name("image")
        stringAdapter.toJson(writer, value.image)
        writer.name("media_type")
        stringAdapter.toJson(writer, value.media_type)
        writer.name("share_url")
        stringAdapter.toJson(writer, value.shareUrl)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(45) {
            append("GeneratedJsonAdapter(")
            append("CollectionMediaResponse")
            append(')')
        }
    }
}
