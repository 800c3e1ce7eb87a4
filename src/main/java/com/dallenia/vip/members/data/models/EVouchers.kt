/*
 * Holds one e-voucher record that Moshi reads from JSON under the keys given in each @Json
 * annotation, and that Android can pass between components as a Parcelable. Every property has a
 * default, so a JSON object or a constructor call may leave any of them out. Numeric fields fall
 * back to -1, except isDisabled, which falls back to 0. CREATOR rebuilds an instance by reading
 * values in exactly the order writeToParcel writes them.
 */
package com.dallenia.vip.members.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class EVouchers(
    @Json(name = "id") var id: Int = -1,
    @Json(name = "providerName") var providerName: String? = null,
    @Json(name = "providerLogo") var providerLogo: String? = null,
    @Json(name = "providerSubcategoryName") var providerSubcategoryName: String? = null,
    @Json(name = "code") var code: String? = null,
    @Json(name = "type") var type: String? = null,
    @Json(name = "benefit") var benefit: String? = null,
    @Json(name = "status") var status: Int = -1,
    @Json(name = "disabled") var isDisabled: Int = 0,
    @Json(name = "startDate") var startDate: String? = null,
    @Json(name = "endDate") var endDate: String? = null,
    @Json(name = "leftCount") var leftCount: String? = null,
    @Json(name = "vipCreditImage") var vipCreditImage: String? = null,
    @Json(name = "spendCredits") var spendCredits: String? = null,
    @Json(name = "description") var description: String? = null,
    @Json(name = "equivalentCredits") var equivalentCredits: Int = -1
):Parcelable{
    companion object CREATOR : Parcelable.Creator<EVouchers> {
        override fun createFromParcel(parcel: Parcel): EVouchers {
            // Reads by position, with ints at positions 1, 8, 9 and 16 (id, status, isDisabled,
            // equivalentCredits) and strings everywhere else. Adding, removing or reordering a
            // field here without the same change in writeToParcel shifts every later value into
            // the wrong property.
            return EVouchers(
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt())
        }

        /**
         * Parcel calls this to allocate a typed array before filling it, so the slots start as
         * null.
         */
        override fun newArray(size: Int): Array<EVouchers?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * This write order is the parcel format and must match the read order in createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        writeInt(id)
        writeString(providerName)
        writeString(providerLogo)
        writeString(providerSubcategoryName)
        writeString(code)
        writeString(type)
        writeString(benefit)
        writeInt(status)
        writeInt(isDisabled)
        writeString(startDate)
        writeString(endDate)
        writeString(leftCount)
        writeString(vipCreditImage)
        writeString(spendCredits)
        writeString(description)
        writeInt(equivalentCredits)
    }
}
