/*
 * Card model whose payload is a list of Symptom items, with its other card fields inherited from
 * BaseCardData. Its Parcel form carries one int, which createFromParcel reads and discards before
 * returning a new default instance, so an unparcelled card starts from default values.
 */
package com.dallenia.trackerx.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * Card data holding a list of [Symptom] items.
 */
@Keep
@JsonClass(generateAdapter = true)
class SymptomListCardData : BaseCardData<List<Symptom>>() {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeInt(1)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SymptomListCardData> {
            override fun createFromParcel(parcel: Parcel): SymptomListCardData {
                parcel.readInt()
                return SymptomListCardData()
            }

            override fun newArray(size: Int): Array<SymptomListCardData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
