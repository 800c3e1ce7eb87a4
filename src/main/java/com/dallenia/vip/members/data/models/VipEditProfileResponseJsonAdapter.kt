/*
 * Converts between JSON objects and VipEditProfileResponse with Moshi. fromJson matches each key
 * against the options table and reads its value with one of four delegate adapters built once in
 * the constructor. It clears one mask bit for each field it sees, and the mask then picks between
 * the plain constructor and a cached default-argument constructor. toJson writes all eight fields
 * back under the same key names, in the same order as the options table.
 */
package com.dallenia.vip.members.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VipEditProfileResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VipEditProfileResponse>() {
    /**
     * The index of each name here is both the value selectName returns in fromJson and the mask
     * bit that branch clears, so reordering these strings means changing the when branches and bit
     * values together. The key curMonthvipCreditBalance keeps its lower-case v, unlike the
     * property name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data",
        "redeemVIPCredit", "vipCreditHistory", "vipCreditBalance", "vipCreditBalanceLabel",
        "curMonthvipCreditBalance", "vipCreditImage", "blueStarImage")

    private val dataAdapter: JsonAdapter<MutableList<VipEditProfileData>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            VipEditProfileData::class.java), emptySet(), "data")

    /**
     * One adapter serves both redeemVIPCredit and vipCreditHistory, since both decode to
     * ReDeemVipCredits.
     */
    private val redeemVipCreditsAdapter: JsonAdapter<ReDeemVipCredits> =
        moshi.adapter(ReDeemVipCredits::class.java, emptySet(), "redeemVIPCredit")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
        emptySet(),
        "vipCreditBalance")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "vipCreditBalanceLabel")

    override fun toString(): String = "GeneratedJsonAdapter(VipEditProfileResponse)"

    @Volatile
    private var constructorRef: Constructor<VipEditProfileResponse>? =
        null

    override fun fromJson(reader: JsonReader): VipEditProfileResponse {
        reader.beginObject()
        var data: MutableList<VipEditProfileData>? = null
        // The 0 is only a placeholder: when the key is absent, its mask bit stays set and the
        // constructor default is used instead.
        var vipCreditBalance: Int = 0
        var redeemVIPCredit: ReDeemVipCredits? = null
        var vipCreditHistory: ReDeemVipCredits? = null
        var vipCreditBalanceLabel: String? = null
        var curMonthVipCreditBalance: String? = null
        var vipCreditImage: String? = null
        var blueStarImage: String? = null

        // Bit i is cleared once the field at option index i has been read
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    data = dataAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    redeemVIPCredit = redeemVipCreditsAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    vipCreditHistory =  redeemVipCreditsAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    // A JSON null for the balance throws, because the Int has no null to hold; the
                    // string fields below accept null.
                    vipCreditBalance = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("vipCreditBalance",
                    "vipCreditBalance", reader)

                    mask = mask and 8.inv()
                }

                4 -> {
                    vipCreditBalanceLabel =
                        stringAdapter.fromJson(reader)

                    mask = mask and 16.inv()
                }
                5 -> {
                    curMonthVipCreditBalance =
                        stringAdapter.fromJson(reader)
                    mask = mask and 32.inv()
                }
                6 -> {
                    vipCreditImage =
                        stringAdapter.fromJson(reader)
                    mask = mask and 64.inv()
                }
                7 -> {
                    blueStarImage =
                        stringAdapter.fromJson(reader)
                    mask = mask and 128.inv()
                }
                -1 -> {
                    // selectName returns -1 without consuming an unmatched name, so both the name
                    // and its value must be skipped to keep the reader in step.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFF00 means all eight low bits were cleared, so every field came from the JSON and
        // the plain constructor can be called. For example, reading only data and vipCreditBalance
        // leaves mask at 0xFFFFFFF6, which takes the other branch.
        return if (mask == 0xFFFFFF00.toInt()) {
            VipEditProfileResponse(
                data,
                redeemVIPCredit,
                vipCreditHistory,
                vipCreditBalance,
                vipCreditBalanceLabel,
                curMonthVipCreditBalance,
                vipCreditImage,
                blueStarImage
            )
        } else {
            // Missing fields fall back to the constructor defaults via the synthetic constructor
            val localConstructor: Constructor<VipEditProfileResponse> =
                this.constructorRef ?:
                VipEditProfileResponse::class.java.getDeclaredConstructor(
                    List::class.java,
                    ReDeemVipCredits::class.java,
                    ReDeemVipCredits::class.java,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also {
                        this.constructorRef = it
                    }
            // The mask goes in as the bitmask argument: each bit still set tells the constructor
            // to ignore the value at that position and use the parameter's default. The trailing
            // null fills the marker parameter.
            localConstructor.newInstance(
                data, redeemVIPCredit, vipCreditHistory, vipCreditBalance,
                vipCreditBalanceLabel, curMonthVipCreditBalance, vipCreditImage, blueStarImage,
                 mask, null)
        }
    }

    override fun toJson(
        writer: JsonWriter,
        response: VipEditProfileResponse?
    ) {
        // A null response can't be written here; callers that need nulls must wrap this adapter
        // with nullSafe().
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, response.data)
        writer.name("redeemVIPCredit")
        redeemVipCreditsAdapter.toJson(writer, response.redeemVIPCredit)
        writer.name("vipCreditHistory")
        redeemVipCreditsAdapter.toJson(writer, response.vipCreditHistory)
        writer.name("vipCreditBalance")
        intAdapter.toJson(writer, response.vipCreditBalance)
        writer.name("vipCreditBalanceLabel")
        stringAdapter.toJson(writer, response.vipCreditBalanceLabel)
        writer.name("curMonthvipCreditBalance")
        stringAdapter.toJson(writer, response.curMonthVipCreditBalance)
        writer.name("vipCreditImage")
        stringAdapter.toJson(writer, response.vipCreditImage)
        writer.name("blueStarImage")
        stringAdapter.toJson(writer, response.blueStarImage)
        writer.endObject()
    }
}
