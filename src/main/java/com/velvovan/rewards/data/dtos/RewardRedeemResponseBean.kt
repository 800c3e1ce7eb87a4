/*
 * Holds the response returned when a reward is redeemed, read from JSON by Moshi, whose snake_case
 * keys map to the camelCase properties. It also implements Parcelable by hand so Android
 * components can pass it between them. writeToParcel writes the five fields in constructor order,
 * and CREATOR.createFromParcel reads them back in that same order, so the two methods must always
 * change together.
 */
package com.velvovan.rewards.data.dtos

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.dallenia.utils.network.Rewards

/**
 * This class is a wrapper for the Rewards class
 * which contains mainly the following data (json included as example)
 * {
 *
 *     "rewards": {
 *      },
 *     "congratulation_message": null,
 *     "image_big": "link.jpg",
 *     "coupon_code": null,
 *     "redeem_instructions": null,
 *
 * }
 */
@JsonClass(generateAdapter = true) @Keep
data class RewardRedeemResponseBean(
    var rewards: Rewards?=null,
    @Json(name = "congratulation_message")var congratulationMessage: String?=null,
    @Json(name = "image_big")var imageBig: String="",
    @Json(name = "coupon_code")var couponCode: String?=null,
    @Json(name = "redeem_instructions")var redeemInstructions: String?=null
                                    ): Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out){
            // writeParcelable also records the object's class and accepts null, so a missing
            // rewards value survives the round trip.
            writeParcelable(rewards,flags)
            writeString(congratulationMessage)
            writeString(imageBig)
            writeString(couponCode)
            writeString(redeemInstructions)
        }
    }

    /**
     * Returns 0 because none of the fields is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RewardRedeemResponseBean> {
        override fun createFromParcel(parcel: Parcel): RewardRedeemResponseBean {
            // The arguments follow the write order; imageBig takes !! because its String type
            // means writeToParcel never writes null for it.
            return RewardRedeemResponseBean(
                parcel.readParcelable(RewardRedeemResponseBean::class.java.classLoader),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<RewardRedeemResponseBean?> {
            return arrayOfNulls(size)
        }
    }
}
