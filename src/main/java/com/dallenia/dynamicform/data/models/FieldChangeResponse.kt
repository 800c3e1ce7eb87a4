/*
 * Holds an optional list of FormFields and makes it Parcelable by hand. writeToParcel writes 0 for
 * a null list; otherwise it writes 1, then the size, then each element through the FormFields
 * writeToParcel. ParcelCreator reads these values in the same order, so the two methods must
 * change together.
 */
package com.dallenia.dynamicform.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class FieldChangeResponse(
    @Json(name = "fields")
    val fields: List<FormFields>? = null
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {

        fields.let {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(it.size)
                it.forEach {
                    it.writeToParcel(out, flags)
                }
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FieldChangeResponse> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<FieldChangeResponse> {

        override fun createFromParcel(parcel: Parcel): FieldChangeResponse {

            // An empty list is written as flag 1 with size 0, so it is read back as an empty list,
            // not null.
            val fields: List<FormFields>? = run {
                if (parcel.readInt() == 0) {
                    null
                } else {
                    val fields_Size: Int = parcel.readInt()
                    // The initializer runs once per index in ascending order, so elements are read
                    // back in the order they were written.
                    MutableList(fields_Size) {
                        FormFields.CREATOR.createFromParcel(parcel)
                    }
                }
            }

            return FieldChangeResponse(
                fields = fields
            )
        }

        override fun newArray(size: Int): Array<FieldChangeResponse?> {
            return arrayOfNulls(size)
        }
    }
}
