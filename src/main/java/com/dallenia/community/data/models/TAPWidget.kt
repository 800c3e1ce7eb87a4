/*
 * Bundles a widget's texts, image URL or drawable and background so they can pass through an
 * Android Parcel. writeToParcel writes the fields in declaration order and puts a 1 or 0 presence
 * flag before each nullable Int. CREATOR reads them back in exactly that order, so any field
 * change must be made on both sides.
 */
package com.dallenia.community.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class TAPWidget(
    var title: String?,
    var subTitle: String?,
    var buttonTitle: String?,
    var imgUrl: String?,
    var imgDrawable: Int?,
    var widgetBackGround: Int?,
    var resPlaceHolder: Int,
) : Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(subTitle)
        parcel.writeString(buttonTitle)
        parcel.writeString(imgUrl)
        // A null imgDrawable writes only the 0 flag, so the reader sees 0 and returns null without
        // reading a value.
        imgDrawable?.let { 
            parcel.writeInt(1)
            parcel.writeInt(imgDrawable!!)
        } ?: run { 
            parcel.writeInt(0)
        }
        widgetBackGround?.let {
            parcel.writeInt(1)
            parcel.writeInt(widgetBackGround!!)
        } ?: run {
            parcel.writeInt(0)
        }
        parcel.writeInt(resPlaceHolder)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TAPWidget> {
        override fun createFromParcel(parcel: Parcel): TAPWidget {
            return TAPWidget(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<TAPWidget?> {
            return arrayOfNulls(size)
        }
    }
}
