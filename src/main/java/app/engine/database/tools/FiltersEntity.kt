/*
 * Holds a filter entry (id, type, title and an integer isDefault flag) and parcels it field by
 * field. FiltersCreator reads the fields back in the write order: id, type, title, isDefault.
 */
package app.engine.database.tools

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class FiltersEntity(var _id: Int,
                         var type: String? = null,
                         var title: String? = null,
                         var isDefault: Int = 0
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(_id)
        parcel.writeString(type)
        parcel.writeString(title)
        // isDefault is an Int, so it travels with writeInt rather than as a boolean.
        parcel.writeInt(isDefault)

    }


    class FiltersCreator : Parcelable.Creator<FiltersEntity> {
        override fun createFromParcel(source: Parcel): FiltersEntity {
            val _id = source.readInt()
            val type = source.readString()
            val title = source.readString()
            val isDefault = source.readInt()

            // type and title may come back null, because writeString accepts null.
            return FiltersEntity(_id, type, title, isDefault)
        }

        override fun newArray(size: Int): Array<FiltersEntity?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<FiltersEntity> = FiltersCreator()
    }

}
