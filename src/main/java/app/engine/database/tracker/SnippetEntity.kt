/*
 * Open parcelable base for snippet records, holding the fields its subclasses fill. writeToParcel
 * and CREATOR.createFromParcel share one layout: id, a presence flag plus value for kidId, four
 * strings, weekOrMonth, then five strings. The shown subclasses override writeToParcel, declare
 * their own CREATOR and do not use this layout.
 */
package app.engine.database.tracker

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
open class SnippetEntity(
    var id: Int = 0,

    var kidId: Int? = 0,
    var height: String? = "",
    var weight: String? = "",
    var headCircumference: String? = "",
    var image: String? = "",
    var weekOrMonth: Int = 0,
    var date: String? = "",
    var days: String? = "",
    var snippets: String? = "",
    var age1: String? = "",
    var age2: String? = "",
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        // Only kidId is a nullable number, so only it gets a flag: null writes 0, and 17 writes 1
        // then 17. The id and weekOrMonth fields are written without a flag.
        if (kidId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(kidId!!)
        }

        parcel.writeString(height)
        parcel.writeString(weight)
        parcel.writeString(headCircumference)
        parcel.writeString(image)
        parcel.writeInt(weekOrMonth)
        parcel.writeString(date)
        parcel.writeString(days)
        parcel.writeString(snippets)
        parcel.writeString(age1)
        parcel.writeString(age2)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SnippetEntity> {
        override fun createFromParcel(parcel: Parcel): SnippetEntity {
            // Arguments are evaluated left to right, matching the write order; a positional
            // mismatch here would shift every later read.
            return SnippetEntity(
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SnippetEntity?> {
            return arrayOfNulls(size)
        }
    }
}
