/*
 * Holds one response with an optional home section, user settings, a filter list, a default filter
 * entity and a list of all sections, and flattens it into an Android Parcel. The JSON names come
 * from the @Json annotations and are used by HomeScreenToolsResponseJsonAdapter. writeToParcel and
 * CREATOR.createFromParcel must handle the five fields in the same order: home, userSettings,
 * filters, defaultFiltersEntity, all. Nested responses are written with their own writeToParcel
 * and read back through their CREATOR, so no class name is stored for them.
 */
package com.dallenia.community.data.responses

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.engine.database.tools.FiltersEntity
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class HomeScreenToolsResponse(
    @Json(name = "home") var home: SectionToolsResponse? = null,
    @Json(name = "user_settings") var userSettings: UserSettings? = null,
    @Json(name = "filters") var filters: List<FilterResponse>? = null,
    var defaultFiltersEntity: FiltersEntity? = null,
    @Json(name = "all") var all: List<SectionToolsResponse>? = null,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each nullable value is preceded by an int flag telling whether it is present
        val home = this.home
        if (home != null) {
            parcel.writeInt(1)
            home.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        val userSettings = this.userSettings
        if (userSettings != null) {
            parcel.writeInt(1)
            userSettings.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        val filters = this.filters
        // A list is written as a presence flag, then its size, then each element, so two filters
        // give 1, 2 and two filter payloads. An empty list gives 1, 0 and reads back as an empty
        // list rather than null.
        if (filters != null) {
            parcel.writeInt(1)
            parcel.writeInt(filters.size)
            for (filter in filters) {
                filter.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        // writeParcelable stores the class name and handles null itself, so this field has no
        // presence flag. The reader must call readParcelable at the same position.
        parcel.writeParcelable(defaultFiltersEntity, flags)
        val all = this.all
        if (all != null) {
            parcel.writeInt(1)
            parcel.writeInt(all.size)
            for (section in all) {
                section.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HomeScreenToolsResponse> {
        override fun createFromParcel(parcel: Parcel): HomeScreenToolsResponse {
            // Reads must follow the write order exactly, because a parcel has no field names and
            // one misplaced read shifts every later value.
            val home = if (parcel.readInt() != 0) {
                SectionToolsResponse.CREATOR.createFromParcel(parcel) as SectionToolsResponse
            } else {
                null
            }
            val userSettings = if (parcel.readInt() != 0) {
                UserSettings.CREATOR.createFromParcel(parcel) as UserSettings
            } else {
                null
            }
            val filters: ArrayList<FilterResponse>?
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                filters = ArrayList(size)
                repeat(size) {
                    filters.add(FilterResponse.CREATOR.createFromParcel(parcel) as FilterResponse)
                }
            } else {
                filters = null
            }
            val defaultFiltersEntity: FiltersEntity? =
                parcel.readParcelable(HomeScreenToolsResponse::class.java.classLoader)
            // An absent flag leaves this null, which keeps null distinct from an empty list.
            var all: ArrayList<SectionToolsResponse>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                val sections = ArrayList<SectionToolsResponse>(size)
                repeat(size) {
                    sections.add(SectionToolsResponse.CREATOR.createFromParcel(parcel) as SectionToolsResponse)
                }
                all = sections
            }
            return HomeScreenToolsResponse(home, userSettings, filters, defaultFiltersEntity, all)
        }

        override fun newArray(size: Int): Array<HomeScreenToolsResponse?> {
            return arrayOfNulls(size)
        }
    }
}
