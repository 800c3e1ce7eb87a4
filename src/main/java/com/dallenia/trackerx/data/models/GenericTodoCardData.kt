package com.dallenia.trackerx.data.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
class GenericTodoCardData: BaseCardData<GenericTodoResponse>() {
    /**
     * Only a single int is written. createFromParcel reads exactly that one int back, so the two
     * must change together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    class ParcelCreator : Parcelable.Creator<GenericTodoCardData> {
        /**
         * Returns a fresh instance, so no field set before parceling comes back from the parcel.
         */
        override fun createFromParcel(source: Parcel): GenericTodoCardData {
            source.readInt()
            return GenericTodoCardData()
        }

        override fun newArray(size: Int): Array<GenericTodoCardData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GenericTodoCardData> = ParcelCreator()
    }
}
