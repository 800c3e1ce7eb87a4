/*
 * Reads and writes a VIPBannerNetworkDataModel as a JSON object with eight snake_case keys, in the
 * form of a Moshi generated adapter. fromJson matches each incoming name against a fixed options
 * table and decodes its value with one of three delegate adapters. For five of the keys it also
 * clears a bit in a mask. The mask then picks between the plain constructor and a defaults
 * constructor that is looked up by reflection and cached. toJson writes the same eight keys back
 * in a fixed order.
 */
package com.dallenia.vip.members.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class VIPBannerNetworkDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<VIPBannerNetworkDataModel>() {
    /**
     * The position of each name here is the case number selectName returns in fromJson, so
     * reordering this list would send values to the wrong fields.
     */
    private val options = JsonReader.Options.of(
        "id", "title", "country_code", "user_stage", "image", "aspect_ratio",
        "target", "target_url"
    )

    private val promoBannerIdAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "promoBannerId")
    /**
     * A single nullable String adapter serves title, country_code, user_stage, image, target and
     * target_url.
     */
    private val stringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "promoBannerTitle")
    private val floatAdapter = moshi.adapter<Float>(Float::class.java, emptySet(), "promoImgAspectRatio")

    @Volatile
    private var constructorCache: Constructor<VIPBannerNetworkDataModel>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(VIPBannerNetworkDataModel)"
    }

    override fun fromJson(reader: JsonReader): VIPBannerNetworkDataModel {
        reader.beginObject()
        // Starts with every bit set; reading id, title, country_code, user_stage or aspect_ratio
        // clears bits 0, 1, 2, 3 and 5, while image, target and target_url leave the mask alone.
        var constructorMask = -1
        var promoBannerIdValue: Int? = null
        var promoBannerTitleValue: String? = null
        var promoBannerCountryCodeValue: String? = null
        var promoBannerUserStageValue: String? = null
        var promoBannerImgValue: String? = null
        var promoImgAspectRatioValue = 0f
        var promoBannerTargetKeyValue: String? = null
        var promoBannerTargetUrlValue: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown keys skip both the name and its value, so the reader stays aligned
                    // on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    promoBannerIdValue = promoBannerIdAdapter.fromJson(reader)
                    constructorMask = (constructorMask and 1.inv())
                }
                1 -> {
                    promoBannerTitleValue = stringAdapter.fromJson(reader)
                    constructorMask = (constructorMask and 2.inv())
                }
                2 ->
                        {
                            promoBannerCountryCodeValue = stringAdapter.fromJson(reader)
                            constructorMask = (constructorMask and 4.inv())
                        }
                3 ->
                        {
                            promoBannerUserStageValue = stringAdapter.fromJson(reader)
                            constructorMask = (constructorMask and 8.inv())
                        }
                4 ->
                        {
                            promoBannerImgValue = stringAdapter.fromJson(reader)
                        }
                5 ->
                        {
                            // A JSON null for aspect_ratio throws an exception naming both the
                            // property and the key, because the value is held as a primitive
                            // float; null in any other key is kept as null.
                            promoImgAspectRatioValue = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                                "promoImgAspectRatio", "aspect_ratio", reader
                            )
                            constructorMask = constructorMask and 32.inv()
                        }
                6 ->
                        {
                            promoBannerTargetKeyValue = stringAdapter.fromJson(reader)
                        }
                7 ->
                        {
                            promoBannerTargetUrlValue = stringAdapter.fromJson(reader)
                        }
            }
        }
        reader.endObject()
        // -48 is every bit set except 0, 1, 2, 3 and 5, so it means all five tracked keys were
        // present: -1 becomes -2, -4, -8, -16, and clearing 32 gives -48.
        if (constructorMask == -48) {
            return VIPBannerNetworkDataModel(
                promoBannerIdValue,
                promoBannerTitleValue,
                promoBannerCountryCodeValue,
                promoBannerUserStageValue,
                promoBannerImgValue,
                promoImgAspectRatioValue,
                promoBannerTargetKeyValue,
                promoBannerTargetUrlValue
            )
        }
        // Otherwise a tracked key was missing, e.g. no aspect_ratio leaves the mask at -16; the
        // synthetic constructor takes the eight values plus the mask and a marker, and uses the
        // declared default for each parameter whose bit is still set.
        val localConstructor = constructorCache ?: VIPBannerNetworkDataModel::class.java.getDeclaredConstructor(
            java.lang.Integer::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, java.lang.Float.TYPE, String::class.java,
            String::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER
        )
            .also { constructorCache = it }
        return localConstructor.newInstance(
            promoBannerIdValue,
            promoBannerTitleValue,
            promoBannerCountryCodeValue,
            promoBannerUserStageValue,
            promoBannerImgValue,
            promoImgAspectRatioValue,
            promoBannerTargetKeyValue,
            promoBannerTargetUrlValue,
            constructorMask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: VIPBannerNetworkDataModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        promoBannerIdAdapter.toJson(writer, value.promoBannerId)

        writer.name("title")
        stringAdapter.toJson(writer, value.promoBannerTitle)

        writer.name("country_code")
        stringAdapter.toJson(writer, value.promoBannerCountryCode)

        writer.name("user_stage")
        stringAdapter.toJson(writer, value.promoBannerUserStage)

        writer.name("image")
        stringAdapter.toJson(writer, value.promoBannerImg)
        writer.name("aspect_ratio")
        floatAdapter.toJson(writer, value.promoImgAspectRatio)

        writer.name("target")
        stringAdapter.toJson(writer, value.promoBannerTargetKey)
        writer.name("target_url")
        stringAdapter.toJson(writer, value.promoBannerTargetUrl)
        writer.endObject()
    }
}
