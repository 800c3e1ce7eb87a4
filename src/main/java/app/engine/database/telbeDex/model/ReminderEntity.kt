/*
 * Holds a time of hour, minutes and seconds plus an optional isEnabled value, can be passed in a
 * Parcel, and exposes _id as reminderId.
 */
package app.engine.database.telbeDex.model

import android.os.Parcel
import android.os.Parcelable

data class ReminderEntity(
    var _id: String,
    var hour: Int = 0,
    var minutes: Int = 0,
    var seconds: Int = 0,
    var isEnabled: Int? = null
) : Parcelable {
    val reminderId: String get() = _id

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(_id)
        out.writeInt(hour)
        out.writeInt(minutes)
        out.writeInt(seconds)
        // Presence flag first, then the value when present
        val enabled = isEnabled
        if (enabled == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(enabled)
        }
    }

    companion object CREATOR : Parcelable.Creator<ReminderEntity> {
        override fun createFromParcel(parcel: Parcel): ReminderEntity {
            // The last readInt is the presence flag: 0 gives null, and any other value makes the
            // next readInt the value, so a null isEnabled takes one int and a set one takes two.
            return ReminderEntity(
                parcel.readString()!!,parcel.readInt(), parcel.readInt(), parcel.readInt(),if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<ReminderEntity?> {
            return arrayOfNulls(size)
        }
    }
}
