/*
 * Reads and writes BaseCardData<T> as JSON with Moshi; the caller passes the concrete type for T
 * so the data payload gets its own delegate adapter. fromJson stores each recognised key in a
 * local with a matching _set flag and skips unknown keys. It then creates a card with the
 * no-argument constructor and copies only the flagged values, so absent keys keep the property
 * initializers while explicit nulls overwrite them. toJson writes the eleven keys in options
 * order, handing each value to the adapter built for its type.
 */
package com.dallenia.trackerx.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.dallenia.data.TargetMetaData
import java.lang.reflect.Type

class BaseCardDataJsonAdapter<T>(
        moshi: Moshi,
        types: Array<Type>
) : JsonAdapter<BaseCardData<T>>() {

    init {
        // For BaseCardData<String> Moshi passes [String]; any other count throws
        // IllegalArgumentException before any adapter below is built.
        require(types.size == 1) {
            "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
        }
    }

    /**
     * The index of each name here is its branch number in fromJson, so adding a key means adding
     * it here and adding a matching branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "sub_title", "image",
            "description", "share", "data", "meta", "theme_id", "fact", "target", "target_text")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "title")

    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "share")

    /**
     * types[0] is the actual type for T, so the payload is parsed and written with that type's
     * adapter.
     */
    private val dataAdapter: JsonAdapter<T?> = moshi.adapter(types[0], emptySet(), "data")

    private val targetMetaDataAdapter: JsonAdapter<TargetMetaData?> =
            moshi.adapter(TargetMetaData::class.java, emptySet(), "targetMetaData")

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("BaseCardData").append(')')
    }

    override fun fromJson(reader: JsonReader): BaseCardData<T> {
        reader.beginObject()
        var title: String? = null
        // Each _set flag records that its key appeared, even with a JSON null value, which a null
        // local alone cannot show.
        var title_set = false
        var subtitle: String? = null
        var subtitle_set = false
        var image: String? = null
        var image_set = false
        var description: String? = null
        var description_set = false
        var share: Boolean? = null
        var share_set = false
        var data: T? = null
        var data_set = false
        var targetMetaData: TargetMetaData? = null
        var targetMetaData_set = false
        var theme_id: String? = null
        var theme_id_set = false
        var fact: String? = null
        var fact_set = false

        var baseTarget: String? = null
        var baseTarget_set = false

        var baseTargetText:String?=null
        var baseTargetText_set=false


        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    title = stringAdapter.fromJson(reader)
                    title_set = true
                }
                1 -> {
                    subtitle = stringAdapter.fromJson(reader)
                    subtitle_set = true
                }
                2 -> {
                    image = stringAdapter.fromJson(reader)
                    image_set = true
                }
                3 -> {
                    description = stringAdapter.fromJson(reader)
                    description_set = true
                }
                4 -> {
                    share = booleanAdapter.fromJson(reader)
                    share_set = true
                }
                5 -> {
                    // The payload is read with the adapter for T, so its JSON must match the type
                    // supplied at construction or that adapter fails.
                    data = dataAdapter.fromJson(reader)
                    data_set = true
                }
                6 -> {
                    targetMetaData = targetMetaDataAdapter.fromJson(reader)
                    targetMetaData_set = true
                }
                7 -> {
                    theme_id = stringAdapter.fromJson(reader)
                    theme_id_set = true
                }
                8 -> {
                    fact = stringAdapter.fromJson(reader)
                    fact_set = true
                }
                9 -> {
                    baseTarget = stringAdapter.fromJson(reader)
                    baseTarget_set = true
                }

                10 -> {
                    baseTargetText = stringAdapter.fromJson(reader)
                    baseTargetText_set = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"title":null} sets title_set, so title is assigned null, while an absent image
        // never has its setter called. With the current null initializers both end as null, but a
        // non-null initializer would survive only for absent keys.
        return BaseCardData<T>().apply {
            if (title_set) {
                this.title = title
            }
            if (subtitle_set) {
                this.subTitle = subtitle
            }
            if (image_set) {
                this.image = image
            }
            if (description_set) {
                this.description = description
            }
            if (share_set) {
                this.share = share
            }
            if (data_set) {
                this.data = data
            }
            if (targetMetaData_set)this.targetMetaData=targetMetaData

            if (theme_id_set)this.themeId=theme_id

            if (fact_set)this.fact=fact

            if (baseTarget_set)this.baseTarget=baseTarget

            if (baseTargetText_set) this.baseTargetText=baseTargetText



        }
    }

    override fun toJson(writer: JsonWriter, value_: BaseCardData<T>?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All eleven names are emitted; whether a null value's pair appears depends on the
        // writer's serializeNulls setting.
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("sub_title")
        stringAdapter.toJson(writer, value_.subTitle)
        writer.name("image")
        stringAdapter.toJson(writer, value_.image)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("share")
        booleanAdapter.toJson(writer, value_.share)
        writer.name("data")
        dataAdapter.toJson(writer, value_.data)
        writer.name("meta")
        targetMetaDataAdapter.toJson(writer, value_.targetMetaData)
        writer.name("theme_id")
        stringAdapter.toJson(writer, value_.themeId)
        writer.name("fact")
        stringAdapter.toJson(writer, value_.fact)
        writer.name("target")
        stringAdapter.toJson(writer, value_.baseTarget)
        writer.name("target_text")
        stringAdapter.toJson(writer, value_.baseTargetText)
        writer.endObject()

    }
}
