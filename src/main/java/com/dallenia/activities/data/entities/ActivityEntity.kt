/*
 * Describes one activity, which Moshi reads from JSON and Android passes between components as a
 * Parcel. writeToParcel and CREATOR.createFromParcel must handle the fields in the same order,
 * constructor order, because a Parcel has no field names. Each permission entry is written inline
 * by PermissionEntity's own writeToParcel, and PermissionEntity.CREATOR reads it back at the
 * matching point.
 */
package com.dallenia.activities.data.entities

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Keep stops code shrinking from removing or renaming the class, whose property names the JSON
 * adapter and reflection still refer to.
 */
@Keep
@JsonClass(generateAdapter = true)
data class ActivityEntity(
    @Json(name = "category_id")
    val categoryId: Int?,
    @Json(name = "category_name")
    val categoryName: String?,
    @Json(name = "id")
    val id: Int?,
    @Json(name = "image")
    val image: String?,
    @Json(name = "name")
    val name: String?,
    @Json(name = "nutrition")
    val nutrition: String?,
    @Json(name = "permissions")
    val permissionEntities: List<PermissionEntity?>?,
    @Json(name = "thumbnail")
    val thumbnail: String?
) : Parcelable {

    // Nullable values are written with a leading presence flag (0 = null, 1 = present).
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // For example, categoryId 5 is written as the ints 1 then 5, and a null categoryId as a
        // single 0.
        if (categoryId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(categoryId)
        }
        // writeString accepts null and readString gives it back, so string fields need no presence
        // flag.
        parcel.writeString(categoryName)
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        parcel.writeString(image)
        parcel.writeString(name)
        parcel.writeString(nutrition)
        // Layout is flag, size, then a flag and body per element; for example, [p, null] becomes
        // 1, 2, 1, <p's fields>, 0.
        if (permissionEntities == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(permissionEntities.size)
            for (entity in permissionEntities) {
                if (entity == null) {
                    parcel.writeInt(0)
                    continue
                }
                parcel.writeInt(1)
                // The nested entity's bytes go straight into this parcel, so
                // PermissionEntity.CREATOR must consume exactly what this call writes, or every
                // later field is read out of position.
                entity.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(thumbnail)
    }

    /**
     * Zero means the contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ActivityEntity> {
            override fun createFromParcel(parcel: Parcel): ActivityEntity {
                // Kotlin evaluates these arguments left to right, so each read lines up with the
                // matching write above; a new field must be added at the same position in both
                // places.
                return ActivityEntity(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        // List(size) calls the lambda once per index in order, so each element's
                        // flag and body are read in sequence.
                        List(parcel.readInt()) {
                            if (parcel.readInt() == 0) null else PermissionEntity.CREATOR.createFromParcel(parcel)
                        }
                    },
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<ActivityEntity?> {
                return arrayOfNulls(size)
            }
        }
    }
}
