/*
 * Holds the tab bar response: the tabs under "navigation", the articles under "article" and the
 * chosen tab position under "index", with Moshi generating its JSON adapter. It also implements
 * Parcelable by hand. writeToParcel writes the two lists and then the index in a fixed order, and
 * CREATOR reads them back in exactly that order. Changing one side without the other shifts every
 * later value.
 */
package com.dallenia.articles.data.business_entities

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class ArticlesTabResponse(
    @Json(name = "navigation")
    val articleTabs: List<ArticleTab>? = null,
    @Json(name = "article")
    var articleList: MutableList<ArticleBean>? = null,
    @Json(name = "index")
    val selectedTabIndex: Int = 0,
) : Parcelable {

    /**
     * Returning 0 says the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each list is written as a presence flag, then its size and items.
        val articleTabs = articleTabs
        if (articleTabs != null) {
            // Example: two tabs write 1, then 2, then each tab's own fields. A null list writes
            // only 0.
            parcel.writeInt(1)
            parcel.writeInt(articleTabs.size)
            for (tab in articleTabs) {
                tab.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        // The local copy keeps the smart cast valid while the loop runs, even though articleList
        // is a var.
        val articleList = articleList
        if (articleList != null) {
            parcel.writeInt(1)
            parcel.writeInt(articleList.size)
            for (bean in articleList) {
                bean.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        // The index is written last, so createFromParcel must also read it last.
        parcel.writeInt(selectedTabIndex)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ArticlesTabResponse> =
            object : Parcelable.Creator<ArticlesTabResponse> {
                override fun createFromParcel(parcel: Parcel): ArticlesTabResponse {
                    val articleTabs: ArrayList<ArticleTab>?
                    if (parcel.readInt() != 0) {
                        var size = parcel.readInt()
                        // The capacity is preset to the written size. The loop counts size down to
                        // zero and reads one tab on each pass.
                        articleTabs = ArrayList(size)
                        while (size != 0) {
                            articleTabs.add(ArticleTab.CREATOR.createFromParcel(parcel))
                            size--
                        }
                    } else {
                        articleTabs = null
                    }
                    // articleList starts at null, so a 0 flag leaves it null without an else
                    // branch.
                    var articleList: ArrayList<ArticleBean>? = null
                    if (parcel.readInt() != 0) {
                        var size = parcel.readInt()
                        articleList = ArrayList(size)
                        while (size != 0) {
                            articleList.add(ArticleBean.CREATOR.createFromParcel(parcel))
                            size--
                        }
                    }
                    val selectedTabIndex = parcel.readInt()
                    return ArticlesTabResponse(articleTabs, articleList, selectedTabIndex)
                }

                override fun newArray(size: Int): Array<ArticlesTabResponse?> {
                    // Returns an array of the requested length with every slot null.
                    return arrayOfNulls(size)
                }
            }
    }
}
