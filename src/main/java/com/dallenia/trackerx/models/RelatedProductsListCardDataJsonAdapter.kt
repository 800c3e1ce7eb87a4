/*
 * Maps RelatedProductsListCardData to and from a JSON object with eleven fixed keys through Moshi.
 * The constructor resolves the delegate adapters once, and both directions share them: one string
 * adapter serves all eight string properties, while the list, boolean and TargetMetaData
 * properties each get their own. fromJson gathers values into locals, each with a presence flag,
 * and then copies only the flagged ones onto a fresh instance, so any key missing from the input
 * leaves the constructor default alone. toJson emits the same eleven keys in option order.
 */
package com.dallenia.trackerx.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.dallenia.data.TargetMetaData

/**
 * JsonAdapter for [RelatedProductsListCardData].
 */
class RelatedProductsListCardDataJsonAdapter(moshi: Moshi) : JsonAdapter<RelatedProductsListCardData>() {
    /**
     * selectName returns a name's index in this list, and the when branches in fromJson match on
     * those indices, so "meta" is 8 and lands in targetMetaData. Reordering or inserting a name
     * shifts every later branch. Several keys differ from the property names they fill, for
     * example target goes to baseTarget and sub_title goes to subTitle.
     */
    private val jsonOptions: JsonReader.Options =
            JsonReader.Options.of("target", "target_text", "data", "description", "fact", "image", "share", "sub_title", "meta", "theme_id", "title")
    /**
     * The third argument only names a property for Moshi's lookup error messages, and this one
     * adapter is reused for every string-typed key.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "baseTarget")
    /**
     * Built as the parameterized type List<RelatedProducts> so that Moshi resolves an element
     * adapter, which a raw List class would not give it.
     */
    private val relatedProductsListAdapter: JsonAdapter<List<RelatedProducts>?> = moshi.adapter(Types.newParameterizedType(List::class.java, RelatedProducts::class.java), emptySet(), "data")
    /**
     * javaObjectType selects the boxed Boolean, so a JSON null can be held as null.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "share")
    private val targetMetaDataAdapter: JsonAdapter<TargetMetaData?> = moshi.adapter(TargetMetaData::class.java, emptySet(), "targetMetaData")

    override fun fromJson(reader: JsonReader): RelatedProductsListCardData {
        // Each resultN/setN pair belongs to option index N, and the flag tells an absent key apart
        // from a key that is present with an explicit null.
        var result0: String? = null
        var set0 = false
        var result1: String? = null
        var set1 = false
        var result2: List<RelatedProducts>? = null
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
            // For {"title": null, "x": 1}, title selects 10 and sets set10 with a null result,
            // while x gives -1 and is skipped. A repeated key is read again and the later value
            // wins.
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
                    result2 = relatedProductsListAdapter.fromJson(reader)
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
        // Unflagged properties are assigned their own current value, so an absent key keeps the
        // default, but {"title": null} replaces it with null.
        return RelatedProductsListCardData().apply {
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

    override fun toJson(writer: JsonWriter, value: RelatedProductsListCardData?) {
        // A null top-level value is rejected before beginObject, so no partial object reaches the
        // writer.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("target")
        stringAdapter.toJson(writer, value?.baseTarget)
        writer.name("target_text")
        stringAdapter.toJson(writer, value?.baseTargetText)
        writer.name("data")
        relatedProductsListAdapter.toJson(writer, value?.data)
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
     * The capacity of 49 is the exact length of the result: 21 for the prefix, 27 for the class
     * name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("RelatedProductsListCardData").append(')')
    }
}
