/*
 * Holds the VIP job home response, which Moshi reads from JSON and Android passes between
 * components as a Parcelable. writeToParcel and CREATOR.createFromParcel must mirror each other
 * exactly. Each nullable field is preceded by an int flag (0 for null, 1 for present), and each
 * list then gives its size followed by its elements. vipLandingDetails is written last with no
 * flag. Changing the order, or adding a field to one method but not the other, misaligns every
 * later read.
 */
package com.dallenia.vip.members.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class VIPJobHomeResponse(
    @Json(name = "data")
    var data: List<VIPJobHome>? = null,
    @Json(name = "creditsData")
    var creditBannerData: CreditBannerData? = null,
    @Json(name = "vip_banners")
    var vipBannersData: List<VIPBannerNetworkDataModel>? = null,
    @Json(name = "vip_landing_details")
    var vipLandingDetails: VIPLandingDetails
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR =
            object : Parcelable.Creator<VIPJobHomeResponse> {
                override fun createFromParcel(parcel: Parcel): VIPJobHomeResponse {
                    var data: MutableList<VIPJobHome>? = null
                    // A flag of 1 followed by a size of 0 restores an empty list, kept distinct
                    // from null.
                    if (parcel.readInt() != 0) {
                        val listSize = parcel.readInt()
                        data = ArrayList(listSize)
                        for (i in 0 until listSize) {
                            data.add(VIPJobHome.CREATOR.createFromParcel(parcel))
                        }
                    }
                    val creditBannerData = if(parcel.readInt() != 0){
                        CreditBannerData.CREATOR.createFromParcel(parcel)
                    }else{
                        null
                    }
                    var vipBannerData: MutableList<VIPBannerNetworkDataModel>? = null
                    if (parcel.readInt() != 0) {
                        val listSize = parcel.readInt()
                        vipBannerData = ArrayList(listSize)
                        for (i in 0 until listSize) {
                            vipBannerData.add(VIPBannerNetworkDataModel.CREATOR.createFromParcel(parcel))
                        }
                    }
                    // Read with no flag because writeToParcel always writes vipLandingDetails
                    // last, unconditionally.
                    val vipLandingDetails = VIPLandingDetails.CREATOR.createFromParcel(parcel)

                    return VIPJobHomeResponse(data, creditBannerData = creditBannerData, vipBannersData = vipBannerData, vipLandingDetails = vipLandingDetails)
                }

                override fun newArray(size: Int): Array<VIPJobHomeResponse?> {
                    return arrayOfNulls(size)
                }
            }
    }

    /**
     * 0 declares that the parcel holds no file descriptors.
     */
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes the leading 0 or 1 that createFromParcel reads first to decide whether the list
        // follows.
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            val listSize = data!!.size
            parcel.writeInt(listSize)
            data!!.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        if(creditBannerData == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            creditBannerData!!.writeToParcel(parcel, flags)
        }

        if (vipBannersData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            val listSize = vipBannersData!!.size
            parcel.writeInt(listSize)
            vipBannersData!!.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        vipLandingDetails.writeToParcel(parcel, flags)
    }
}
