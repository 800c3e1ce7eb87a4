/*
 * Converts HomeScreenPromotionalBanner to and from JSON through Moshi, mapping each JSON name to a
 * constructor parameter. fromJson matches names against a prebuilt options table, skips unknown
 * ones, and keeps a bitmask of which defaulted fields appeared. It then calls the primary
 * constructor if all of them appeared, or a reflective defaults constructor if not. toJson writes
 * every field under its JSON name. The type adapters come from the Moshi instance passed in, and
 * the single String adapter serves all six string fields.
 */
package com.fenrero.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class HomeScreenPromotionalBannerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HomeScreenPromotionalBanner>() {
    /**
     * The index of each name here is the branch number in fromJson's when, so adding or moving a
     * name needs both changed together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title",
            "country_code", "user_stage", "image", "aspect_ratio", "target", "target_url")

    /**
     * The boxed Int type lets an explicit JSON null for id through instead of rejecting it.
     */
    private val promoBannerIdAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "promoBannerId")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "promoBannerTitle")

    /**
     * For an explicit JSON null this adapter yields null, which fromJson then rejects.
     */
    private val promoImgAspectRatioAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java,
            emptySet(), "promoImgAspectRatio")

    @Volatile
    private var constructorRef: Constructor<HomeScreenPromotionalBanner>? = null

    override fun toString(): String = buildString(49) { append("GeneratedJsonAdapter(").append("HomeScreenPromotionalBanner").append(')') }

    override fun fromJson(reader: JsonReader): HomeScreenPromotionalBanner {
        // These starting values equal the declared defaults, so an absent field ends up with the
        // same value on either constructor path.
        var promoBannerId: Int? = 0
        var promoBannerTitle: String? = ""
        var promoBannerCountryCode: String? = ""
        var promoBannerUserStage: String? = ""
        var promoBannerImg: String? = null
        var promoImgAspectRatio: Float? = 0f
        var promoBannerTargetKey: String? = null
        var promoBannerTargetUrl: String? = null
        reader.beginObject()
        // All bits start set, and each defaulted field that appears clears its own bit, so a bit
        // still set means use the default.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Names outside options return -1 and are skipped together with their values;
                    // a repeated known name just overwrites the earlier value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    promoBannerId = promoBannerIdAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    promoBannerTitle = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    promoBannerCountryCode = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    promoBannerUserStage = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    // image has no default, so no bit is cleared, and an absent image stays null.
                    promoBannerImg = stringAdapter.fromJson(reader)
                }
                5 -> {
                    promoImgAspectRatio = promoImgAspectRatioAdapter.fromJson(reader)
                    // The property is a non-null Float, so an explicit null is an error here
                    // rather than a fallback to 0f.
                    if (promoImgAspectRatio == null) {
                        throw Util.unexpectedNull("promoImgAspectRatio",
                                "aspect_ratio", reader)
                    }

                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> promoBannerTargetKey = stringAdapter.fromJson(reader)
                7 -> promoBannerTargetUrl = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // 0xffffffd0 is the mask with exactly bits 0–3 and 5 cleared, which means id, title,
        // country_code, user_stage and aspect_ratio all appeared. Example: JSON with only id and
        // image leaves the mask at 0xfffffffe and fails this test.
        if (mask == 0xffffffd0.toInt()) {

            return HomeScreenPromotionalBanner(promoBannerId, promoBannerTitle, promoBannerCountryCode, promoBannerUserStage, promoBannerImg,
                promoImgAspectRatio!!, promoBannerTargetKey, promoBannerTargetUrl)
        } else {
            // Some fields were absent: use the synthetic defaults constructor
            var localConstructor: Constructor<HomeScreenPromotionalBanner>?
            constructorRef.also { localConstructor = it }
            if (localConstructor == null) {
                // The parameter list is the eight field types, then the int mask, then the marker
                // type; it must match the data class constructor or the lookup fails.
                val constructor = HomeScreenPromotionalBanner::class.java
                    .getDeclaredConstructor(java.lang.Integer::class.java, String::class.java, String::class.java,
                            String::class.java, String::class.java, Float::class.javaPrimitiveType,
                            String::class.java, String::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
                localConstructor = constructor
                constructorRef = constructor
            }
            // With mask 0xfffffffe, bits 1, 2, 3 and 5 are set, so title, country_code and
            // user_stage become "" and aspect_ratio becomes 0f whatever values are passed; the
            // trailing null fills the marker slot.
            return localConstructor!!.newInstance(promoBannerId, promoBannerTitle, promoBannerCountryCode, promoBannerUserStage, promoBannerImg,
                promoImgAspectRatio, promoBannerTargetKey, promoBannerTargetUrl,
                    mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: HomeScreenPromotionalBanner?) {
        if (value_ == null) {
            // A null top-level value is refused here, and callers who need nulls must wrap the
            // adapter with nullSafe.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        // Every field is written, nulls included, in the same name order as the options table.
        promoBannerIdAdapter.toJson(writer, value_.promoBannerId)
        writer.name("title")
        stringAdapter.toJson(writer, value_.promoBannerTitle)
        writer.name("country_code")
        stringAdapter.toJson(writer, value_.promoBannerCountryCode)
        writer.name("user_stage")
        stringAdapter.toJson(writer, value_.promoBannerUserStage)
        writer.name("image")
        stringAdapter.toJson(writer, value_.promoBannerImg)
        writer.name("aspect_ratio")
        promoImgAspectRatioAdapter.toJson(writer, value_.promoImgAspectRatio)
        writer.name("target")
        stringAdapter.toJson(writer, value_.promoBannerTargetKey)
        writer.name("target_url")
        stringAdapter.toJson(writer, value_.promoBannerTargetUrl)
        writer.endObject()
    }
}
