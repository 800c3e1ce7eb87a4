/*
 * Holds the result of redeeming a reward: the updated Rewards, a congratulation message, an image,
 * a coupon code and instructions. Moshi fills it from JSON. It also travels through an Android
 * Parcel, so the write order in writeToParcel must match the read order in createFromParcel.
 */
package com.velvovan.rewards.data.backend_entities

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass
import com.dallenia.utils.network.Rewards

@Keep
@JsonClass(generateAdapter = true)
data class RewardRedeemResponseBean(
        var rewards: Rewards? = null,
        var congratulation_message: String? = null,
        var image_big: String = "",
        var coupon_code: String? = null,
        var redeem_instructions: String? = null
): Parcelable {
    /**
     * The order is rewards, congratulation_message, image_big, coupon_code, redeem_instructions,
     * and createFromParcel reads in the same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(rewards, flags)
        parcel.writeString(congratulation_message)
        // image_big is non-null and defaults to "", so a string is always written here.
        parcel.writeString(image_big)
        parcel.writeString(coupon_code)
        parcel.writeString(redeem_instructions)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RewardRedeemResponseBean> {
        override fun createFromParcel(parcel: Parcel): RewardRedeemResponseBean {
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
