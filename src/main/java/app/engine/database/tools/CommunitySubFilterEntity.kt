/*
 * Holds one sub filter's title, type and default flag and carries it through an Android Parcel,
 * written inline by the parent feed filter. Both strings are written as they are, and the nullable
 * int gets a 1/0 presence prefix before its value.
 */
package app.engine.database.tools

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class CommunitySubFilterEntity(
    var title: String? = "",
    var type: String? = "",
    var defaultFeedSubFilter: Int? = 0,
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(type)
        if (defaultFeedSubFilter == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(defaultFeedSubFilter!!)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CommunitySubFilterEntity> {
        override fun createFromParcel(parcel: Parcel): CommunitySubFilterEntity {
            return CommunitySubFilterEntity(parcel)
        }

        override fun newArray(size: Int): Array<CommunitySubFilterEntity?> {
            return arrayOfNulls(size)
        }
    }
}
