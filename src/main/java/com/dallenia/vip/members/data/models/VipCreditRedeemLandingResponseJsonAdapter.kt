/*
 * Moshi adapter for VipCreditRedeemLandingResponse. fromJson reads an object, delegates each of
 * the three known keys to an adapter for that section's type obtained from the Moshi instance, and
 * skips all other keys. It tracks in a bit mask which keys appeared: a complete object goes to the
 * regular constructor, and a partial one goes to Kotlin's default-argument constructor, which is
 * found by reflection once and cached. toJson writes the same three keys in a fixed order.
 */
package com.dallenia.vip.members.data.models

import com.dallenia.vip.members.data.backend_entities.VipCreditDetails
import com.dallenia.vip.members.data.backend_entities.VipCreditEVouchers
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VipCreditRedeemLandingResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<VipCreditRedeemLandingResponse>() {
    @Volatile
    private var cachedConstructor: Constructor<VipCreditRedeemLandingResponse>? = null

    /**
     * selectName returns the index of the matched key in this list, and the when branches below
     * rely on that order.
     */
    private val options = JsonReader.Options.of(
        "vipCreditDetails",
        "quickRedeemCashPayout",
        "eVouchers"
    )

    private val vipCreditDetailsAdapter: JsonAdapter<VipCreditDetails?> = moshi.adapter(
        VipCreditDetails::class.java,
        emptySet(),
        "vipCreditDetails"
    )

    private val quickRedeemCashPayoutAdapter: JsonAdapter<QuickRedeemCashPayouts?> = moshi.adapter(
        QuickRedeemCashPayouts::class.java,
        emptySet(),
        "quickRedeemCashPayout"
    )

    private val eVouchersAdapter: JsonAdapter<VipCreditEVouchers?> = moshi.adapter(
        VipCreditEVouchers::class.java,
        emptySet(),
        "eVouchers"
    )

    override fun fromJson(reader: JsonReader): VipCreditRedeemLandingResponse {
        try {
            reader.beginObject()
            var vipCreditDetails: VipCreditDetails? = null
            var quickRedeemCashPayout: QuickRedeemCashPayouts? = null
            var eVouchers: VipCreditEVouchers? = null
            // Each bit is cleared once the matching property has been read
            var constructorMask = -1
            while (reader.hasNext()) {
                when (reader.selectName(this.options)) {
                    -1 -> {
                        reader.skipName()
                        reader.skipValue()
                    }

                    // There is no null check here: all three properties are nullable, so an
                    // explicit JSON null is stored and still clears the bit.
                    0 -> {
                        vipCreditDetails = this.vipCreditDetailsAdapter.fromJson(reader)
                        // -2, -3 and -5 are ~1, ~2 and ~4, clearing bits 0, 1 and 2 in turn.
                        constructorMask = constructorMask and -2
                    }

                    1 -> {
                        quickRedeemCashPayout = this.quickRedeemCashPayoutAdapter.fromJson(reader)
                        constructorMask = constructorMask and -3
                    }

                    2 -> {
                        eVouchers = this.eVouchersAdapter.fromJson(reader)
                        constructorMask = constructorMask and -5
                    }
                }
            }
            reader.endObject()
            // -8 is -1 with bits 0 to 2 cleared, meaning all three keys were seen. For example, an
            // object holding only eVouchers leaves -1 & -5 = -5. Bits 0 and 1 remain set, so the
            // reflective constructor fills vipCreditDetails and quickRedeemCashPayout with their
            // declared null defaults.
            return if (constructorMask == -8) {
                VipCreditRedeemLandingResponse(
                    vipCreditDetails = vipCreditDetails,
                    quickRedeemCashPayout = quickRedeemCashPayout,
                    eVouchers = eVouchers
                )
            } else {
                // Some properties are missing: use the constructor that applies their defaults
                val localConstructor = this.cachedConstructor
                    ?: VipCreditRedeemLandingResponse::class.java.getDeclaredConstructor(
                        VipCreditDetails::class.java,
                        QuickRedeemCashPayouts::class.java,
                        VipCreditEVouchers::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also {
                        this.cachedConstructor = it
                    }
                // The mask goes into the int parameter, and null fills the marker slot that
                // identifies the synthetic constructor.
                localConstructor.newInstance(
                    vipCreditDetails,
                    quickRedeemCashPayout,
                    eVouchers,
                    constructorMask,
                    null
                )
            }
        } catch (throwable: Throwable) {
            // rethrow throws the same throwable, so parse errors from the delegates reach the
            // caller unchanged.
            throw rethrow(throwable)
        }
    }

    override fun toJson(writer: JsonWriter, value: VipCreditRedeemLandingResponse?) {
        if (value == null) {
            // Top-level nulls are refused; callers that need them wrap this adapter with
            // nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("vipCreditDetails")
        this.vipCreditDetailsAdapter.toJson(writer, value.vipCreditDetails)
        writer.name("quickRedeemCashPayout")
        this.quickRedeemCashPayoutAdapter.toJson(writer, value.quickRedeemCashPayout)
        writer.name("eVouchers")
        this.eVouchersAdapter.toJson(writer, value.eVouchers)
        writer.endObject()
    }

    override fun toString(): String {
        // 52 is the exact length: 21 for the prefix, 30 for the class name and 1 for the closing
        // parenthesis.
        return StringBuilder(52)
            .append("GeneratedJsonAdapter(")
            .append("VipCreditRedeemLandingResponse")
            .append(')')
            .toString()
    }

    private fun rethrow(throwable: Throwable): RuntimeException {
        throw throwable
    }
}
