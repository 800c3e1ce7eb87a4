/*
 * Holds one category name with its optional list of reward beans, mapped from JSON by the matching
 * Moshi adapter and passed between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must use the same field order: category, then a presence flag, then the
 * count and each reward.
 */
package com.velvovan.rewards.data.backend_entities

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class LoyaltyCategoryRewardListBean(
        var category: String? = null,
        var rewards: List<LoyaltyRewardBean>? = null
    ) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * A list of two rewards writes category, 1, 2, then both beans. A null list writes category
     * then 0, so null and empty lists stay distinct.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(category)
        rewards?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { bean -> bean.writeToParcel(parcel, 0) }
        } ?: parcel.writeInt(0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LoyaltyCategoryRewardListBean> {

            override fun createFromParcel(inParcel: Parcel): LoyaltyCategoryRewardListBean {
                val category = inParcel.readString()
                // A leading flag tells whether the reward list was written at all
                val rewards = if (inParcel.readInt() != 0) {
                    var size = inParcel.readInt()
                    val list = ArrayList<LoyaltyRewardBean>(size)
                    // Counts down from the written size. Each reward is rebuilt by
                    // LoyaltyRewardBean's CREATOR from the current position in the shared parcel,
                    // in the order writeToParcel wrote them.
                    while (size != 0) {
                        list.add(LoyaltyRewardBean.CREATOR.createFromParcel(inParcel) as LoyaltyRewardBean)
                        size--
                    }
                    list
                } else {
                    null
                }
                return LoyaltyCategoryRewardListBean(category, rewards)
            }

            override fun newArray(size: Int) = arrayOfNulls<LoyaltyCategoryRewardListBean?>(size)

        }
    }
}
