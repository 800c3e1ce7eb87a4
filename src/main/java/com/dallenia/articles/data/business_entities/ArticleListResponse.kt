/*
 * Wraps the article list of a list response so Moshi can parse it and Android can parcel it. The
 * parcel layout is a presence flag, then the list size, then each ArticleBean written by its own
 * writeToParcel. createFromParcel reads these back in the same order.
 */
package com.dallenia.articles.data.business_entities

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class ArticleListResponse(
    @Json(name = "article")
    var articleBeanList: List<ArticleBean>? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null list writes only 0, which reads back as a null list rather than an empty one.
        articleBeanList?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            for (article in it) {
                article.writeToParcel(parcel, 0)
            }
        } ?: parcel.writeInt(0)
    }

    companion object CREATOR : Parcelable.Creator<ArticleListResponse> {
        override fun createFromParcel(parcel: Parcel): ArticleListResponse {
            return ArticleListResponse(
                parcel.readInt().takeIf { it != 0 }?.let {
                    val size = parcel.readInt()
                    // Preallocates the list at the read size, then reads exactly that many beans
                    // through ArticleBean.CREATOR, so the bean's own write and read must consume
                    // the same bytes.
                    ArrayList<ArticleBean>(size).apply {
                        repeat(size) {
                            add(ArticleBean.CREATOR.createFromParcel(parcel))
                        }
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<ArticleListResponse?> {
            return arrayOfNulls(size)
        }
    }
}
