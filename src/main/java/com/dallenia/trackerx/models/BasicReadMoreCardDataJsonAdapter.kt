/*
 * Reads and writes BasicReadMoreCardData as JSON, covering the constructor parameter api plus the
 * eleven inherited card properties under the same keys the other card adapters use. fromJson
 * collects values into locals and tracks presence in two ways: per-property flags for the mutable
 * properties, and bit 0 of mask0 for api. If api appeared, the ordinary constructor is called;
 * otherwise a reflected Kotlin default-arguments constructor is used so that api takes its
 * declared default. On both paths the flagged properties are then copied onto the instance. toJson
 * emits all twelve keys, api first.
 */
package com.dallenia.trackerx.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.dallenia.data.TargetMetaData
import java.lang.reflect.Constructor

class BasicReadMoreCardDataJsonAdapter(moshi: Moshi) : JsonAdapter<BasicReadMoreCardData>() {
    /**
     * The index of each name drives the when in fromJson, so "api" at 0 shifts every inherited key
     * one place later than in BasicCardDataJsonAdapter.
     */
    val options: JsonReader.Options = JsonReader.Options.of("api", "target", "target_text", "data",
            "description", "fact", "image", "share", "sub_title", "meta", "theme_id", "title")

    val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "api")

    val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
            "share")

    val targetMetaDataAdapter: JsonAdapter<TargetMetaData> = moshi.adapter(TargetMetaData::class.java,
            emptySet(), "targetMetaData")

    @Volatile
    var constructorRef: Constructor<BasicReadMoreCardData>? = null

    override fun fromJson(reader: JsonReader): BasicReadMoreCardData {
        var api: String? = null
        var baseTarget: String? = null
        var baseTargetText: String? = null
        var data: String? = null
        var description: String? = null
        var fact: String? = null
        var image: String? = null
        var share: Boolean? = null
        var subTitle: String? = null
        var targetMetaData: TargetMetaData? = null
        var themeId: String? = null
        var title: String? = null
        var baseTarget_set = false
        var baseTargetText_set = false
        var data_set = false
        var description_set = false
        var fact_set = false
        var image_set = false
        var share_set = false
        var subTitle_set = false
        var targetMetaData_set = false
        var themeId_set = false
        var title_set = false
        // Starts with every bit set. Bit 0 stands for api and is cleared once that key is read, so
        // a set bit means "use the default".
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    api = stringAdapter.fromJson(reader)
                    // Clearing bit 0 turns -1 into 0xfffffffe, the exact value checked after the
                    // loop; an explicit "api": null also clears it, so null then counts as
                    // supplied.
                    mask0 = mask0 and (0xfffffffe.toInt())
                }
                1 -> {
                    baseTarget = stringAdapter.fromJson(reader)
                    baseTarget_set = (1 != 0)
                }
                2 -> {
                    baseTargetText = stringAdapter.fromJson(reader)
                    baseTargetText_set = (1 != 0)
                }
                3 -> {
                    data = stringAdapter.fromJson(reader)
                    data_set = (1 != 0)
                }
                4 -> {
                    description = stringAdapter.fromJson(reader)
                    description_set = (1 != 0)
                }
                5 -> {
                    fact = stringAdapter.fromJson(reader)
                    fact_set = (1 != 0)
                }
                6 -> {
                    image = stringAdapter.fromJson(reader)
                    image_set = (1 != 0)
                }
                7 -> {
                    share = booleanAdapter.fromJson(reader)
                    share_set = (1 != 0)
                }
                8 -> {
                    subTitle = stringAdapter.fromJson(reader)
                    subTitle_set = (1 != 0)
                }
                9 -> {
                    targetMetaData = targetMetaDataAdapter.fromJson(reader)
                    targetMetaData_set = (1 != 0)
                }
                10 -> {
                    themeId = stringAdapter.fromJson(reader)
                    themeId_set = (1 != 0)
                }
                11 -> {
                    title = stringAdapter.fromJson(reader)
                    title_set = (1 != 0)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only bit 0 is ever cleared, so this equality holds exactly when the api key was present,
        // and in that case no reflection is needed.
        if (mask0 == 0xfffffffe.toInt()) {
            // All parameters required by the canonical constructor are present. Invoke it directly.
            val result = BasicReadMoreCardData(
                api = api
                )
            result.baseTarget = if (baseTarget_set) baseTarget else result.baseTarget
            result.baseTargetText = if (baseTargetText_set) baseTargetText else
                result.baseTargetText
            result.data = if (data_set) data else result.data
            result.description = if (description_set) description else result.description
            result.fact = if (fact_set) fact else result.fact
            result.image = if (image_set) image else result.image
            result.share = if (share_set) share else result.share
            result.subTitle = if (subTitle_set) subTitle else result.subTitle
            result.targetMetaData = if (targetMetaData_set) targetMetaData else
                result.targetMetaData
            result.themeId = if (themeId_set) themeId else result.themeId
            result.title = if (title_set) title else result.title
            return result
        }
        // Defaults are filled in by the synthetic constructor; it is looked up once and cached.
        val result: Constructor<BasicReadMoreCardData> = this.constructorRef
                ?: BasicReadMoreCardData::class.java.getDeclaredConstructor(String::class.java,
                Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
        }
        // Example: for {"title":"T"}, mask0 is still -1, so newInstance receives (null, -1, null).
        // Because bit 0 is set, the constructor applies api's default, and the trailing null fills
        // the marker slot. Afterwards title is set to "T".
        val result_value: BasicReadMoreCardData = result.newInstance(
                api,
                mask0,
                null)
        // Properties outside the constructor are applied after construction, so a flagged value,
        // including an explicit null, overrides whatever the constructor set.
        result_value.baseTarget = if (baseTarget_set) baseTarget else result_value.baseTarget
        result_value.baseTargetText = if (baseTargetText_set) baseTargetText else
            result_value.baseTargetText
        result_value.data = if (data_set) data else result_value.data
        result_value.description = if (description_set) description else
            result_value.description
        result_value.fact = if (fact_set) fact else result_value.fact
        result_value.image = if (image_set) image else result_value.image
        result_value.share = if (share_set) share else result_value.share
        result_value.subTitle = if (subTitle_set) subTitle else result_value.subTitle
        result_value.targetMetaData = if (targetMetaData_set) targetMetaData else
            result_value.targetMetaData
        result_value.themeId = if (themeId_set) themeId else result_value.themeId
        result_value.title = if (title_set) title else result_value.title
        return result_value
    }

    override fun toJson(writer: JsonWriter, value_: BasicReadMoreCardData?) {
        // A null instance raises NullPointerException rather than being serialized as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // api is written before the inherited keys, and every key is written even when its
        // property is null, which leaves null handling to the writer.
        writer.beginObject()
        writer.name("api")
        stringAdapter.toJson(writer, value_.api)
        writer.name("target")
        stringAdapter.toJson(writer, value_.baseTarget)
        writer.name("target_text")
        stringAdapter.toJson(writer, value_.baseTargetText)
        writer.name("data")
        stringAdapter.toJson(writer, value_.data)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("fact")
        stringAdapter.toJson(writer, value_.fact)
        writer.name("image")
        stringAdapter.toJson(writer, value_.image)
        writer.name("share")
        booleanAdapter.toJson(writer, value_.share)
        writer.name("sub_title")
        stringAdapter.toJson(writer, value_.subTitle)
        writer.name("meta")
        targetMetaDataAdapter.toJson(writer, value_.targetMetaData)
        writer.name("theme_id")
        stringAdapter.toJson(writer, value_.themeId)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.endObject()
    }

    override fun toString(): String {
        // 43 is the label's exact length: 21 for "GeneratedJsonAdapter(", 21 for
        // "BasicReadMoreCardData" and 1 for the closing parenthesis.
        val sb = StringBuilder(43)
        sb.append("GeneratedJsonAdapter(").append("BasicReadMoreCardData").append(')')
        return sb.toString()
    }
}
