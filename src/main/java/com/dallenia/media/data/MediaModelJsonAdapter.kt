/*
 * Converts MediaModel objects to and from JSON for Moshi, mapping eighteen JSON keys onto the
 * model's constructor parameters. fromJson reads the keys in any order into locals and clears one
 * bit of a mask for each defaultable key it sees. When the mask shows that every such key was
 * supplied, it calls the constructor directly. Otherwise it goes through the reflective
 * default-arguments constructor, which is cached in constructorRef. toJson writes all eighteen
 * keys in a fixed order through the same delegate adapters, which are built once per instance from
 * the given Moshi.
 */
package com.dallenia.media.data

import app.engine.database.media.model.MediaTagEntity
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import dm.audiostreamer.data.MediaCaptionTrack
import java.lang.reflect.Constructor

class MediaModelJsonAdapter(moshi: Moshi) : JsonAdapter<MediaModel>() {
    /**
     * selectName returns the index of the matched key in this list, so this order fixes the case
     * numbers in fromJson and the bit each case clears; reordering the keys breaks both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "description", "id",
            "key", "media_type", "duration_milisecond", "duration", "thumbnail", "media_url",
            "media_hls_url", "share_url", "views", "playState", "tags", "card_format",
            "is_bookmarked", "selected_caption_file", "tracks")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "title")

    /**
     * This is a separate String adapter used for both duration keys; a null it returns makes
     * fromJson throw, while stringAdapter results may stay null.
     */
    private val durationAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "durationMilliseconds")

    /**
     * The adapter is requested for the primitive int type and serves both playState and
     * is_bookmarked; a JSON null for either makes fromJson throw.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "playState")

    private val tagListAdapter: JsonAdapter<List<MediaTagEntity>> = moshi.adapter(
            Types.newParameterizedType(List::class.java, MediaTagEntity::class.java), emptySet(),
            "tagList")

    private val listCaptionTrackAdapter: JsonAdapter<List<MediaCaptionTrack>> = moshi.adapter(
            Types.newParameterizedType(List::class.java, MediaCaptionTrack::class.java),
            emptySet(), "listCaptionTrack")

    @Volatile
    private var constructorRef: Constructor<MediaModel>? = null

    override fun fromJson(reader: JsonReader): MediaModel {
        reader.beginObject()
        // Starts with every bit set. Bit n stands for constructor parameter n and is cleared when
        // key n is read. Any bit still set tells the default-arguments constructor to use that
        // parameter's default.
        var bitmask = -1
        var title: String? = null
        var description: String? = null
        var id: String? = null
        var key: String? = null
        var mediaType: String? = null
        var durationMilliseconds: String? = null
        var duration: String? = null
        var thumbnail: String? = null
        var mediaUrl: String? = null
        var mediaHlsUrl: String? = null
        var shareUrl: String? = null
        var views: String? = null
        // The 0 here is only a placeholder; if the key is absent, its set bit makes the reflective
        // constructor ignore this value.
        var playState = 0
        var tagList: List<MediaTagEntity>? = null
        var cardFormat: String? = null
        var isBookmarked = 0
        var selectedCaptionFile: String? = null
        var listCaptionTrack: List<MediaCaptionTrack>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed with their values so that reading continues at the
                    // next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    title = stringAdapter.fromJson(reader)
                    // 0xfffffffe has every bit but the lowest set, so this clears bit 0. Each
                    // later case clears its own index, for example case 5 uses 0xffffffdf to clear
                    // bit 5, whose value is 32.
                    bitmask = bitmask and 0xfffffffe.toInt()
                }
                1 -> {
                    description = stringAdapter.fromJson(reader)
                    bitmask = bitmask and 0xfffffffd.toInt()
                }
                2 -> {
                    id = stringAdapter.fromJson(reader)
                    bitmask = bitmask and 0xfffffffb.toInt()
                }
                3 -> {
                    key = stringAdapter.fromJson(reader)
                    bitmask = bitmask and 0xfffffff7.toInt()
                }
                4 -> {
                    mediaType = stringAdapter.fromJson(reader)
                    bitmask = bitmask and 0xffffffef.toInt()
                }
                5 -> {
                    // A JSON null for either duration key throws here instead of falling back to a
                    // default, because both branches below need non-null values.
                    durationMilliseconds = durationAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("durationMilliseconds", "duration_milisecond", reader)
                    bitmask = bitmask and 0xffffffdf.toInt()
                }
                6 -> {
                    duration = durationAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("duration", "duration", reader)
                    bitmask = bitmask and 0xffffffbf.toInt()
                }
                7 -> {
                    thumbnail = stringAdapter.fromJson(reader)
                    bitmask = bitmask and 0xffffff7f.toInt()
                }
                8 -> {
                    mediaUrl = stringAdapter.fromJson(reader)
                    bitmask = bitmask and 0xfffffeff.toInt()
                }
                9 -> {
                    mediaHlsUrl = stringAdapter.fromJson(reader)
                    bitmask = bitmask and 0xfffffdff.toInt()
                }
                10 -> {
                    shareUrl = stringAdapter.fromJson(reader)
                    bitmask = bitmask and 0xfffffbff.toInt()
                }
                11 -> {
                    views = stringAdapter.fromJson(reader)
                    bitmask = bitmask and 0xfffff7ff.toInt()
                }
                12 -> {
                    playState = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("playState", "playState", reader)
                    bitmask = bitmask and 0xffffefff.toInt()
                }
                // The tags and tracks cases clear no bit, so bits 13 and 17 stay set whatever the
                // input holds.
                13 -> tagList = tagListAdapter.fromJson(reader)
                14 -> {
                    cardFormat = stringAdapter.fromJson(reader)
                    bitmask = bitmask and 0xffffbfff.toInt()
                }
                15 -> {
                    isBookmarked = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("isBookmarked", "is_bookmarked", reader)
                    bitmask = bitmask and 0xffff7fff.toInt()
                }
                16 -> {
                    selectedCaptionFile = stringAdapter.fromJson(reader)
                    bitmask = bitmask and 0xfffeffff.toInt()
                }
                17 -> listCaptionTrack = listCaptionTrackAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // 0xfffe2000 is the mask with bits 0–12 and 14–16 cleared and with bit 13 and bits 17 and
        // up still set. So this branch runs only when all sixteen keys other than tags and tracks
        // were read. For example, a payload missing only views leaves bit 11 set and takes the
        // reflective branch.
        return if (bitmask == 0xfffe2000.toInt()) {
            // toMutableList builds a new mutable list from each decoded list, and a null list
            // stays null.
            MediaModel(
                    title = title,
                    description = description,
                    id = id,
                    key = key,
                    mediaType = mediaType,
                    durationMilliseconds = durationMilliseconds ?: throw TypeCastException(
                            "null cannot be cast to non-null type kotlin.String"),
                    duration = duration ?: throw TypeCastException(
                            "null cannot be cast to non-null type kotlin.String"),
                    thumbnail = thumbnail,
                    mediaUrl = mediaUrl,
                    mediaHlsUrl = mediaHlsUrl,
                    shareUrl = shareUrl,
                    views = views,
                    playState = playState,
                    tagList = tagList?.toMutableList(),
                    cardFormat = cardFormat,
                    isBookmarked = isBookmarked,
                    selectedCaptionFile = selectedCaptionFile,
                    listCaptionTrack = listCaptionTrack?.toMutableList())
        } else {
            // These parameter types must match the synthetic constructor exactly: the eighteen
            // properties in declaration order, then an Int mask, then the default-constructor
            // marker. Adding or reordering a MediaModel property means updating this list, the
            // newInstance arguments, the options keys and every mask.
            val localConstructor = constructorRef ?: MediaModel::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, Integer.TYPE,
                    List::class.java, String::class.java, Integer.TYPE, String::class.java,
                    List::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // Absent values are passed as null or 0 and are replaced by defaults wherever their
            // bit is set; the trailing null fills the marker parameter.
            localConstructor.newInstance(title,
                    description,
                    id,
                    key,
                    mediaType,
                    durationMilliseconds,
                    duration,
                    thumbnail,
                    mediaUrl,
                    mediaHlsUrl,
                    shareUrl,
                    views,
                    playState,
                    tagList,
                    cardFormat,
                    isBookmarked,
                    selectedCaptionFile,
                    listCaptionTrack,
                    bitmask,
                    null)
        }
    }

    /**
     * Only non-null values are accepted; a caller that needs to write null has to wrap the adapter
     * with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: MediaModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The keys are written under the same names that options matches, so output from toJson
        // reads back through fromJson.
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("key")
        stringAdapter.toJson(writer, value_.key)
        writer.name("media_type")
        stringAdapter.toJson(writer, value_.mediaType)
        writer.name("duration_milisecond")
        durationAdapter.toJson(writer, value_.durationMilliseconds)
        writer.name("duration")
        durationAdapter.toJson(writer, value_.duration)
        writer.name("thumbnail")
        stringAdapter.toJson(writer, value_.thumbnail)
        writer.name("media_url")
        stringAdapter.toJson(writer, value_.mediaUrl)
        writer.name("media_hls_url")
        stringAdapter.toJson(writer, value_.mediaHlsUrl)
        writer.name("share_url")
        stringAdapter.toJson(writer, value_.shareUrl)
        writer.name("views")
        stringAdapter.toJson(writer, value_.views)
        writer.name("playState")
        intAdapter.toJson(writer, value_.playState)
        writer.name("tags")
        tagListAdapter.toJson(writer, value_.tagList)
        writer.name("card_format")
        stringAdapter.toJson(writer, value_.cardFormat)
        writer.name("is_bookmarked")
        intAdapter.toJson(writer, value_.isBookmarked)
        writer.name("selected_caption_file")
        stringAdapter.toJson(writer, value_.selectedCaptionFile)
        writer.name("tracks")
        listCaptionTrackAdapter.toJson(writer, value_.listCaptionTrack)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(32) {
            append("GeneratedJsonAdapter(").append("MediaModel").append(')')
        }
    }
}
