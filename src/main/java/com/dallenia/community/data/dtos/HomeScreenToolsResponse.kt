/*
 * Carries the home-screen tools payload, decoded from the JSON keys home, user_settings, filters,
 * all and default_group, and moves it between Android components through a hand-written
 * Parcelable. writeToParcel writes the fields in a fixed order. Home and the two lists each get an
 * int presence flag, while userSettings and defaultTopic go through writeParcelable.
 * ToolsResponseCreator reads the fields back in exactly that order, so adding or reordering a
 * field means changing both methods together.
 */
package com.dallenia.community.data.dtos

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.dallenia.profile.data.dtos.ParentTownGroup
import com.dallenia.profile.data.dtos.UserSettings

@Keep
@JsonClass(generateAdapter = true)
data class HomeScreenToolsResponse(
    @Json(name = "home")
    var home: SectionToolsResponse? = null,
    @Json(name = "user_settings")
    var userSettings: UserSettings? = null,
    @Json(name = "filters")
    var filters: List<FilterResponse>? = null,
    @Json(name = "all")
    var all: List<SectionToolsResponse>? = null,

    @Json(name = "default_group")
    var defaultTopic: ParentTownGroup?= null
) : Parcelable {

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null home becomes a single 0. Otherwise the parcel holds 1 followed by whatever
        // SectionToolsResponse.writeToParcel emits, and the reader decodes that with the parcelize
        // creator, so both sides of SectionToolsResponse must agree.
        if (home == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            home?.writeToParcel(dest, flags)
        }
        dest.writeParcelable(userSettings, flags)
        if (filters == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Each list is written as a flag, a count, then every element inline. For example, two
            // filters give 1, 2, filter, filter. An empty list gives 1, 0 and reads back as an
            // empty list rather than null.
            dest.writeInt(filters?.size ?: 0)
            filters?.let {
                it.forEach {
                    it.writeToParcel(dest, flags)
                }
            }
        }



        if (all == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(all?.size ?: 0)
            all?.let {
                it.forEach {
                    it.writeToParcel(dest, flags)
                }
            }
        }

        // defaultTopic is written last, and createFromParcel reads it only after the whole all
        // list has been consumed.
        dest.writeParcelable(defaultTopic, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HomeScreenToolsResponse> = ToolsResponseCreator()
    }

    /**
     * Each read mirrors one write in writeToParcel, so any mismatch shifts every later field.
     */
    class ToolsResponseCreator : Parcelable.Creator<HomeScreenToolsResponse> {
        override fun createFromParcel(parcel: Parcel): HomeScreenToolsResponse {
            var home: SectionToolsResponse? = null
            if (parcel.readInt() != 0) {
                home = kotlinx.parcelize.parcelableCreator<SectionToolsResponse>().createFromParcel(parcel)
            }
            // The class loader of HomeScreenToolsResponse resolves the concrete class named in the
            // parcel.
            val userSettings = parcel.readParcelable<UserSettings>(
                HomeScreenToolsResponse::class.java.classLoader
            )
            var filters: MutableList<FilterResponse>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                filters = ArrayList(size)
                repeat(size) {
                    // FilterResponse.CREATOR must consume exactly the bytes
                    // FilterResponse.writeToParcel produced, or the all list and defaultGroup
                    // misalign.
                    filters.add(FilterResponse.CREATOR.createFromParcel(parcel))
                }
            }
            var all: MutableList<SectionToolsResponse>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                all = ArrayList(size)
                repeat(size) {
                    all.add(kotlinx.parcelize.parcelableCreator<SectionToolsResponse>().createFromParcel(parcel))
                }
            }

            val defaultGroup =
                parcel.readParcelable<ParentTownGroup>(HomeScreenToolsResponse::class.java.classLoader)

            return HomeScreenToolsResponse(home, userSettings, filters, all, defaultGroup)
        }

        override fun newArray(size: Int): Array<HomeScreenToolsResponse?> = arrayOfNulls(size)
    }
}
