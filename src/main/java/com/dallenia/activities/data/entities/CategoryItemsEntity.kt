/*
 * Holds a list of ActivityEntity items read from the JSON key "activities" through a
 * Moshi-generated adapter, and writes it to an Android Parcel by hand. Both the list and each of
 * its entries may be null. writeToParcel and CREATOR.createFromParcel must handle the ints in
 * exactly the same order. Each item's own data is written inline by ActivityEntity and read back
 * by ActivityEntity.CREATOR.
 */
package com.dallenia.activities.data.entities

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class CategoryItemsEntity(
	@Json(name = "activities") val activityEntity: List<ActivityEntity?>?
) : Parcelable {
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		// Null flag, then size, then a null flag before each element
		val activityEntity = this.activityEntity
		if (activityEntity == null) {
			// A 0 here makes the reader rebuild a null list rather than an empty one, so null and
			// empty stay distinct after a round trip.
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(activityEntity.size)
			for (entity in activityEntity) {
				if (entity == null) {
					parcel.writeInt(0)
				} else {
					parcel.writeInt(1)
					// The item is written without a class name, so the reader must call
					// ActivityEntity.CREATOR directly.
					entity.writeToParcel(parcel, flags)
				}
			}
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<CategoryItemsEntity> {
		override fun createFromParcel(parcel: Parcel): CategoryItemsEntity {
			var list: ArrayList<ActivityEntity?>? = null
			// This mirrors the writer. For example, the ints 1, 2, 0, 1 followed by one item's
			// data give a two-item list whose first entry is null.
			if (parcel.readInt() != 0) {
				val size = parcel.readInt()
				list = ArrayList(size)
				for (i in 0 until size) {
					list.add(if (parcel.readInt() == 0) null else ActivityEntity.CREATOR.createFromParcel(parcel))
				}
			}
			return CategoryItemsEntity(list)
		}

		override fun newArray(size: Int): Array<CategoryItemsEntity?> {
			return arrayOfNulls(size)
		}
	}
}
