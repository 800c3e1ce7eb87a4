/*
 * Rebuilds a ParentTownNotification from a Parcel by reading values in the exact sequence
 * writeToParcel wrote them, and allocates arrays for the type.
 */
package app.engine.database.notifications

import android.os.Parcel
import android.os.Parcelable

class ParentTownNotificationCreator : Parcelable.Creator<ParentTownNotification> {
    /**
     * Arguments are evaluated left to right in constructor order; for targetId a nonzero flag
     * means an Int follows, while a zero flag gives null and reads nothing more.
     */
    override fun createFromParcel(source: Parcel): ParentTownNotification {
        return ParentTownNotification(
                source.readInt(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readInt(),
                source.readString(),
                if (source.readInt() != 0) source.readInt() else null,
                source.readString(),
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readString(),
                source.readString(),
                source.readString()
        )
    }

    /**
     * Returns an array of the given size holding only nulls.
     */
    override fun newArray(size: Int): Array<ParentTownNotification?> {
        return arrayOfNulls(size)
    }
}
