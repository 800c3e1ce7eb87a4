/*
 * Holds a card description and a list of physical symptoms, parsed from JSON through a generated
 * adapter and sent between Android components as a Parcelable. It is written as the card info,
 * then the symptom count, then each symptom in turn, and createFromParcel reads them back in
 * exactly that order. The symptom list defaults to empty when the JSON key is absent.
 */
package com.dallenia.trackerx.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class HealingPhysicalSymptomResponse(
        @Json(name = "card_info") var cardInfo: CardInfo,
        @Json(name = "physicalSymptoms") var physicalSymptoms:List<PhysicalSymptom> = listOf()
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * CardInfo writes its fields inline rather than as a nested parcelable, so createFromParcel
     * must read them back with CardInfo.CREATOR at the same position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        cardInfo.writeToParcel(parcel, flags)
        // The count is stored first so that the reader knows how many symptoms follow; an empty
        // list writes 0 and nothing after it.
        parcel.writeInt(physicalSymptoms.size)
        physicalSymptoms.forEach{
            it.writeToParcel(parcel,flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<HealingPhysicalSymptomResponse> {
        override fun createFromParcel(parcel: Parcel): HealingPhysicalSymptomResponse {
            // The card info is read first, mirroring the write order, before the count is read.
            val cardInfo=CardInfo.CREATOR.createFromParcel(parcel)
            val physicalSymptoms= mutableListOf<PhysicalSymptom>()
            // readInt is evaluated once to build the range. With a count of 2, for example,
            // exactly two symptoms are read and the cursor ends after the second one.
            for (i in 0 until parcel.readInt()) {
                physicalSymptoms.add(PhysicalSymptom.CREATOR.createFromParcel(parcel))
            }
            return HealingPhysicalSymptomResponse(
                cardInfo,
                physicalSymptoms
            )
        }

        override fun newArray(size: Int): Array<HealingPhysicalSymptomResponse?> {
            return arrayOfNulls(size)
        }
    }

}
