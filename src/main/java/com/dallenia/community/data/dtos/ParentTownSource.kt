/*
 * Holds an optional nested ParentTownSimilarQuestion, read from the JSON key "_source", and a type
 * string, and carries them as a Parcelable. writeToParcel and ParentTownSourceCreator must handle
 * the same fields in the same order.
 */
package com.dallenia.community.data.dtos

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
open class ParentTownSource(
	@Json(name = "_source") var similar: ParentTownSimilarQuestion? = null,
	var type: String? = null
) : Parcelable {
	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(out: Parcel, flags: Int) {
		// A leading 0 or 1 tells the creator whether a nested object follows before it calls
		// ParentTownSimilarQuestion.CREATOR.
		if (similar == null) {
			out.writeInt(0)
		} else {
			out.writeInt(1)
			similar?.writeToParcel(out, flags)
		}
		out.writeString(type)
	}

	class ParentTownSourceCreator : Parcelable.Creator<ParentTownSource> {
		override fun createFromParcel(parcel: Parcel): ParentTownSource {
			return ParentTownSource(
				if (parcel.readInt() == 0) null else ParentTownSimilarQuestion.CREATOR.createFromParcel(
					parcel), parcel.readString())
		}

		override fun newArray(size: Int): Array<ParentTownSource?> {
			return arrayOfNulls(size)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<ParentTownSource> = ParentTownSourceCreator()
	}
}
