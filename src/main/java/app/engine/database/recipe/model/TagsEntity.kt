/*
 * Parcels a tag's label, key, type and two colour strings and rebuilds them in the same order. The
 * layout is a fixed run of five strings, which LandingRecipeEntity reads back to back for its tags
 * list.
 */
package app.engine.database.recipe.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class TagsEntity(
    val label: String? = null,
    val key: String? = "",
    val type: String? = "",
    val bgColor: String? = null,
    val txtColor: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(label)
        parcel.writeString(key)
        parcel.writeString(type)
        parcel.writeString(bgColor)
        parcel.writeString(txtColor)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TagsEntity> {
        override fun createFromParcel(parcel: Parcel): TagsEntity {
            // Every argument is passed explicitly, so the empty-string defaults for key and type
            // never apply here; a null written for them reads back as null.
            return TagsEntity(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<TagsEntity?> {
            return arrayOfNulls(size)
        }
    }
}
