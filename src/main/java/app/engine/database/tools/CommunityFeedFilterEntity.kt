/*
 * Carries one community feed filter through an Android Parcel, together with its optional list of
 * sub filters and its optional home screen widget settings. writeToParcel lays the fields out in a
 * fixed order, and the Parcel constructor reads them back in that same order, so adding or moving
 * a field means changing both. Nullable ints and nested objects are preceded by a 1/0 presence
 * int. Nested entries are written by their own writeToParcel and read back through their CREATOR
 * objects, so their layouts must stay in step with this one.
 */
package app.engine.database.tools

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import java.util.ArrayList

@Keep
data class CommunityFeedFilterEntity(
    var _id: Int,
    var feedTitle: String?,
    var feedType: String?,
    var subTitle: String?,
    var feedTypeId: Int?,
    var image: String?,
    var defaultFeedFilter: Int? = 0,
    var subFilter: List<CommunitySubFilterEntity>? = null,
    var homeScreenWidget: HomeScreenWidgetEntity? = null
) : Parcelable {
    /**
     * A presence int of 0 yields null and no value follows it. For example, reading 1 then 7
     * restores feedTypeId as 7, while reading 0 moves straight on to image.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() != 0) {
            // The list is rebuilt from a size int followed by that many sub filter records. A size
            // of 0 gives an empty list, not null.
            ArrayList<CommunitySubFilterEntity>().apply {
                repeat(parcel.readInt()) {
                    add(CommunitySubFilterEntity.CREATOR.createFromParcel(parcel))
                }
            }
        } else {
            null
        },
        if (parcel.readInt() != 0) {
            HomeScreenWidgetEntity.CREATOR.createFromParcel(parcel)
        } else {
            null
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(_id)
        parcel.writeString(feedTitle)
        parcel.writeString(feedType)
        parcel.writeString(subTitle)
        if (feedTypeId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(feedTypeId!!)
        }
        parcel.writeString(image)
        if (defaultFeedFilter == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(defaultFeedFilter!!)
        }
        if (subFilter == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(subFilter!!.size)
            // Elements are written back to back with no per-element marker, so the count written
            // above is the only thing that delimits them.
            subFilter!!.forEach { it.writeToParcel(parcel, flags) }
        }
        if (homeScreenWidget == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            homeScreenWidget!!.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CommunityFeedFilterEntity> {
        override fun createFromParcel(parcel: Parcel): CommunityFeedFilterEntity {
            return CommunityFeedFilterEntity(parcel)
        }

        override fun newArray(size: Int): Array<CommunityFeedFilterEntity?> {
            return arrayOfNulls(size)
        }
    }
}
