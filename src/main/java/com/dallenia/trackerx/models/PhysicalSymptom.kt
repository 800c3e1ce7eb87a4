/*
 * Holds a keyed, labeled group of Symptoms read from JSON and lets it pass through an Android
 * Parcel. The list is written as a count followed by each entry, and the creator reads the count
 * first and then that many entries through Symptoms.CREATOR, so each entry's write and read must
 * consume the same data.
 */
package com.dallenia.trackerx.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * symptoms has no default, so JSON without that key cannot be decoded into this class.
 */
@Keep
@JsonClass(generateAdapter = true)
data class PhysicalSymptom(
    @Json(name = "key")
    val key: String = "",
    @Json(name = "label")
    val label: String = "",
    @Json(name = "symptoms")
    val symptoms: List<Symptoms>
): Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(label)
        parcel.writeInt(symptoms.size)
        symptoms.forEach { symptom ->
            symptom.writeToParcel(parcel, 0)
        }
    }
    class PhysicalSymptomCreator: Parcelable.Creator<PhysicalSymptom>{
        override fun createFromParcel(parcel: Parcel): PhysicalSymptom {
            val key = parcel.readString()
            val label = parcel.readString()
            val count = parcel.readInt()
            val list = ArrayList<Symptoms>(count)
            for (i in 0 until count) {
                list.add(Symptoms.CREATOR.createFromParcel(parcel))
            }
            // The two !! hold because key and label are non-null properties and were written as
            // such.
            return PhysicalSymptom(key!!, label!!, list)
        }

        override fun newArray(size: Int): Array<PhysicalSymptom?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PhysicalSymptom> = PhysicalSymptomCreator()
    }
}
