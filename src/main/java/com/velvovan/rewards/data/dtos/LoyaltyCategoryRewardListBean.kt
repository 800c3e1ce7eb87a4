/*
 * Holds a category label and its list of reward beans, and moves both through JSON via Moshi and
 * through Android Parcels. writeToParcel and CategoryRewardListCreator share one field order,
 * category and then the optional list, so a change to one must be mirrored in the other.
 */
package com.velvovan.rewards.data.dtos

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

import java.util.ArrayList

@JsonClass(generateAdapter = true)
@Keep
data class LoyaltyCategoryRewardListBean(
    var category: String? = null,
    var rewards: List<LoyaltyRewardBean>? = null
) : Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<LoyaltyCategoryRewardListBean> =
            CategoryRewardListCreator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(category)
        val rewardList = rewards
        // A leading 0/1 flag marks whether the list is present
        if (rewardList == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // Each bean is written inline rather than through writeParcelable, so the reader must
            // call LoyaltyRewardBean.CREATOR in the same order; two beans give the string, 1, 2,
            // then both beans' fields.
            out.writeInt(rewardList.size)
            for (bean in rewardList) {
                bean.writeToParcel(out, flags)
            }
        }
    }

    class CategoryRewardListCreator : Parcelable.Creator<LoyaltyCategoryRewardListBean> {
        override fun createFromParcel(parcel: Parcel): LoyaltyCategoryRewardListBean {
            val category = parcel.readString()
            // An empty list writes 1 then 0 and comes back as an empty list, while null writes
            // only 0 and comes back as null.
            val rewards = if (parcel.readInt() == 0) {
                null
            } else {
                val count = parcel.readInt()
                val list = ArrayList<LoyaltyRewardBean>(count)
                repeat(count) {
                    list.add(LoyaltyRewardBean.CREATOR.createFromParcel(parcel))
                }
                list
            }
            return LoyaltyCategoryRewardListBean(
                category,
                rewards
            )
        }

        override fun newArray(size: Int): Array<LoyaltyCategoryRewardListBean?> =
            arrayOfNulls(size)
    }
}
