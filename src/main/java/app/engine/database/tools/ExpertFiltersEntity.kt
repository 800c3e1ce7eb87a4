/*
 * Carries an expert filter's id, type, title and default marker through an Android Parcel as an
 * int, two strings and another int. isDefault is a plain Int, so it is written without a presence
 * prefix and is never null after reading.
 */
package app.engine.database.tools

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ExpertFiltersEntity(
    var _id: Int,
    var type: String? = null,
    var title: String? = null,
    var isDefault: Int = 0
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(_id)
        parcel.writeString(type)
        parcel.writeString(title)
        parcel.writeInt(isDefault)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ExpertFiltersEntity> {
        override fun createFromParcel(parcel: Parcel): ExpertFiltersEntity {
            // Reads the same four fields in the same order as the Parcel constructor, so the two
            // readers must change together with writeToParcel.
            return ExpertFiltersEntity(parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt()
        )
        }

        override fun newArray(size: Int): Array<ExpertFiltersEntity?> {
            return arrayOfNulls(size)
        }
    }
}
