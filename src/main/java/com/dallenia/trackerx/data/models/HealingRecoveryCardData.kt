/*
 * Card data for recovery cards whose payload type is RecoveryCardData. Parceling stores only one
 * marker int and restores a fresh instance, so no field values go into the parcel.
 */
package com.dallenia.trackerx.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
class HealingRecoveryCardData() : BaseCardData<RecoveryCardData>() {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    companion object CREATOR :
        Parcelable.Creator<HealingRecoveryCardData> {
        override fun createFromParcel(parcel: Parcel): HealingRecoveryCardData {
            parcel.readInt()
            return HealingRecoveryCardData()
        }

        override fun newArray(size: Int): Array<HealingRecoveryCardData?> {
            return arrayOfNulls(size)
        }
    }
}
