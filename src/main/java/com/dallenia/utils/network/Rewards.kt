/*
 * Holds a reward summary that Moshi maps from snake_case JSON keys and that can be flattened into
 * an Android Parcel. Fields are written and read in one fixed order. Each of the two nullable Int
 * fields carries a 0 or 1 presence flag before its value. writeToParcel and the companion's
 * private reading function must keep the same sequence, or every later field is read from the
 * wrong slot.
 */
package com.dallenia.utils.network

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * designationType is the only parameter with a default (0), and the JSON adapter depends on that
 * when the designation_type key is absent.
 */
@Keep
@JsonClass(generateAdapter = true)
data class Rewards(
    @Json(name = "active_points") var activePoints: String?,
    @Json(name = "designation") var designation: String?,
    @Json(name = "designation_color_code") var designationColorCode : String?,
    @Json(name = "designation_text_color_code") var designationTextColorCode : String?,
    @Json(name = "designation_type") var designationType: Int = 0,
    @Json(name = "ribbon") var ribbon: String?,
    @Json(name = "level") var level: Int?,
    @Json(name = "level_image") var levelImage: String?,
    @Json(name = "level_name") var levelName: String?,
    @Json(name = "next_level") var nextLevel: Int?,
    @Json(name = "next_level_image") var nextLevelImage: String?,
    @Json(name = "next_level_name") var nextLevelName: String?,
    @Json(name = "points_to_reach_next") var pointsToReachNext: String?,
    @Json(name = "total_points") var totalPoints: String?,
    @Json(name = "expiring_points") var expiringPoints: String?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeString accepts null, so the string fields need no presence flag of their own.
        parcel.writeString(activePoints)
        parcel.writeString(designation)
        parcel.writeString(designationColorCode)
        parcel.writeString(designationTextColorCode)
        parcel.writeInt(designationType)
        parcel.writeString(ribbon)
        // Parcel has no nullable int write, so a flag comes first: level 3 writes 1 then 3, and a
        // null level writes only 0.
        if (level == null) {
            parcel.writeInt(0)
        } else{
            parcel.writeInt(1)
            parcel.writeInt(level!!)
        }
        parcel.writeString(levelImage)
        parcel.writeString(levelName)
        // nextLevel uses the same flag scheme as level, between levelName and nextLevelImage.
        if (nextLevel == null) {
            parcel.writeInt(0)
        } else{
            parcel.writeInt(1)
            parcel.writeInt(nextLevel!!)
        }
        parcel.writeString(nextLevelImage)
        parcel.writeString(nextLevelName)
        parcel.writeString(pointsToReachNext)
        parcel.writeString(totalPoints)
        parcel.writeString(expiringPoints)
    }

    /**
     * Returns no flags because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Rewards> {
        override fun createFromParcel(parcel: Parcel): Rewards {
            return Rewards(parcel = parcel)
        }

        /**
         * Returns an array of size null slots; no Rewards objects are created here.
         */
        override fun newArray(size: Int): Array<Rewards?> {
            return arrayOfNulls(size)
        }
        /**
         * Kotlin evaluates named arguments in the order they are written, so each read takes the
         * slot written at the same position in writeToParcel; for level and nextLevel the flag is
         * read first, and the value is read only when the flag is nonzero.
         */
        private fun Rewards(parcel: Parcel): Rewards {
            return Rewards(
                activePoints = parcel.readString(),
                designation = parcel.readString(),
                designationColorCode = parcel.readString(),
                designationTextColorCode = parcel.readString(),
                designationType = parcel.readInt(),
                ribbon = parcel.readString(),
                level = if (parcel.readInt() == 0) null else parcel.readInt(),
                levelImage = parcel.readString(),
                levelName = parcel.readString(),
                nextLevel = if (parcel.readInt() == 0) null else parcel.readInt(),
                nextLevelImage = parcel.readString(),
                nextLevelName = parcel.readString(),
                pointsToReachNext = parcel.readString(),
                totalPoints = parcel.readString(),
                expiringPoints = parcel.readString()
            )
        }
    }
}
