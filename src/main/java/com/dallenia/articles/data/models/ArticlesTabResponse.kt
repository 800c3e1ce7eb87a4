/*
 * Bundles the tab navigation list, the article list and the index of the selected tab from one
 * response, parsed by ArticlesTabResponseJsonAdapter and passed around as a Parcelable. Each list
 * is written as a presence flag, then a size, then each element's own parcel form.
 * createFromParcel reads these back in exactly that order and hands each element to ArticleTab or
 * Article.
 */
package com.dallenia.articles.data.models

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
    var articleList: List<Article>? = null,

    @Json(name = "index")
    val selectedTabIndex: Int = 0
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (articleTabs == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(articleTabs.size)
            articleTabs.forEach { articleTab ->
                articleTab.writeToParcel(out, flags)
            }
        }
        // Copied to a local because articleList is a var, which Kotlin will not smart-cast to
        // non-null.
        val articleList = this.articleList
        if (articleList == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(articleList.size)
            articleList.forEach { article ->
                article.writeToParcel(out, flags)
            }
        }

        out.writeInt(selectedTabIndex)
    }

    companion object CREATOR : Parcelable.Creator<ArticlesTabResponse> {
        override fun createFromParcel(parcel: Parcel): ArticlesTabResponse {
            // A 0 flag means null, not empty: an empty list is written as flag 1 with size 0 and
            // comes back as an empty list.
            val articleTabs = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                ArrayList<ArticleTab>(size).also { articleTabs ->
                    repeat(size) {
                        articleTabs.add(ArticleTab.createFromParcel(parcel))
                    }
                }
            }
            val articleList = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                ArrayList<Article>(size).also { articleList ->
                    repeat(size) {
                        articleList.add(Article.createFromParcel(parcel))
                    }
                }
            }
            // The last int is selectedTabIndex and must be read after both lists, matching the
            // write order.
            return ArticlesTabResponse(
                articleTabs,
                articleList,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<ArticlesTabResponse?> {
            return arrayOfNulls(size)
        }
    }
}
