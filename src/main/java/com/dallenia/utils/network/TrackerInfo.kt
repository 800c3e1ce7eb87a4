/*
 * Holds a tracker's pregnancy, child and loss details, read from JSON through Moshi by the names
 * in the Json annotations and passed between Android components as a Parcelable. writeToParcel and
 * createFromParcel must handle the fields in the same order, because a Parcel is read back in
 * sequence with no field names.
 */
package com.dallenia.utils.network

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.dallenia.trackerx.models.ParentTownChildInfo
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep

data class TrackerInfo(
		@Json(name = "kids") val kids: List<ParentTownChildInfo>? = null,
		@Json(name = "is_pregnant") var isPregnant: Int = 0,
		@Json(name = "due_date") var dueDate: String? = null,
		@Json(name = "tracker_type") var trackerType: String? = null,
		@Json(name = "smallest_dob") var smallestDob: String? = null,
		@Json(name = "smallest_kid_id") var smallestKidId: Int? = null,
		@Json(name = "healing_loss_date") var healingLossDate: String? = null,
		@Json(name = "healing_loss_type") var healingLossType: String? = null
) : Parcelable {

	override fun describeContents() = 0

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		// A presence flag comes before the list, so null and empty stay distinct: null writes 0,
		// and a two-child list writes 1, then 2, then each child's own fields.
		kids?.let {
			parcel.writeInt(1)
			parcel.writeInt(it.size)
			it.forEach { item ->
				item.writeToParcel(parcel, flags)
			}
		} ?: parcel.writeInt(0)
		parcel.writeInt(isPregnant)
		parcel.writeString(dueDate)
		parcel.writeString(trackerType)
		parcel.writeString(smallestDob)
		// Same flag scheme as kids, so a null id is not read back as 0.
		smallestKidId?.let { parcel.writeInt(1); parcel.writeInt(it) }
		?: parcel.writeInt(0)
		parcel.writeString(healingLossDate)
		parcel.writeString(healingLossType)
	}

	companion object CREATOR : Parcelable.Creator<TrackerInfo> {
		/**
		 * Arguments are evaluated left to right, so the reads follow the write order exactly.
		 */
		override fun createFromParcel(parcel: Parcel) = TrackerInfo(
				if (parcel.readInt() != 0) {
					parcel.readInt().let { count ->
						(0 until count).mapTo(ArrayList(count)) { ParentTownChildInfo.CREATOR.createFromParcel(parcel) }
					}
				} else null,
				parcel.readInt(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readInt().takeIf { it != 0 }?.run { parcel.readInt() },
				parcel.readString(),
				parcel.readString())

		override fun newArray(size: Int) = arrayOfNulls<TrackerInfo>(size)
	}
}
