/*
 * Wraps the ArticleBean items sent under the JSON key "article" and makes them Parcelable. The
 * parcel layout is a presence flag, then the element count, then each ArticleBean in list order.
 * The nested creator reads that same layout back with ArticleBean.CREATOR, so both sides must
 * change together.
 */
package com.dallenia.articles.data.dtos

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ArticleListResponse(
    @Json(name = "article")
    var articleBeanList: List<ArticleBean>? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A two-item list writes 1, then 2, then both items. A null list writes only 0.
        articleBeanList?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { articleBean ->
                articleBean.writeToParcel(parcel, 0)
            }
        } ?: kotlin.run {
            parcel.writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ArticleListResponse> = ListResponseCreator()
    }

    class ListResponseCreator : Parcelable.Creator<ArticleListResponse> {
        override fun createFromParcel(parcel: Parcel): ArticleListResponse {
            val list: ArrayList<ArticleBean>?
            if (parcel.readInt() != 0) {
                // A count of 0 yields an empty list, not null. Only a zero flag gives null.
                var count = parcel.readInt()
                list = ArrayList(count)
                while (count != 0) {
                    list.add(ArticleBean.CREATOR.createFromParcel(parcel) as ArticleBean)
                    count--
                }
            } else {
                list = null
            }
            return ArticleListResponse(list)
        }

        override fun newArray(size: Int): Array<ArticleListResponse?> {
            return arrayOfNulls(size)
        }
    }
}
