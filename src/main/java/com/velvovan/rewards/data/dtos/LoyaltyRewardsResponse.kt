/*
 * Holds a rewards summary and an optional list of category reward beans, built from JSON by a
 * Moshi adapter and sent between Android components as a Parcelable. writeToParcel and
 * createFromParcel must use the same field order: rewards first, then a 0/1 null marker, then the
 * size and each bean.
 */
package com.velvovan.rewards.data.dtos

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import com.dallenia.utils.network.Rewards

@Keep
@JsonClass(generateAdapter = true)
data class LoyaltyRewardsResponse(
    var rewards: Rewards?,
    var list: List<LoyaltyCategoryRewardListBean>? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(rewards, flags)
        // Null marker, then size and items
        val list = list
        // A null list writes only the 0 marker, so the reader gets null back rather than an empty
        // list.
        if (list == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // An empty list writes marker 1 and size 0, so it comes back as an empty list, not
            // null.
            parcel.writeInt(list.size)
            for (bean in list) {
                bean.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LoyaltyRewardsResponse> {
        override fun createFromParcel(parcel: Parcel): LoyaltyRewardsResponse {
            // The class's own class loader is passed so the Rewards type can be resolved while
            // unparcelling.
            val rewards = parcel.readParcelable<Rewards>(LoyaltyRewardsResponse::class.java.classLoader)
            val list: ArrayList<LoyaltyCategoryRewardListBean>?
            if (parcel.readInt() == 0) {
                list = null
            } else {
                val size = parcel.readInt()
                list = ArrayList(size)
                repeat(size) {
                    list.add(LoyaltyCategoryRewardListBean.CREATOR.createFromParcel(parcel))
                }
            }
            return LoyaltyRewardsResponse(rewards, list)
        }

        override fun newArray(size: Int): Array<LoyaltyRewardsResponse?> {
            return arrayOfNulls(size)
        }
    }
}
