/*
 * Converts SectionCardData to and from a JSON object with eleven fixed keys using Moshi adapters
 * that the constructor looks up once. Because this card's payload is a String, the "data" key
 * shares the string adapter with eight other properties, leaving separate adapters only for share
 * and meta. fromJson records each recognised key in a local value plus a flag and then builds the
 * object, applying only the flagged values over the constructor defaults. toJson writes every key
 * in the same fixed order.
 */
package com.dallenia.trackerx.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.dallenia.data.TargetMetaData

/**
 * JsonAdapter for [SectionCardData].
 */
class SectionCardDataJsonAdapter(moshi: Moshi) : JsonAdapter<SectionCardData>() {
    /**
     * Positions in this list are the indices that fromJson's when branches test, so theme_id is 9
     * and fills themeId. Changing the order without renumbering the branches sends values to the
     * wrong properties.
     */
    private val jsonOptions: JsonReader.Options =
            JsonReader.Options.of("target", "target_text", "data", "description", "fact", "image", "share", "sub_title", "meta", "theme_id", "title")
    /**
     * The third argument is only a label for Moshi lookup errors. The same instance also reads and
     * writes data, description, title and the other string keys.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "baseTarget")
    /**
     * Boxed Boolean via javaObjectType, so share can stay null.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "share")
    private val targetMetaDataAdapter: JsonAdapter<TargetMetaData?> = moshi.adapter(TargetMetaData::class.java, emptySet(), "targetMetaData")

    override fun fromJson(reader: JsonReader): SectionCardData {
        // A flag set to true with a null result means the key appeared with JSON null, which
        // differs from the key never appearing.
        var result0: String? = null
        var set0 = false
        var result1: String? = null
        var set1 = false
        var result2: String? = null
        var set2 = false
        var result3: String? = null
        var set3 = false
        var result4: String? = null
        var set4 = false
        var result5: String? = null
        var set5 = false
        var result6: Boolean? = null
        var set6 = false
        var result7: String? = null
        var set7 = false
        var result8: TargetMetaData? = null
        var set8 = false
        var result9: String? = null
        var set9 = false
        var result10: String? = null
        var set10 = false
        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown key yields -1 and is skipped along with its value. A key that occurs
            // twice overwrites the earlier result.
            when (reader.selectName(jsonOptions)) {
                0 -> {
                    result0 = stringAdapter.fromJson(reader)
                    set0 = true
                }
                1 -> {
                    result1 = stringAdapter.fromJson(reader)
                    set1 = true
                }
                2 -> {
                    // data is read as a string here, so an array or object under "data" makes this
                    // read throw.
                    result2 = stringAdapter.fromJson(reader)
                    set2 = true
                }
                3 -> {
                    result3 = stringAdapter.fromJson(reader)
                    set3 = true
                }
                4 -> {
                    result4 = stringAdapter.fromJson(reader)
                    set4 = true
                }
                5 -> {
                    result5 = stringAdapter.fromJson(reader)
                    set5 = true
                }
                6 -> {
                    result6 = booleanAdapter.fromJson(reader)
                    set6 = true
                }
                7 -> {
                    result7 = stringAdapter.fromJson(reader)
                    set7 = true
                }
                8 -> {
                    result8 = targetMetaDataAdapter.fromJson(reader)
                    set8 = true
                }
                9 -> {
                    result9 = stringAdapter.fromJson(reader)
                    set9 = true
                }
                10 -> {
                    result10 = stringAdapter.fromJson(reader)
                    set10 = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Starting from a default instance, each property either takes its parsed value or is
        // reassigned to itself. For input {"share": true}, only share changes.
        return SectionCardData().apply {
            baseTarget = if (set0) result0 else this.baseTarget
            baseTargetText = if (set1) result1 else this.baseTargetText
            data = if (set2) result2 else this.data
            description = if (set3) result3 else this.description
            fact = if (set4) result4 else this.fact
            image = if (set5) result5 else this.image
            share = if (set6) result6 else this.share
            subTitle = if (set7) result7 else this.subTitle
            targetMetaData = if (set8) result8 else this.targetMetaData
            themeId = if (set9) result9 else this.themeId
            title = if (set10) result10 else this.title
        }
    }

    override fun toJson(writer: JsonWriter, value: SectionCardData?) {
        // Rejects a null argument before anything is written.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("target")
        stringAdapter.toJson(writer, value?.baseTarget)
        writer.name("target_text")
        stringAdapter.toJson(writer, value?.baseTargetText)
        writer.name("data")
        stringAdapter.toJson(writer, value?.data)
        writer.name("description")
        stringAdapter.toJson(writer, value?.description)
        writer.name("fact")
        stringAdapter.toJson(writer, value?.fact)
        writer.name("image")
        stringAdapter.toJson(writer, value?.image)
        writer.name("share")
        booleanAdapter.toJson(writer, value?.share)
        writer.name("sub_title")
        stringAdapter.toJson(writer, value?.subTitle)
        writer.name("meta")
        targetMetaDataAdapter.toJson(writer, value?.targetMetaData)
        writer.name("theme_id")
        stringAdapter.toJson(writer, value?.themeId)
        writer.name("title")
        stringAdapter.toJson(writer, value?.title)
        writer.endObject()
    }

    /**
     * 37 characters fit exactly: 21 for the prefix, 15 for the class name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("SectionCardData").append(')')
    }
}
