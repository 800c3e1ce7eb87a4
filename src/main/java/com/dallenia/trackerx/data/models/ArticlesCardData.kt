/*
 * Declares card data over TrackerRecommendedArticle whose parcel form is one int: writeToParcel
 * writes 1, and createFromParcel reads that value, ignores it and returns a new instance made by
 * the no-argument constructor, so no base-class state goes through the parcel.
 */
package com.dallenia.trackerx.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
class ArticlesCardData : BaseCardData<TrackerRecommendedArticle>() {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeInt(1)
        }
    }

    companion object CREATOR : Parcelable.Creator<ArticlesCardData> {
        override fun createFromParcel(parcel: Parcel): ArticlesCardData {
            val articlesCardData = ArticlesCardData()
            parcel.readInt()
            return articlesCardData
        }

        override fun newArray(size: Int): Array<ArticlesCardData?> = arrayOfNulls(size)
    }
}
