/*
 * Extends BaseCardData with TaskCompletedResponse as its type argument, and its Parcel form is a
 * single int.
 */
package com.dallenia.trackerx.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
class TaskCompletedCardData : BaseCardData<TaskCompletedResponse>() {
    companion object CREATOR : Parcelable.Creator<TaskCompletedCardData> {
        override fun createFromParcel(parcel: Parcel): TaskCompletedCardData {
            parcel.readInt()
            return TaskCompletedCardData()
        }

        override fun newArray(size: Int): Array<TaskCompletedCardData?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Only the int 1 is written, and createFromParcel reads and discards it. As a result, no
     * property values set on an instance travel through the Parcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }
}
