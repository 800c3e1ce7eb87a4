/*
 * Holds the loyalty rewards payload and makes it Parcelable by hand. writeToParcel writes the
 * rewards object, then the list section, and CREATOR.createFromParcel reads the same fields in the
 * same order to rebuild an equal instance. Any change to one side must be mirrored on the other,
 * or later fields read misaligned bytes.
 */
package com.velvovan.rewards.data.backend_entities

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
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(rewards, flags)
        val list = this.list
        // Presence flag, then the size and each bean
        if (list != null) {
            dest.writeInt(1)
            dest.writeInt(list.size)
            for (bean in list) {
                // Each bean writes itself with flags 0, not the flags passed in.
                bean.writeToParcel(dest, 0)
            }
        } else {
            dest.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<LoyaltyRewardsResponse> {
        override fun createFromParcel(parcel: Parcel): LoyaltyRewardsResponse {
            // The rewards object is read first with this class's class loader, matching the first
            // write.
            val rewards = parcel.readParcelable<Rewards>(LoyaltyRewardsResponse::class.java.classLoader)
            val list: ArrayList<LoyaltyCategoryRewardListBean>?
            if (parcel.readInt() != 0) {
                var count = parcel.readInt()
                list = ArrayList(count)
                // Reads exactly count beans, so a count of 0 gives an empty list, distinct from
                // the null case below.
                while (count != 0) {
                    list.add(LoyaltyCategoryRewardListBean.CREATOR.createFromParcel(parcel) as LoyaltyCategoryRewardListBean)
                    count--
                }
            } else {
                list = null
            }
            return LoyaltyRewardsResponse(
                rewards,
                list
            )
        }

        override fun newArray(size: Int): Array<LoyaltyRewardsResponse?> {
            return arrayOfNulls(size)
        }
    }
}
