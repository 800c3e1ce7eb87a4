/*
 * Holds the kids list and tracker info returned after a child is added. Both are optional and
 * default to null. The object is parsed from JSON and passed around as a Parcelable. The parcel
 * layout is a presence flag for kids, then its count and items when present, then the tracker
 * info, and createFromParcel reads them back in the same order.
 */
package com.dallenia.trackerx.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.dallenia.trackerx.models.ParentTownChildInfo
import com.dallenia.utils.network.TrackerInfo

@Keep
@JsonClass(generateAdapter = true)
data class AddKidResponse(
    @Json(name = "kids")
    val kids: List<ParentTownChildInfo>? = null,
    @Json(name = "tracker_info")
    val trackerInfo: TrackerInfo? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            // The flag keeps null apart from empty: null writes 0, while an empty list writes 1
            // then 0 and comes back as an empty list.
            if (kids == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(kids.size)
                kids.forEach { item ->
                    writeParcelable(item, flags)
                }
            }
            // Written last, after the list, so the reader reaches it only once the list has been
            // read; writeParcelable also accepts a null tracker info.
            writeParcelable(trackerInfo, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<AddKidResponse> {
        override fun createFromParcel(parcel: Parcel): AddKidResponse {
            var child: ArrayList<ParentTownChildInfo?>? = null
            if (parcel.readInt() != 0) {
                val total = parcel.readInt()
                val items = ArrayList<ParentTownChildInfo?>(total)
                for (i in 0 until total) {
                    items.add(parcel.readParcelable(AddKidResponse::class.java.classLoader))
                }
                child = items
            }
            // Read only after any list items, which matches the write order.
            val trackerInfo =
                parcel.readParcelable<TrackerInfo?>(AddKidResponse::class.java.classLoader)
            @Suppress("UNCHECKED_CAST")
            return AddKidResponse(
                kids = child as List<ParentTownChildInfo>?,
                trackerInfo = trackerInfo
            )
        }

        override fun newArray(size: Int): Array<AddKidResponse?> = arrayOfNulls(size)
    }
}
