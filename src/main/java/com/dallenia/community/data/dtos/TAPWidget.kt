/*
 * Describes a display widget with text, image and colour fields that can be stored both as JSON
 * through Moshi and as an Android Parcel. writeToParcel and CREATOR.createFromParcel must handle
 * the fields in the same order, because a Parcel stores values without their names.
 */
package com.dallenia.community.data.dtos

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class TAPWidget(
    var title: String?,
    var subTitle: String?,
    var buttonTitle: String?,
    var imgUrl: String?,
    var imgDrawable: Int?,
    var widgetBackGround: Int?,
    var resPlaceHolder: Int
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(subTitle)
        parcel.writeString(buttonTitle)
        parcel.writeString(imgUrl)
        // Nullable ints are written as a presence flag followed by the value
        val imgDrawable = this.imgDrawable
        if (imgDrawable == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(imgDrawable)
        }
        val widgetBackGround = this.widgetBackGround
        if (widgetBackGround == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(widgetBackGround)
        }
        // resPlaceHolder is non-null, so it is written without a flag and must stay last to match
        // the final read.
        parcel.writeInt(resPlaceHolder)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TAPWidget> {
        override fun createFromParcel(parcel: Parcel): TAPWidget {
            // Each nullable int reads its flag first and reads the value only when the flag is not
            // 0; Kotlin evaluates arguments left to right, so the read order follows the parameter
            // order.
            return TAPWidget(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<TAPWidget?> {
            return arrayOfNulls(size)
        }
    }
}
