/*
 * Holds one bookmarked recipe and carries it across Android Parcels. writeToParcel writes the
 * fields in a fixed order, and the Parcel constructor reads them back in that same order, so the
 * two must change together. The nullable Boolean and the two nested lists get an extra int before
 * their value. Each list element is written through its own writeToParcel and rebuilt through its
 * type's CREATOR. The companion CREATOR is how Android rebuilds single objects and arrays.
 */
package app.engine.database.recipe.model

import android.os.Parcel
import android.os.Parcelable

data class BookmarkRecipeEntity(
    var _id: Long,
    val images: List<String>?,
    val thumbImage: String?,
    val label: String?,
    val id: String?,
    val isBookmarked: Boolean?,
    val tags: List<TagsEntity>?,
    val description: String?,
    val shareMessage: String?,
    val properties: List<PropertyEntity>?,
    val pageNo: String?
) : Parcelable {
    /**
     * Each flag read consumes one int. For example, isBookmarked stored as 1 then 0 reads back as
     * false, while a lone 0 reads back as null and no second int is consumed.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.createStringArrayList(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else {
            // The count comes right after the flag. A two-tag list is stored as 1, 2 and then two
            // TagsEntity records, and the loop reads exactly that many.
            val size = parcel.readInt()
            ArrayList<TagsEntity>(size).apply {
                repeat(size) { add(TagsEntity.CREATOR.createFromParcel(parcel)) }
            }
        },
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else {
            val size = parcel.readInt()
            ArrayList<PropertyEntity>(size).apply {
                repeat(size) { add(PropertyEntity.CREATOR.createFromParcel(parcel)) }
            }
        },
        parcel.readString()
    ) {
    }

    /**
     * The write order here defines the format. Adding or moving a field without changing the
     * constructor shifts every later read onto the wrong value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(_id)
        parcel.writeStringList(images)
        parcel.writeString(thumbImage)
        parcel.writeString(label)
        parcel.writeString(id)
        // Nullable values are preceded by a presence flag (0 = null, 1 = present)
        val bookmarked = isBookmarked
        if (bookmarked == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (bookmarked) 1 else 0)
        }
        val tagList = tags
        if (tagList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size goes before the elements so the reader knows how many records to create. An
            // empty list writes 1 then 0 and reads back as an empty list, not null.
            parcel.writeInt(tagList.size)
            for (tag in tagList) {
                tag.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(description)
        parcel.writeString(shareMessage)
        val propertyList = properties
        if (propertyList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(propertyList.size)
            for (property in propertyList) {
                property.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(pageNo)
    }

    /**
     * Returns 0 because no file descriptors or other special objects are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BookmarkRecipeEntity> {
        override fun createFromParcel(parcel: Parcel): BookmarkRecipeEntity {
            return BookmarkRecipeEntity(parcel)
        }

        override fun newArray(size: Int): Array<BookmarkRecipeEntity?> {
            return arrayOfNulls(size)
        }
    }
}
