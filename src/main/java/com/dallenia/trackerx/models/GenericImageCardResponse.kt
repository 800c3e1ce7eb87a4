/*
 * Holds the nine optional text fields of a generic image card. The fields are mapped to snake_case
 * JSON keys for Moshi's generated adapter and flattened into a Parcel for Android. writeToParcel
 * and the creator must handle the fields in one identical order.
 */
package com.dallenia.trackerx.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class GenericImageCardResponse(
	@Json(name = "label")
	var label: String? = null,
	@Json(name = "description")
	var description: String? = null,
	@Json(name = "button_label")
	var buttonLabel: String? = null,
	@Json(name = "image")
	var image: String? = null,
	@Json(name = "card_background_color")
	var cardBackgroundColor: String? = null,
	@Json(name = "title_color")
	var titleColor: String? = null,
	@Json(name = "description_color")
	var descriptionColor: String? = null,
	@Json(name = "button_text_color")
	var buttonTextColor: String? = null,
	@Json(name = "button_background_color")
	var buttonBackgroundColor: String? = null,
) : Parcelable {

	/**
	 * A return of 0 means no file descriptors are among the contents.
	 */
	override fun describeContents(): Int {
		return 0
	}

	/**
	 * The order runs from label through buttonBackgroundColor, and createFromParcel reads back in
	 * this order, so reordering either side shifts every value. writeString accepts null and
	 * readString returns it.
	 */
	override fun writeToParcel(dest: Parcel, flags: Int) {
		with(dest) {
			writeString(label)
			writeString(description)
			writeString(buttonLabel)
			writeString(image)
			writeString(cardBackgroundColor)
			writeString(titleColor)
			writeString(descriptionColor)
			writeString(buttonTextColor)
			writeString(buttonBackgroundColor)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<GenericImageCardResponse> = GenericImageCardResponseCreator()
	}

	/**
	 * Rebuilds an instance from a Parcel by reading nine strings positionally into named
	 * constructor arguments.
	 */
	class GenericImageCardResponseCreator : Parcelable.Creator<GenericImageCardResponse> {
		override fun createFromParcel(parcel: Parcel) = with(parcel) {
			GenericImageCardResponse(
				label = readString(),
				description = readString(),
				buttonLabel = readString(),
				image = readString(),
				cardBackgroundColor = readString(),
				titleColor = readString(),
				descriptionColor = readString(),
				buttonTextColor = readString(),
				buttonBackgroundColor = readString()
			)
		}

		/**
		 * Required by Parcelable.Creator for typed arrays; entries start null.
		 */
		override fun newArray(size: Int): Array<GenericImageCardResponse?> {
			return arrayOfNulls(size)
		}
	}
}
