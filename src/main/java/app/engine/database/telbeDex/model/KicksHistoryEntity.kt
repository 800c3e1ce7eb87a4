/*
 * Holds a five-field history record that can be passed in a Parcel, writing and reading its fields
 * in the same order.
 */
package app.engine.database.telbeDex.model

import android.os.Parcel
import android.os.Parcelable

data class KicksHistoryEntity(
    var _id: Int,
    var startTime: String,
    var kickTimeStamp: String,
    var kickType: String,
    var kicksReported: String
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(_id)
        out.writeString(startTime)
        out.writeString(kickTimeStamp)
        out.writeString(kickType)
        out.writeString(kicksReported)
    }

    companion object CREATOR : Parcelable.Creator<KicksHistoryEntity> {
        override fun createFromParcel(parcel: Parcel): KicksHistoryEntity {
            // All four strings are non-null in the constructor, so each read uses !! and a null
            // string in the parcel throws here.
            return KicksHistoryEntity(
                parcel.readInt(),parcel.readString()!!,parcel.readString()!!,parcel.readString()!!,parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<KicksHistoryEntity?> {
            return arrayOfNulls(size)
        }
    }
}
