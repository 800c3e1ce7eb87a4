/*
 * Carries a symptom group's key, label and list of Symptoms, parsed from JSON by Moshi and passed
 * between Android components as a Parcelable whose write and read sides mirror each other.
 */
package com.dallenia.trackerx.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class PhysicalSymptom(
        @Json(name = "key")
        val key: String = "",

        @Json(name = "label")
        val label: String = "",

        @Json(name = "symptoms")
        val symptoms: List<Symptoms>
) :Parcelable{

        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(key)
                parcel.writeString(label)
                // The count is written before the items so createFromParcel knows how many
                // Symptoms to read back.
                parcel.writeInt(symptoms.size)
                for (symptom in symptoms) {
                        symptom.writeToParcel(parcel, flags)
                }
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<PhysicalSymptom> {
                override fun createFromParcel(parcel: Parcel): PhysicalSymptom {
                        // Fields must be read in the order writeToParcel wrote them; a null string
                        // here throws.
                        val key = parcel.readString()!!
                        val label = parcel.readString()!!
                        val size: Int = parcel.readInt()
                        val symptoms = ArrayList<Symptoms>(size)
                        for (i in 0 until size) {
                                // Each item consumes its own section of the parcel through
                                // Symptoms.CREATOR.
                                symptoms.add(Symptoms.CREATOR.createFromParcel(parcel))
                        }
                        return PhysicalSymptom(key, label, symptoms)
                }

                override fun newArray(size: Int): Array<PhysicalSymptom?> {
                        return arrayOfNulls(size)
                }
        }
}
