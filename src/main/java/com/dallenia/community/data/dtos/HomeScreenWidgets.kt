/*
 * Holds two optional display flags for the home screen, decoded from show_tools and
 * show_ask_question, and defaulting to false when the constructor gets no arguments. Its
 * hand-written Parcelable stores each nullable Boolean as a presence int followed by a value int.
 * WidgetsCreator reads them back in the same order.
 */
package com.dallenia.community.data.dtos

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class HomeScreenWidgets(
    @Json(name = "show_tools")
    val showTools: Boolean? = false,
    @Json(name = "show_ask_question")
    val showAskQuestion: Boolean? = false
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The encoding works like this: null gives 0, true gives 1, 1, and false gives 1, 0.
        // Keeping the null marker means a null flag survives the round trip instead of collapsing
        // to false.
        if (showTools == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (showTools) 1 else 0)
        }

        if (showAskQuestion == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (showAskQuestion) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HomeScreenWidgets> = WidgetsCreator()
    }

    class WidgetsCreator : Parcelable.Creator<HomeScreenWidgets> {
        override fun createFromParcel(parcel: Parcel): HomeScreenWidgets {
            // The first int is the presence marker. When it is nonzero, a second int follows, and
            // any nonzero value there reads as true.
            val showTools = if (parcel.readInt() == 0) {
                null
            } else parcel.readInt() != 0
            val showAskQuestion = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt() != 0
            }

            return HomeScreenWidgets(
                showTools, showAskQuestion
            )
        }

        override fun newArray(size: Int): Array<HomeScreenWidgets?> = arrayOfNulls(size)
    }
}
