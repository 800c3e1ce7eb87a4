/*
 * Carries one gallery entry (a week number, an image string and nested content) that Moshi reads
 * from JSON and Android passes through a Parcel; createFromParcel must read fields in exactly the
 * order writeToParcel writes them.
 */
package com.dallenia.viewpagergallery.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class Gallery(
	@Json(name = "week")
	var week: Int? = null,
	@Json(name = "image")
	var image: String? = null,
	@Json(name = "content")
	var content: GalleryContent? = null
) :
	Parcelable {

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		// A 0/1 flag written before week lets a null week survive the trip, since a bare int
		// cannot hold null.
		if (week == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(week!!)
		}
		parcel.writeString(image)
		if (content == null) {
			parcel.writeInt(0)
		} else {
			// Content fields follow the flag inline, so reading calls GalleryContent.CREATOR
			// directly on the same parcel.
			parcel.writeInt(1)
			content?.writeToParcel(parcel, flags)
		}
	}

	companion object CREATOR : Parcelable.Creator<Gallery> {
		override fun createFromParcel(parcel: Parcel): Gallery {
			return Gallery(
				if (parcel.readInt() == 0) null else parcel.readInt(),
				parcel.readString(),
				if (parcel.readInt() != 0) GalleryContent.CREATOR.createFromParcel(parcel) else null
			)
		}

		override fun newArray(size: Int): Array<Gallery?> {
			return arrayOfNulls(size)
		}
	}
}
