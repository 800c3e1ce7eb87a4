/*
 * Wraps an optional list of Article, read from the JSON key article. It parcels the list as a
 * presence flag, the list size, and then each Article through its own writeToParcel.
 * createFromParcel reads those pieces back in the same order, so the two methods must change
 * together.
 */
package com.dallenia.articles.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class ArticleListResponse(
    @Json(name = "article")
    var articleList: List<Article>? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * A null list is written as a lone 0. A list of two is written as 1, 2, then both entries.
     */
    override fun writeToParcel(parcel: Parcel, flag: Int) {
        if (articleList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(articleList!!.size)
            for (data in articleList!!) {
                data.writeToParcel(parcel, flag)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<ArticleListResponse> {
        override fun newArray(size: Int): Array<ArticleListResponse?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(parcel: Parcel): ArticleListResponse {
            // Flag 0 gives null. Flag 1 with size 0 gives an empty mutable list, so null and empty
            // stay distinct.
            return ArticleListResponse(if (parcel.readInt() == 0) null else mutableListOf<Article>().apply {
                // The range bound is evaluated once, so the size is read a single time before the
                // entries.
                for (i in 0 until parcel.readInt()) {
                    add(Article.createFromParcel(parcel)!!)
                }
            })
        }
    }
}
