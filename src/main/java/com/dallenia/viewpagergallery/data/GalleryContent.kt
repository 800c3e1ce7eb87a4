/*
 * Holds the title, weight, size and subtitle strings of one gallery entry, read from JSON by Moshi
 * and written into the enclosing Gallery's Parcel.
 */
package com.dallenia.viewpagergallery.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class GalleryContent(
	@Json(name = "title")
	val title: String? = "",
	@Json(name = "weight")
	val weight: String? = "",
	@Json(name = "size")
	val size: String? = "",
	@Json(name = "subtitle")
	var subtitle: String? = "",
	) : Parcelable {

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		// The four strings go in a fixed order with no presence flags, since writeString accepts
		// null; createFromParcel reads them back in this same order.
		parcel.apply {
			writeString(title)
			writeString(weight)
			writeString(size)
			writeString(subtitle)
		}
	}

	companion object CREATOR : Parcelable.Creator<GalleryContent> {
		override fun createFromParcel(parcel: Parcel): GalleryContent {
			return GalleryContent(
				parcel.readString(), parcel.readString(), parcel.readString(),
				parcel.readString()
			)
		}

		override fun newArray(size: Int): Array<GalleryContent?> {
			return arrayOfNulls(size)
		}
	}
}
