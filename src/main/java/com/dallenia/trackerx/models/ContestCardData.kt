/*
 * Card data whose payload is a ContestModel, with its other fields inherited from BaseCardData.
 * Its parcel form holds only the int 1. createFromParcel returns null for 0 and otherwise a newly
 * constructed ContestCardData, so no field values pass through the parcel.
 */
package com.dallenia.trackerx.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import com.dallenia.contest.data.ContestModel

@Keep
@JsonClass(generateAdapter = true)
class ContestCardData : BaseCardData<ContestModel>(), Parcelable {

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeInt(1)
	}

	class ContestCardDataCreator : Parcelable.Creator<ContestCardData> {
		override fun newArray(size: Int): Array<ContestCardData?>? {
			return arrayOfNulls(size)
		}

		override fun createFromParcel(source: Parcel): ContestCardData? {
			return if (source.readInt() == 0)
				null
			else ContestCardData()
		}

	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<ContestCardData> = ContestCardDataCreator()
	}
}
