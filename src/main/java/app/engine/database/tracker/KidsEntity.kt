/*
 * Parcelable data class for a kid record, where writeToParcel and CREATOR.createFromParcel must
 * keep one field order: id, kidId, userId, the four strings, kidTime, showTrackerExpired. Each
 * nullable number is preceded by an int flag, 0 for null and 1 for present, while strings go
 * through writeString and readString, which carry null on their own.
 */
package app.engine.database.tracker

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class KidsEntity(
    var id: Int,
    var kidId: Int? = 0,
    var userId: Int? = 0,
    var name: String? = "",
    var dob: String? = "",
    var gender: String? = "",
    var image: String? = "",
    var kidTime: Long? = 0,
    var showTrackerExpired: Int? = 1,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        // Flag layout example: a null kidId writes just 0, while kidId 7 writes 1 then 7.
        if (kidId == null)
            parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(kidId!!)
        }

        if (userId == null)
            parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(userId!!)
        }

        parcel.writeString(name)
        parcel.writeString(dob)
        parcel.writeString(gender)
        parcel.writeString(image)

        if (kidTime == null)
            parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeLong(kidTime!!)
        }

        if (showTrackerExpired == null)
            parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(showTrackerExpired!!)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<KidsEntity> {
        override fun createFromParcel(parcel: Parcel): KidsEntity {
            // Kotlin evaluates these arguments left to right, so the reads follow the write order,
            // and each flag read decides whether a value read follows. A null stored in the parcel
            // comes back as null rather than the constructor default.
            return KidsEntity(
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<KidsEntity?> {
            return arrayOfNulls(size)
        }
    }
}
