/*
 * Bundles the tabs from JSON key "navigation", the articles under "article" and the selected tab
 * position under "index" into one Parcelable, with a declared default index of 0. writeToParcel
 * emits three sections in a fixed order: the tabs as a flag, count and items, then the articles in
 * the same shape, then the index. The nested creator reads them back in that same order, using
 * ArticleTab.CREATOR and ArticleBean.CREATOR for the items.
 */
package com.dallenia.articles.data.dtos

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ArticlesTabResponse(
        @Json(name = "navigation")
        val articleTabs: List<ArticleTab>? = null,
        @Json(name = "article")
        var articleList: List<ArticleBean>? = null,
        @Json(name = "index")
        val selectedTabIndex: Int = 0
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        articleTabs?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { tab ->
                tab.writeToParcel(parcel, 0)
            }
        }?: kotlin.run {
            parcel.writeInt(0)
        }
        articleList?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { articleBean ->
                articleBean.writeToParcel(parcel, 0)
            }
        } ?: kotlin.run {
            parcel.writeInt(0)
        }
        // The index is written last and without a flag, because it is a non-null Int.
        parcel.writeInt(selectedTabIndex)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ArticlesTabResponse> = TabsResponseCreator()
    }

    class TabsResponseCreator : Parcelable.Creator<ArticlesTabResponse> {
        override fun createFromParcel(parcel: Parcel): ArticlesTabResponse {
            // articleList stays null unless the second flag is nonzero, matching the explicit null
            // assignment used for the tabs.
            var articleList: ArrayList<ArticleBean>? = null
            val articleTabs: ArrayList<ArticleTab>?
            if (parcel.readInt() != 0) {
                var count = parcel.readInt()
                articleTabs = ArrayList(count)
                while (count != 0) {
                    articleTabs.add(ArticleTab.CREATOR.createFromParcel(parcel))
                    count--
                }
            } else {
                articleTabs = null
            }
            if (parcel.readInt() != 0) {
                var count = parcel.readInt()
                val list = ArrayList<ArticleBean>(count)
                while (count != 0) {
                    list.add(ArticleBean.CREATOR.createFromParcel(parcel) as ArticleBean)
                    count--
                }
                articleList = list
            }
            // The parcel reaches the index only after both list sections are consumed. For
            // example, null tabs, one article and index 2 are read as 0, then 1, 1, the article,
            // then 2.
            val selectedTabIndex = parcel.readInt()
            return ArticlesTabResponse(articleTabs, articleList, selectedTabIndex)
        }

        override fun newArray(size: Int): Array<ArticlesTabResponse?> {
            return arrayOfNulls(size)
        }
    }
}
