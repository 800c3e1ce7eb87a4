/*
 * Models one article from JSON, with Moshi mapping API keys such as excerpt, link and web_view
 * onto renamed properties, and carries it through Android Parcels. writeToParcel and
 * createFromParcel share one fixed field order. Nullable ints and nested objects are preceded by
 * an int flag, 0 for null and 1 for present, so the reader knows whether a value follows.
 */
package com.dallenia.articles.data.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class Article(
    @Json(name = "id") var id: Int?,
    @Json(name = "index") var index: Int? = 0,
    @Json(name = "title") var title: String?,
    @Json(name = "excerpt") var subTitle: String?,
    @Json(name = "image") var image: String?,
    @Json(name = "link") var shareUrl: String?,
    @Json(name = "content_images") var contentImages: List<String>? = null,
    @Json(name = "web_view") var webUrl: String?,
    @Json(name = "category") var categories: List<Category>?,
    @Json(name = "meta") var meta: Meta?,
    @Json(name = "featured") var featured: Int = 0,
    @Json(name = "featured_label") var featuredLabel: String?,
    @Json(name = "page") var page: Int = 0,
    @Json(name = "design") var design: String? = "",
    @Json(name = "author") var author: Author?
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<Article> {
        /**
         * Arguments are positional and follow the constructor order, which is also the order
         * writeToParcel writes in; adding a property means updating all three together.
         */
        override fun createFromParcel(parcel: Parcel): Article {
            return Article(
                parcel.run {
                    // For id = 7 the parcel holds 1 then 7 and this yields 7; for a null id it
                    // holds only 0, and the second readInt is not reached.
                    if (readInt() == 0) null else readInt()
                },
                parcel.run {
                    if (readInt() == 0) null else readInt()
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList(),
                parcel.readString(),
                parcel.run {
                    // Categories are written as flag, count, then each Category in turn, so the
                    // count tells how many nested Category records to read before meta.
                    if (readInt() != 0) {
                        val size = readInt()
                        val arrayList = ArrayList<Category>(size)
                        repeat(size) {
                            arrayList.add(Category.createFromParcel(this))
                        }
                        arrayList
                    } else {
                        null
                    }
                },
                parcel.run {
                    // Meta and Author read their own fields from the same parcel at its current
                    // position, so their reading must consume exactly what their writeToParcel
                    // produced.
                    if (readInt() == 0) null else Meta.createFromParcel(parcel)
                },
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.run {
                    if (readInt() != 0) {
                        Author.createFromParcel(parcel)
                    } else {
                        null
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<Article?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id!!)
        }

        if (index == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(index!!)
        }

        parcel.writeString(title)
        parcel.writeString(subTitle)
        parcel.writeString(image)
        parcel.writeString(shareUrl)
        // writeStringList records null itself and pairs with createStringArrayList, so
        // contentImages needs no separate flag.
        parcel.writeStringList(contentImages)
        parcel.writeString(webUrl)

        if (categories == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(categories!!.size)
            categories!!.forEach { category -> category.writeToParcel(parcel, flags) }
        }

        if (meta == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            meta!!.writeToParcel(parcel, flags)
        }

        // featured and page are non-null Ints, so they are written without a presence flag.
        parcel.writeInt(featured)
        parcel.writeString(featuredLabel)
        parcel.writeInt(page)
        parcel.writeString(design)

        if (author == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            author!!.writeToParcel(parcel, flags)
        }
    }
}
