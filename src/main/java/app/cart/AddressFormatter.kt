/*
 * Builds one-line billing and shipping address strings by appending each non-empty field with
 * fixed separators and skipping null or empty fields. Both format methods run the same sequence of
 * helper calls on their own model type, and a null model yields an empty string.
 */
package app.cart

import android.text.TextUtils
import com.dallenia.ecommerce.address.models.BillingInformation
import com.dallenia.ecommerce.address.models.ShippingDetails

internal object AddressFormatter {
    fun appendPart(sb: StringBuilder, part: String?) {
        if (!TextUtils.isEmpty(part)) {
            sb.append(part)
        }
    }

    fun appendPartWithComma(sb: StringBuilder, part: String?) {
        if (!TextUtils.isEmpty(part)) {
            sb.append(part).append(", ")
        }
    }

    fun appendCommaPart(sb: StringBuilder, part: String?) {
        if (!TextUtils.isEmpty(part)) {
            sb.append(", ").append(part)
        }
    }

    fun appendDashPart(sb: StringBuilder, part: String?) {
        if (!TextUtils.isEmpty(part)) {
            sb.append(" - ").append(part)
            sb.append(", ")
        }
    }

    fun formatBillingAddress(billingInfo: BillingInformation?): String {
        val sb = StringBuilder()
        appendPartWithComma(sb, billingInfo?.address)
        appendPartWithComma(sb, billingInfo?.subDistrict)
        appendPart(sb, billingInfo?.district)
        appendDashPart(sb, billingInfo?.postalCode)
        // With every field set the result reads "A, S, D - P, Pr, C". When the postal code is
        // empty, this adds the comma that appendDashPart would otherwise have written after the
        // district, giving "A, S, D, Pr, C".
        if (TextUtils.isEmpty(billingInfo?.postalCode) && !TextUtils.isEmpty(billingInfo?.district)) sb.append(", ")
        appendPart(sb, billingInfo?.province)
        appendCommaPart(sb, billingInfo?.country)
        return sb.toString()
    }

    /**
     * Mirrors formatBillingAddress step for step, so any change to the layout must be made in
     * both.
     */
    fun formatShippingAddress(shippingDetails: ShippingDetails?): String {
        val sb = StringBuilder()
        appendPartWithComma(sb, shippingDetails?.address)
        appendPartWithComma(sb, shippingDetails?.subDistrict)
        appendPart(sb, shippingDetails?.district)
        appendDashPart(sb, shippingDetails?.postalCode)
        if (TextUtils.isEmpty(shippingDetails?.postalCode) && !TextUtils.isEmpty(shippingDetails?.district)) sb.append(", ")
        appendPart(sb, shippingDetails?.province)
        appendCommaPart(sb, shippingDetails?.country)
        return sb.toString()
    }
}
