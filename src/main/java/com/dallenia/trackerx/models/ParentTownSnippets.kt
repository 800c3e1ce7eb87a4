/*
 * Holds a parent-town payload: wheel snippets, child entries, tracker info, several date strings,
 * a wheel type and the smallest child's id. It is read from JSON using the key names in the Json
 * annotations, and it is passed between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel share one field order and one encoding. Each list and smallestKidId is
 * preceded by an int marker, 1 for present and 0 for null, and each list also carries its size
 * ahead of its elements. Changing the order or a marker on one side without the other misaligns
 * every later read.
 */
package com.dallenia.trackerx.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.dallenia.utils.network.TrackerInfo

@JsonClass(generateAdapter = true)
@Keep
data class ParentTownSnippets(
	@Json(name = "snippets")
	val snippets: List<ParentTownWheelSnippet>? = null,
	@Json(name = "kids")
	val kids: List<ParentTownChildInfo>? = null,
	@Json(name = "tracker_info")
	val trackerInfo: TrackerInfo? = null,
	@Json(name = "due_date")
	val dueDate: String? = null,
	@Json(name = "healing_loss_date")
	var healingLossDate: String? = null,
	@Json(name = "healing_start_date")
	var healingStartDate: String? = null,
	@Json(name = "wheel_type")
	val wheelType: String? = null,
	@Json(name = "smallest_dob")
	val smallestDob: String? = null,
	@Json(name = "smallest_kid_id")
	val smallestKidId: Int? = 0
) : Parcelable {

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		// Nullable values are preceded by a marker: 1 if present, 0 if null
		if (snippets != null) {
			parcel.writeInt(1)
			// The size is written before the elements so createFromParcel can allocate the list
			// and knows how many entries to read back.
			parcel.writeInt(snippets.size)
			for (snippet in snippets) {
				snippet.writeToParcel(parcel, 0)
			}
		} else {
			parcel.writeInt(0)
		}
		if (kids != null) {
			parcel.writeInt(1)
			parcel.writeInt(kids.size)
			for (kid in kids) {
				kid.writeToParcel(parcel, 0)
			}
		} else {
			parcel.writeInt(0)
		}
		// The strings and the Parcelable need no marker, because writeString and writeParcelable
		// record null themselves.
		parcel.writeParcelable(trackerInfo, flags)
		parcel.writeString(dueDate)
		parcel.writeString(healingLossDate)
		parcel.writeString(healingStartDate)
		parcel.writeString(wheelType)
		parcel.writeString(smallestDob)
		if (smallestKidId != null) {
			parcel.writeInt(1)
			parcel.writeInt(smallestKidId)
		} else {
			parcel.writeInt(0)
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<ParentTownSnippets> {
		override fun createFromParcel(parcel: Parcel): ParentTownSnippets {
			val snippets: ArrayList<ParentTownWheelSnippet>?
			if (parcel.readInt() != 0) {
				var count = parcel.readInt()
				snippets = ArrayList(count)
				while (count != 0) {
					// Each element is read with the element type's own CREATOR, in the same order
					// the write loop produced them.
					snippets.add(ParentTownWheelSnippet.CREATOR.createFromParcel(parcel) as ParentTownWheelSnippet)
					count--
				}
			} else {
				snippets = null
			}
			val kids: ArrayList<ParentTownChildInfo>?
			if (parcel.readInt() != 0) {
				var count = parcel.readInt()
				kids = ArrayList(count)
				while (count != 0) {
					kids.add(ParentTownChildInfo.CREATOR.createFromParcel(parcel) as ParentTownChildInfo)
					count--
				}
			} else {
				kids = null
			}
			val trackerInfo = parcel.readParcelable<TrackerInfo>(ParentTownSnippets::class.java.classLoader)
			val dueDate = parcel.readString()
			val healingLossDate = parcel.readString()
			val healingStartDate = parcel.readString()
			val wheelType = parcel.readString()
			val smallestDob = parcel.readString()
			// A 0 marker restores null rather than the constructor default of 0, so a null id
			// stays null across the parcel.
			val smallestKidId = if (parcel.readInt() != 0) parcel.readInt() else null
			return ParentTownSnippets(
				snippets,
				kids,
				trackerInfo,
				dueDate,
				healingLossDate,
				healingStartDate,
				wheelType,
				smallestDob,
				smallestKidId
			)
		}

		override fun newArray(size: Int): Array<ParentTownSnippets?> {
			return arrayOfNulls(size)
		}
	}
}
