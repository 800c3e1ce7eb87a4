/*
 * Holds the optional list of snippet cards found under snippet_cards, and moves it through a
 * Parcel with writing and reading code that must mirror each other.
 */
package com.dallenia.checklist.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class SnippetCardResponse(@Json(name = "snippet_cards") var snippetCards: List<SnippetCard>? = null) :
    Parcelable {

    /**
     * Layout: an int flag, 0 for a null list or 1 otherwise, then the size and each card written
     * by SnippetCard itself. createFromParcel reads in exactly this order, so both must change
     * together. An empty list writes 1, then 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (snippetCards == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(snippetCards!!.size)
            snippetCards!!.forEach {
                it.writeToParcel(parcel, flags)
            }
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SnippetCardResponse> {
        override fun createFromParcel(parcel: Parcel): SnippetCardResponse {
            // A leading flag of 0 marks a null list, otherwise the size and the cards follow
            val list: ArrayList<SnippetCard>?
            if (parcel.readInt() == 0) {
                list = null
            } else {
                val size = parcel.readInt()
                // Capacity comes from the stored size, and cards are read back one by one in
                // written order.
                list = ArrayList(size)
                for (i in 0 until size) {
                    list.add(SnippetCard.CREATOR.createFromParcel(parcel))
                }
            }
            return SnippetCardResponse(list)
        }

        override fun newArray(size: Int): Array<SnippetCardResponse?> {
            return arrayOfNulls(size)
        }
    }


}
