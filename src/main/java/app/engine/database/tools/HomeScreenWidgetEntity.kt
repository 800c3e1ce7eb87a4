/*
 * Holds two optional widget switches and carries them through an Android Parcel. Each Boolean is
 * written as a presence flag followed, when present, by 1 for true or 0 for false. As a result,
 * null, false and true all survive the round trip.
 */
package app.engine.database.tools

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class HomeScreenWidgetEntity(
    var showTools: Boolean? = false,
    var showAskQuestion: Boolean? = false
) : Parcelable {
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (showTools == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(if (showTools!!) 1 else 0)
        }
        if (showAskQuestion == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(if (showAskQuestion!!) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HomeScreenWidgetEntity> {
        override fun createFromParcel(parcel: Parcel): HomeScreenWidgetEntity {
            return HomeScreenWidgetEntity(parcel)
        }

        override fun newArray(size: Int): Array<HomeScreenWidgetEntity?> {
            return arrayOfNulls(size)
        }
    }
}
