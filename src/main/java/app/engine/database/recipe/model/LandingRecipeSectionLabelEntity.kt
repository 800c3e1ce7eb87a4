/*
 * Parcels a landing section's label record as one long, seven strings and one int, and rebuilds it
 * by reading them in the same order.
 */
package app.engine.database.recipe.model

import android.os.Parcel
import android.os.Parcelable

data class LandingRecipeSectionLabelEntity(
    var _id: Long,
    val key: String?,
    var type: String?,
    var seeAll: Boolean,
    val section: String?,
    val designType: String?,
    val shareMessage: String?,
    val label: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(_id)
        parcel.writeString(key)
        parcel.writeString(type)
        // seeAll is non-null, so unlike the nullable Boolean in LandingRecipeEntity it needs no
        // presence flag and is written as just 1 or 0.
        parcel.writeInt(if (seeAll) 1 else 0)
        parcel.writeString(section)
        parcel.writeString(designType)
        parcel.writeString(shareMessage)
        parcel.writeString(label)

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LandingRecipeSectionLabelEntity> {
        override fun createFromParcel(parcel: Parcel): LandingRecipeSectionLabelEntity {
            // Constructor arguments are evaluated left to right, so the reads line up with the
            // write order; reordering the parameter list without reordering the writes would swap
            // field values.
            return LandingRecipeSectionLabelEntity(
                parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<LandingRecipeSectionLabelEntity?> {
            return arrayOfNulls(size)
        }
    }
}
