/*
 * Describes one feed filter from JSON, with its title, type, image, default flag, widgets and
 * sub-filters, and carries it between Android components as a Parcelable. writeToParcel and
 * createFromParcel must walk the fields in the same order. Each nullable non-string field is
 * preceded by an int flag: 0 for null and 1 for present.
 */
package com.dallenia.community.data.dtos

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class FilterResponse(
    @Json(name = "title")
    val feedTitle: String?,
    @Json(name = "feed_type")
    val feedType: String?,
    @Json(name = "sub_title")
    val subTitle: String?,
    @Json(name = "feed_type_id")
    val feedTypeId: Int?,
    @Json(name = "image")
    val image: String?,
    @Json(name = "default")
    var defaultFeed: Int? = 0,
    @Json(name = "widgets")
    val homeScreenWidgets: HomeScreenWidgets?,
    @Json(name = "sub_filter")
    val subFilter: List<CommunitySubFilter>?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(feedTitle)
        parcel.writeString(feedType)
        parcel.writeString(subTitle)
        // For example, feedTypeId 5 writes 1 then 5, while null writes only 0. The reader consumes
        // the flag first and reads a value only when it is not 0, so null survives the round trip,
        // even for defaultFeed, whose constructor default is 0.
        feedTypeId?.let { parcel.writeInt(1); parcel.writeInt(it) } ?: parcel.writeInt(0)
        parcel.writeString(image)
        defaultFeed?.let { parcel.writeInt(1);parcel.writeInt(it) } ?: parcel.writeInt(0)
        homeScreenWidgets?.let { parcel.writeInt(1); it.writeToParcel(parcel, flags) } ?: parcel.writeInt(
            0
        )
        // After the flag come the element count and then each CommunitySubFilter in turn, so an
        // empty list writes 1, 0 and reads back as an empty list rather than null.
        subFilter?.let { list -> parcel.writeInt(1); parcel.writeInt(list.size); list.forEach { it.writeToParcel(parcel, flags) } } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FilterResponse> {
        override fun createFromParcel(parcel: Parcel): FilterResponse {
            val feedTitle = parcel.readString()
            val feedType = parcel.readString()
            val subTitle = parcel.readString()
            val feedTypeId = if (parcel.readInt() == 0) null else parcel.readInt()
            val image = parcel.readString()
            val defaultFeed = if (parcel.readInt() == 0) null else parcel.readInt()
            val homeScreenWidgets =
                if (parcel.readInt() == 0) null else HomeScreenWidgets.CREATOR.createFromParcel(parcel)
            var subFilter: ArrayList<CommunitySubFilter>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                subFilter = ArrayList(size)
                for (i in 0 until size) {
                    // Elements are read through the creator returned by parcelableCreator, which
                    // must consume exactly what CommunitySubFilter's writeToParcel wrote above;
                    // otherwise every later element and field is misread.
                    subFilter.add(kotlinx.parcelize.parcelableCreator<CommunitySubFilter>().createFromParcel(parcel))
                }
            }
            return FilterResponse(
                feedTitle,
                feedType,
                subTitle,
                feedTypeId,
                image,
                defaultFeed,
                homeScreenWidgets,
                subFilter
            )
        }

        override fun newArray(size: Int): Array<FilterResponse?> {
            return arrayOfNulls(size)
        }
    }
}
