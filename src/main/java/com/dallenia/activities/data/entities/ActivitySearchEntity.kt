/*
 * Wraps a list of activities read from the "activities" JSON key. The list is parcelled with a
 * flag and size, then a flag per element. Each present element is written inline by
 * ActivityEntity.writeToParcel and read back by ActivityEntity.CREATOR.
 */
package com.dallenia.activities.data.entities

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ActivitySearchEntity(
    @Json(name = "activities")
    val activityEntities: List<ActivityEntity?>?
) : Parcelable {

    // The list and each element are written with a leading presence flag (0 = null, 1 = present).
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (activityEntities == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size comes first so the reader knows how many element slots follow.
            parcel.writeInt(activityEntities.size)
            for (entity in activityEntities) {
                if (entity == null) {
                    parcel.writeInt(0)
                    continue
                }
                parcel.writeInt(1)
                // The nested entity writes all its fields here, so this parcel depends on
                // ActivityEntity keeping its write and read order in step.
                entity.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ActivitySearchEntity> {
            override fun createFromParcel(parcel: Parcel): ActivitySearchEntity {
                return ActivitySearchEntity(
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        // Reads one flag per slot; a 0 slot becomes a null element, so the list
                        // keeps its length and positions.
                        List(parcel.readInt()) {
                            if (parcel.readInt() == 0) null else ActivityEntity.CREATOR.createFromParcel(parcel)
                        }
                    }
                )
            }

            override fun newArray(size: Int): Array<ActivitySearchEntity?> {
                return arrayOfNulls(size)
            }
        }
    }
}
