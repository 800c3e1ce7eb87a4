/*
 * Flattens a landing-screen recipe record into an Android Parcel and rebuilds it from one.
 * writeToParcel writes the fields in a fixed order, and createFromParcel reads them back in
 * exactly that order. Adding, removing or reordering a field means changing both methods together,
 * or every later read shifts. Nested tags and properties use the TagsEntity and PropertyEntity
 * parcel code, so changing either of their layouts also changes this record's stream.
 */
package app.engine.database.recipe.model

import android.os.Parcel
import android.os.Parcelable

data class LandingRecipeEntity(
    var _id: Long,
    val id: String?,
    val label: String?,
    val thumbImage: String?,
    val description: String?,
    val shareMessage: String?,
    val isBookmarked: Boolean?,
    val images: List<String?>?,
    val tags: List<TagsEntity>?,
    val properties: List<PropertyEntity>?,
    val landingLabel: String?,
    val pageNo: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(_id)
        parcel.writeString(id)
        parcel.writeString(label)
        parcel.writeString(thumbImage)
        parcel.writeString(description)
        parcel.writeString(shareMessage)
        // Nullable values are preceded by a presence flag (0 = null, 1 = present)
        if (isBookmarked == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // This branch runs only when a value exists, so false is written as the pair 1, 0 and
            // true as 1, 1, while null writes a single 0.
            parcel.writeInt(if (isBookmarked) 1 else 0)
        }
        // writeStringList handles a null list itself, so images needs no separate presence flag,
        // unlike tags and properties.
        parcel.writeStringList(images)
        if (tags == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The count tells the reader how many nested records follow; two tags write 1, 2 and
            // then two five-string tag records.
            parcel.writeInt(tags.size)
            for (tag in tags) {
                tag.writeToParcel(parcel, flags)
            }
        }
        if (properties == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(properties.size)
            for (property in properties) {
                property.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(landingLabel)
        parcel.writeString(pageNo)

    }

    /**
     * Zero marks that the parcel holds no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LandingRecipeEntity> {
        override fun createFromParcel(parcel: Parcel): LandingRecipeEntity {
            val rowId = parcel.readLong()
            val id = parcel.readString()
            val label = parcel.readString()
            val thumbImage = parcel.readString()
            val description = parcel.readString()
            val shareMessage = parcel.readString()
            // The first int is the presence flag, and the second int is read only when that flag
            // is nonzero, matching the one-or-two-int layout written for isBookmarked.
            val isBookmarked = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val images = parcel.createStringArrayList()
            val tags = if (parcel.readInt() == 0) {
                null
            } else {
                // The size presizes the list and sets exactly how many nested reads happen; if it
                // did not match the writer's count, every field after it would be misread.
                val size = parcel.readInt()
                val list = ArrayList<TagsEntity>(size)
                for (index in 0 until size) {
                    list.add(TagsEntity.CREATOR.createFromParcel(parcel))
                }
                list
            }
            val properties = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<PropertyEntity>(size)
                for (index in 0 until size) {
                    list.add(PropertyEntity.CREATOR.createFromParcel(parcel))
                }
                list
            }
            val landingLabel = parcel.readString()
            val pageNo = parcel.readString()
            return LandingRecipeEntity(
                rowId,
                id,
                label,
                thumbImage,
                description,
                shareMessage,
                isBookmarked,
                images,
                tags,
                properties,
                landingLabel,
                pageNo
            )
        }

        override fun newArray(size: Int): Array<LandingRecipeEntity?> {
            return arrayOfNulls(size)
        }
    }
}
