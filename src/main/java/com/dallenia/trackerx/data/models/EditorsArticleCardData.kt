/*
 * Declares a card whose content is a single TrackerEditorArticle.
 * EditorsArticleCardDataJsonAdapter fills it from JSON, and it is sent as a Parcelable via the
 * CREATOR.
 */
package com.dallenia.trackerx.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import com.dallenia.trackerx.models.TrackerEditorArticle

@JsonClass(generateAdapter = true)
@Keep
class EditorsArticleCardData : BaseCardData<TrackerEditorArticle>() {
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Only the int 1 goes into the parcel; createFromParcel reads it back and builds an empty
        // card, so the properties are not carried across.
        out.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EditorsArticleCardData> = EditorsArticleCardDataCreator()
    }

    class EditorsArticleCardDataCreator : Parcelable.Creator<EditorsArticleCardData> {
        override fun createFromParcel(parcel: Parcel): EditorsArticleCardData {
            parcel.readInt()
            return EditorsArticleCardData()
        }

        override fun newArray(size: Int): Array<EditorsArticleCardData?> = arrayOfNulls(size)
    }
}
