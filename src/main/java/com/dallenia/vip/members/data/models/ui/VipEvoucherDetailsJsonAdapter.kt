/*
 * Converts VipEvoucherDetails to and from JSON with Moshi, using one shared string adapter for all
 * sixteen properties. fromJson walks the object once and matches each name against options by
 * index. It stores each value in a local and clears that property's bit in an int mask. When every
 * bit is cleared it calls the normal constructor; otherwise it uses reflection to call the Kotlin
 * constructor that takes the mask and fills defaults for the properties still flagged. toJson
 * writes every property by name in a fixed order.
 */
package com.dallenia.vip.members.data.models.ui

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VipEvoucherDetailsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VipEvoucherDetails>() {
    /**
     * selectName returns an entry's position in this list, so the when branches in fromJson, and
     * the bit each one clears, depend on this exact order.
     */
    @JvmField
    val options: JsonReader.Options = JsonReader.Options.of("redeemCreditSuccessImg", "eVoucherImage", "title",
        "successTitle", "confirmRedeemCta", "shareCtaLbl", "benefit", "code", "termsTitle",
        "eVoucherName", "eVoucherProviderLogo", "description", "copyCta", "redeemedOn", "endDate",
        "codeType")

    /**
     * A single nullable String adapter serves every property because all sixteen have the same
     * type.
     */
    @JvmField
    val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "redeemCreditSuccessImg")

    @Volatile
    @JvmField
    var cachedConstructor: Constructor<VipEvoucherDetails>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(VipEvoucherDetails)"
    }
    /**
     * The locals start as null, so a property missing from the JSON still has a value to pass to
     * the constructor.
     */
    override fun fromJson(reader: JsonReader): VipEvoucherDetails {
        var redeemCreditSuccessImg: String? = null
        var eVoucherImage: String? = null
        var title: String? = null
        var successTitle: String? = null
        var confirmRedeemCta: String? = null
        var shareCtaLbl: String? = null
        var benefit: String? = null
        var code: String? = null
        var termsTitle: String? = null
        var eVoucherName: String? = null
        var eVoucherProviderLogo: String? = null
        var description: String? = null
        var copyCta: String? = null
        var redeemedOn: String? = null
        var endDate:String? = null
        var codeType: String? = null
        // -1 has all 32 bits set, which means every property still wants its default until the
        // reader finds it.
        var mask = -1
        reader.beginObject()

        while (reader.hasNext()) {
            // selectName gives the position in options, or -1 for a name not listed. A key that
            // appears twice overwrites the earlier value and leaves the mask unchanged.
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is dropped together with its value, so extra keys do not make
                    // parsing fail.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    redeemCreditSuccessImg = stringAdapter.fromJson(reader)
                    // Bit n stands for options index n. A JSON null also clears the bit and passes
                    // null explicitly, which matches this property's default.
                    mask = mask and 0x0001.inv()
                }
                1 -> {
                    eVoucherImage = stringAdapter.fromJson(reader)
                    mask = mask and 0x0002.inv()
                }
                2 -> {
                    title = stringAdapter.fromJson(reader)
                    mask = mask and 0x0004.inv()
                }
                3 -> {
                    successTitle = stringAdapter.fromJson(reader)
                    mask = mask and 0x0008.inv()
                }
                4 -> {
                    confirmRedeemCta = stringAdapter.fromJson(reader)
                    mask = mask and 0x0010.inv()
                }
                5 -> {
                    shareCtaLbl = stringAdapter.fromJson(reader)
                    mask = mask and 0x0020.inv()
                }
                6 -> {
                    benefit = stringAdapter.fromJson(reader)
                    mask = mask and 0x0040.inv()
                }
                7 -> {
                    code = stringAdapter.fromJson(reader)
                    mask = mask and 0x0080.inv()
                }
                8 -> {
                    termsTitle = stringAdapter.fromJson(reader)
                    mask = mask and 0x0100.inv()
                }
                9 -> {
                    eVoucherName = stringAdapter.fromJson(reader)
                    mask = mask and 0x0200.inv()
                }
                10 -> {
                    eVoucherProviderLogo = stringAdapter.fromJson(reader)
                    mask = mask and 0x0400.inv()
                }
                11 -> {
                    description = stringAdapter.fromJson(reader)
                    mask = mask and 0x0800.inv()
                }
                12 -> {
                    copyCta = stringAdapter.fromJson(reader)
                    mask = mask and 0x1000.inv()
                }
                13->{
                    redeemedOn = stringAdapter.fromJson(reader)
                    mask = mask and 0x2000.inv()
                }
                14 -> {
                    endDate = stringAdapter.fromJson(reader)
                    mask = mask and 0x4000.inv()
                }
                15 -> {
                    codeType = stringAdapter.fromJson(reader)
                    mask = mask and 0x8000.inv()
                }
            }
        }
        // endObject needs every name and value inside the object to have been consumed, which the
        // loop above guarantees.
        reader.endObject()
        // All 16 field bits cleared: every property was present in the JSON
        if (mask == -65536) {
            // The arguments are named, so their order here, with endDate after codeType, does not
            // matter.
            return VipEvoucherDetails(
                redeemCreditSuccessImg = redeemCreditSuccessImg,
                eVoucherImage = eVoucherImage,
                title = title,
                successTitle = successTitle,
                confirmRedeemCta = confirmRedeemCta,
                shareCtaLbl = shareCtaLbl,
                benefit = benefit,
                code = code,
                termsTitle = termsTitle,
                eVoucherName = eVoucherName,
                eVoucherProviderLogo = eVoucherProviderLogo,
                description = description,
                copyCta = copyCta,
                redeemedOn = redeemedOn,
                codeType = codeType,
                endDate = endDate
            )
        } else {
            // Bits still set in the mask tell the synthetic constructor which defaults to apply
            val localConstructor: Constructor<VipEvoucherDetails> = this.cachedConstructor ?:
                VipEvoucherDetails::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.cachedConstructor = it }
            // Example: JSON with only title and code clears bits 0x0004 and 0x0080, so mask = -1
            // and ~0x84 = -133. The constructor sees the other fourteen bits set and uses the
            // default null for those properties, ignoring the nulls passed for them. The trailing
            // null fills the marker parameter.
            return localConstructor.newInstance(
                redeemCreditSuccessImg,
                eVoucherImage,
                title,
                successTitle,
                confirmRedeemCta,
                shareCtaLbl,
                benefit,
                code,
                termsTitle,
                eVoucherName,
                eVoucherProviderLogo,
                description,
                copyCta,
                redeemedOn,
                endDate,
                codeType,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: VipEvoucherDetails?) {
        // A null object is rejected rather than written as JSON null, and the message points
        // callers to nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All sixteen names are written every time. Whether a null property appears as a JSON null
        // depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("redeemCreditSuccessImg")
        stringAdapter.toJson(writer, value.redeemCreditSuccessImg)
        writer.name("eVoucherImage")
        stringAdapter.toJson(writer, value.eVoucherImage)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("successTitle")
        stringAdapter.toJson(writer, value.successTitle)
        writer.name("confirmRedeemCta")
        stringAdapter.toJson(writer, value.confirmRedeemCta)
        writer.name("shareCtaLbl")
        stringAdapter.toJson(writer, value.shareCtaLbl)
        writer.name("benefit")
        stringAdapter.toJson(writer, value.benefit)
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.name("termsTitle")
        stringAdapter.toJson(writer, value.termsTitle)
        writer.name("eVoucherName")
        stringAdapter.toJson(writer, value.eVoucherName)
        writer.name("eVoucherProviderLogo")
        stringAdapter.toJson(writer, value.eVoucherProviderLogo)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("copyCta")
        stringAdapter.toJson(writer, value.copyCta)
        writer.name("redeemedOn")
        stringAdapter.toJson(writer, value.redeemedOn)
        writer.name("endDate")
        stringAdapter.toJson(writer, value.endDate)
        writer.name("codeType")
        stringAdapter.toJson(writer, value.codeType)
        writer.endObject()
    }
}
