/*
 * Converts a card JSON object with eleven keys to a MediaCollectionList and back. fromJson reads
 * each known key into a local and sets a matching flag when it sees that key. It then builds the
 * list with the no-argument constructor and assigns only the flagged properties, so keys missing
 * from the JSON keep the constructor's values. toJson writes all eleven keys in the order of
 * options. The keys "sub_title", "meta", "theme_id", "target" and "target_text" map to subTitle,
 * targetMetaData, themeId, baseTarget and baseTargetText.
 */
package com.dallenia.trackerx.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.dallenia.data.TargetMetaData

class MediaCollectionListJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MediaCollectionList>() {
    /**
     * The position of each name is what selectName returns and what the when branches match on, so
     * reordering this list means renumbering those branches.
     */
    private val options = JsonReader.Options.of(
        "title",
        "sub_title",
        "image",
        "description",
        "share",
        "data",
        "meta",
        "theme_id",
        "fact",
        "target",
        "target_text"
    )

    /**
     * One String adapter serves all eight string keys; "title" is only the label given to Moshi.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(
        String::class.java,
        emptySet(),
        "title"
    )

    private val nullableBooleanAdapter = moshi.adapter<Boolean?>(
        Boolean::class.javaObjectType,
        emptySet(),
        "share"
    )

    /**
     * Built from a parameterized List<MediaCollection> type, so each element is read and written
     * by the adapter Moshi resolves for MediaCollection.
     */
    private val nullableListOfMediaCollectionAdapter = moshi.adapter<List<MediaCollection>?>(
        Types.newParameterizedType(
            List::class.java,
            MediaCollection::class.java
        ),
        emptySet(),
        "data"
    )

    /**
     * The label "targetMetaData" is not a JSON key; the key used for reading and writing is
     * "meta", set in options and in toJson.
     */
    private val nullableTargetMetaDataAdapter = moshi.adapter<TargetMetaData?>(
        TargetMetaData::class.java,
        emptySet(),
        "targetMetaData"
    )

    override fun fromJson(reader: JsonReader): MediaCollectionList {
        var title: String? = null
        var subTitle: String? = null
        var image: String? = null
        var description: String? = null
        var share: Boolean? = null
        var list : List<MediaCollection>? = null
        var targetMetaData: TargetMetaData? = null
        var themeId: String? = null
        var fact: String? = null
        var baseTarget: String? = null
        var modifyTarget: String? = null



        // The flags tell a key given as null from a key left out. With {"title": null}, setTitle
        // is set and null is assigned, while a missing "title" leaves the constructor's value
        // unchanged.
        var setTitle = false
        var setSubTitle = false
        var setImage = false
        var setDescription = false
        var setShare = false
        var setData = false
        var setTargetMetaData = false
        var setThemeId = false
        var setFact = false
        var setBaseTarget = false
        var setModifyTarget = false



        reader.beginObject()

        // If a key repeats, the later value overwrites the local, so the last occurrence wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    setTitle = true
                }

                1 -> {
                    subTitle = nullableStringAdapter.fromJson(reader)
                    setSubTitle = true
                }

                2 -> {
                    image = nullableStringAdapter.fromJson(reader)
                    setImage = true
                }
                3 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    setDescription = true
                }
                4 -> {
                    share = nullableBooleanAdapter.fromJson(reader)
                    setShare = true
                }
                5 -> {
                    list = nullableListOfMediaCollectionAdapter.fromJson(reader)
                    setData = true
                }
                6 -> {
                    targetMetaData = nullableTargetMetaDataAdapter.fromJson(reader)
                    setTargetMetaData = true
                }
                7 -> {
                    themeId = nullableStringAdapter.fromJson(reader)
                    setThemeId = true
                }
                8 -> {
                    fact = nullableStringAdapter.fromJson(reader)
                    setFact = true
                }
                9 -> {
                    baseTarget = nullableStringAdapter.fromJson(reader)
                    setBaseTarget = true
                }
                10 -> {
                    modifyTarget = nullableStringAdapter.fromJson(reader)
                    setModifyTarget = true
                }
                -1 -> {
                    // Keys outside options are skipped name first and then value, because
                    // selectName leaves an unmatched name unread.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Properties are assigned after construction, not passed to the constructor, so every
        // property assigned below must stay mutable.
        val result = MediaCollectionList()

        if (setTitle) {
            result.title = title
        }
        if (setSubTitle) {
            result.subTitle = subTitle
        }
        if (setImage) {
            result.image = image
        }
        if (setDescription) {
            result.description = description
        }
        if (setShare) {
            result.share = share
        }
        if (setData) {
            result.data = list
        }
        if (setTargetMetaData) {
            result.targetMetaData = targetMetaData
        }
        if (setThemeId) {
            result.themeId = themeId
        }
        if (setFact) {
            result.fact = fact
        }
        if (setBaseTarget) {
            result.baseTarget = baseTarget
        }
        // The local modifyTarget holds the "target_text" value, which goes into baseTargetText.
        if (setModifyTarget) {
            result.baseTargetText = modifyTarget
        }


        return result
    }

    override fun toJson(writer: JsonWriter, value: MediaCollectionList?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.run {
            beginObject()
            name("title")
            nullableStringAdapter.toJson(
                this,
                value.title
            )
            name("sub_title")
            nullableStringAdapter.toJson(
                this,
                value.subTitle
            )
            name("image")
            nullableStringAdapter.toJson(
                this,
                value.image
            )
            name("description")
            nullableStringAdapter.toJson(
                this,
                value.description
            )
            name("share")
            nullableBooleanAdapter.toJson(
                this,
                value.share
            )
            name("data")
            nullableListOfMediaCollectionAdapter.toJson(
                this,
                value.data
            )
            // The nested "meta" object takes whatever JSON shape the adapter Moshi resolves for
            // TargetMetaData gives it.
            name("meta")

            nullableTargetMetaDataAdapter.toJson(
                this,
                value.targetMetaData
            )

            name("theme_id")
            nullableStringAdapter.toJson(
                this,
                value.themeId
            )
            name("fact")

            nullableStringAdapter.toJson(
                this,
                value.fact
            )
            name("target")

            nullableStringAdapter.toJson(
                this,
                value.baseTarget
            )
            // The names written here must match options, so that toJson output read back through
            // fromJson fills the same properties.
            name("target_text")

            nullableStringAdapter.toJson(
                this,
                value.baseTargetText
            )
            endObject()
        }
    }

    override fun toString(): String = buildString {
        append("GeneratedJsonAdapter(")
        append("MediaCollectionList")
        append(')')

    }
}
