/*
 * Converts ProductBrandListCardData to and from JSON with Moshi, mapping snake_case keys onto the
 * model's properties. fromJson matches each key against the options table, stores the value
 * together with a "seen" flag, then builds a no-arg instance and copies over only the fields whose
 * key appeared, so absent keys keep the class's own defaults. toJson writes all eleven keys in a
 * fixed order through the same nested adapters. Those adapters are resolved once, in the
 * constructor, from the supplied Moshi instance and reused on every call.
 */
package com.dallenia.trackerx.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.dallenia.data.TargetMetaData

class ProductBrandListCardDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProductBrandListCardData>() {
    /**
     * selectName returns a key's position in this list, or -1 if the key is not in it, and
     * fromJson's branches are keyed on those positions, so a new key must be appended here and
     * given a matching branch with the same index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "sub_title", "image",
        "description", "share", "data", "meta", "theme_id", "fact","target","target_text")

    /**
     * This one String adapter serves all eight string keys, not just "title".
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),"title")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),"share")

    /**
     * The parameterized List<ProductBrands> type makes Moshi build a list adapter whose elements
     * are read by the adapter it resolves for ProductBrands.
     */
    private val productBrandsListAdapter: JsonAdapter<List<ProductBrands>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            ProductBrands::class.java), emptySet(),"data")

    /**
     * Read from and written under the JSON key "meta", even though the label and property are
     * targetMetaData.
     */
    private val targetMetaDataAdapter: JsonAdapter<TargetMetaData> = moshi.adapter(TargetMetaData::class.java, emptySet(),"targetMetaData")


    /**
     * Each value has its own flag because a JSON null is a valid result: {"title": null} sets
     * result.title to null, while {} never touches title and leaves whatever
     * ProductBrandListCardData() gives it. If a key is repeated, the later occurrence overwrites
     * the earlier one.
     */
    override fun fromJson(reader: JsonReader): ProductBrandListCardData {
        reader.beginObject()
        var title_: String? = null
        var title_set = false
        var sub_title_: String? = null
        var sub_title_set = false
        var image_: String? = null
        var image_set = false
        var description_: String? = null
        var description_set = false
        var share_: Boolean? = null
        var share_set = false
        var data_: List<ProductBrands>? = null
        var data_set = false
        var meta_: TargetMetaData? = null
        var meta_set = false
        var theme_id_: String? = null
        var theme_id_set = false
        var fact_: String? = null
        var fact_set = false
        var target_: String? = null
        var target_set = false
        var target_text_: String? = null
        var target_text_set = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys need both the name and the value skipped so that the reader is
                    // left on the next key, whatever the skipped value's type.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    title_ = stringAdapter.fromJson(reader)
                    title_set = true
                }
                1 -> {
                    sub_title_ = stringAdapter.fromJson(reader)
                    sub_title_set = true
                }
                2 -> {
                    image_ = stringAdapter.fromJson(reader)
                    image_set = true
                }
                3 -> {
                    description_ = stringAdapter.fromJson(reader)
                    description_set = true
                }
                4 -> {
                    share_ = booleanAdapter.fromJson(reader)
                    share_set = true
                }
                5 -> {
                    data_ = productBrandsListAdapter.fromJson(reader)
                    data_set = true
                }

                6 -> {
                    meta_ = targetMetaDataAdapter.fromJson(reader)
                    meta_set = true
                }
                7 -> {
                    theme_id_ = stringAdapter.fromJson(reader)
                    theme_id_set = true
                }
                8 -> {
                    fact_ = stringAdapter.fromJson(reader)
                    fact_set = true
                }
                9 -> {
                    target_ = stringAdapter.fromJson(reader)
                    target_set = true
                }
                10 -> {
                    target_text_ = stringAdapter.fromJson(reader)
                    target_text_set = true
                }
            }
        }
        reader.endObject()
        // The result comes from the no-arg constructor and is then filled in, so every property
        // assigned below must stay a mutable var.
        val result = ProductBrandListCardData()
        if (title_set) {
            result.title = title_
        }
        if (sub_title_set) {
            result.subTitle = sub_title_
        }
        if (image_set) {
            result.image = image_
        }
        if (description_set) {
            result.description = description_
        }
        if (share_set) {
            result.share = share_
        }
        if (data_set) {
            result.data = data_
        }
        if (meta_set) {
            // The "meta" key fills targetMetaData.
            result.targetMetaData = meta_
        }
        if (theme_id_set) {
            result.themeId = theme_id_
        }
        if (fact_set) {
            result.fact = fact_
        }
        if (target_set) {
            // "target" and "target_text" fill the baseTarget and baseTargetText properties.
            result.baseTarget = target_
        }
        if (target_text_set) {
            result.baseTargetText = target_text_
        }
        return result
    }

    /**
     * A null top-level value is rejected with an exception. Null properties are handed to the
     * nested adapters unchanged, and every key is written even when its value is null.
     */
    override fun toJson(writer: JsonWriter, value1: ProductBrandListCardData?) {
        if (value1 == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value1.title)
        writer.name("sub_title")
        stringAdapter.toJson(writer, value1.subTitle)
        writer.name("image")
        stringAdapter.toJson(writer, value1.image)
        writer.name("description")
        stringAdapter.toJson(writer, value1.description)
        writer.name("share")
        booleanAdapter.toJson(writer, value1.share)
        writer.name("data")
        productBrandsListAdapter.toJson(writer, value1.data)
        writer.name("meta")
        targetMetaDataAdapter.toJson(writer, value1.targetMetaData)
        writer.name("theme_id")
        stringAdapter.toJson(writer, value1.themeId)
        writer.name("fact")
        stringAdapter.toJson(writer, value1.fact)
        writer.name("target")
        stringAdapter.toJson(writer, value1.baseTarget)
        writer.name("target_text")
        stringAdapter.toJson(writer, value1.baseTargetText)
        writer.endObject()
    }

    /**
     * Builds a fixed label that identifies this adapter and the type it handles.
     */
    override fun toString(): String {
        val sb: java.lang.StringBuilder = java.lang.StringBuilder(46)
        sb.append("GeneratedJsonAdapter(").append("ProductBrandListCardData").append(')')
        return sb.toString()
    }
}
