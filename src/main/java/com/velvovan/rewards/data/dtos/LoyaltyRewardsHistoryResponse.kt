/*
 * Holds a rewards-history payload, an optional Rewards object plus an optional list of
 * LoyaltyRewardBean, which Moshi reads from JSON and which can be written to and read from an
 * Android Parcel. writeToParcel and createFromParcel rely on one fixed field order and must change
 * together.
 */
package com.velvovan.rewards.data.dtos

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import com.dallenia.utils.network.Rewards

@JsonClass(generateAdapter = true)
@Keep
data class LoyaltyRewardsHistoryResponse(
     var rewards: Rewards? = null,
     var list: List<LoyaltyRewardBean>? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeParcelable(rewards, flags)
            // Presence flag, then size and items
            val items = list
            if (items == null) {
                // Writing 0 for null and 1 before the size keeps a null list apart from an empty
                // one: an empty list writes 1 then 0 and reads back as an empty list.
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(items.size)
                for (bean in items) {
                    bean.writeToParcel(this, flags)
                }
            }
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<LoyaltyRewardsHistoryResponse> {
        override fun createFromParcel(parcel: Parcel): LoyaltyRewardsHistoryResponse {
            // Reads in exactly the write order (rewards, then flag, size and items); any mismatch
            // shifts every later read.
            val rewards = parcel.readParcelable<Rewards>(LoyaltyRewardsHistoryResponse::class.java.classLoader)
            val list: ArrayList<LoyaltyRewardBean>?
            if (parcel.readInt() == 0) {
                list = null
            } else {
                val size = parcel.readInt()
                list = ArrayList(size)
                for (index in 0 until size) {
                    // Each item is read with LoyaltyRewardBean's own CREATOR, mirroring the
                    // bean.writeToParcel calls in writeToParcel.
                    list.add(LoyaltyRewardBean.CREATOR.createFromParcel(parcel))
                }
            }
            return LoyaltyRewardsHistoryResponse(rewards, list)
        }

        override fun newArray(size: Int): Array<LoyaltyRewardsHistoryResponse?> = arrayOfNulls(size)
    }
}
