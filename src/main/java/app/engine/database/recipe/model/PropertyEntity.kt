/*
 * Parcels a property's key, label and icon strings and rebuilds them. The layout is three strings
 * with no count or flag, which LandingRecipeEntity relies on when it reads properties back to
 * back.
 */
package app.engine.database.recipe.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class PropertyEntity(
    val key: String? = null,
    val label: String? = null,
    val icon: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(label)
        parcel.writeString(icon)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PropertyEntity> {
        override fun createFromParcel(parcel: Parcel): PropertyEntity {
            // Reads follow the write order of key, label, icon; a null string comes back as null.
            return PropertyEntity(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PropertyEntity?> {
            return arrayOfNulls(size)
        }
    }
}
