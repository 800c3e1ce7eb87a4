/*
 * Declares a card-data type whose payload type is GenericImageCardResponse, and gives it
 * Parcelable support that carries no field values.
 */
package com.dallenia.trackerx.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
class GenericImageCardData : BaseCardData<GenericImageCardResponse>(){

    /**
     * Only the int 1 is written; createFromParcel reads it back and returns a fresh instance, so
     * every field comes back as the constructor sets it.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    class GenericImageCardDataCreator: Parcelable.Creator<GenericImageCardData>{
        override fun createFromParcel(parcel: Parcel): GenericImageCardData {
            parcel.readInt()
            return GenericImageCardData()
        }

        override fun newArray(size: Int): Array<GenericImageCardData?> {
            return arrayOfNulls(size)
        }

    }
    companion object{
        @JvmField
        val CREATOR: Parcelable.Creator<GenericImageCardData> = GenericImageCardDataCreator()
    }

}
