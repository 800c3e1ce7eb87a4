/*
 * Holds one article record that Moshi reads from JSON and that Android can pass between components
 * as a Parcelable. The @Json names map JSON keys such as excerpt and link onto differently named
 * properties. writeToParcel and ParcelCreator.createFromParcel form a matched pair: the writer
 * emits fields in a fixed order, with an int presence flag before each nullable Int or nested
 * object, and the reader consumes them in that same order. A field added to the constructor must
 * be written and read at the same position in both methods, or every later field is read from the
 * wrong bytes.
 */
package com.dallenia.articles.data.dtos

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ArticleBean(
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
    @Json(name = "author") var author: Author?,
) : Parcelable {
    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A nullable Int is written as a flag and then its value: id = 7 becomes 1, 7, while id =
        // null becomes a single 0, so the reader checks the flag before reading a value.
        if (id != null) {
            parcel.writeInt(1)
            parcel.writeInt(id!!)
        } else {
            parcel.writeInt(0)
        }
        if (index != null) {
            parcel.writeInt(1)
            parcel.writeInt(index!!)
        } else {
            parcel.writeInt(0)
        }
        // Parcel.writeString records null itself, so strings need no separate flag.
        parcel.writeString(title)
        parcel.writeString(subTitle)
        parcel.writeString(image)
        parcel.writeString(shareUrl)
        // writeStringList also encodes a null list, and createStringArrayList turns that back into
        // null.
        parcel.writeStringList(contentImages)
        parcel.writeString(webUrl)
        // A list is written as a flag, its size, and then each Category's own parcel data;
        // Category must read back exactly what its writeToParcel writes, because meta's flag
        // follows directly after.
        if (categories != null) {
            parcel.writeInt(1)
            parcel.writeInt(categories!!.size)
            for (category in categories!!) {
                category.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        if (meta != null) {
            parcel.writeInt(1)
            meta!!.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        // featured and page are non-null Ints, so they are written without a flag.
        parcel.writeInt(featured)
        parcel.writeString(featuredLabel)
        parcel.writeInt(page)
        parcel.writeString(design)
        if (author != null) {
            parcel.writeInt(1)
            author!!.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ArticleBean> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<ArticleBean> {
        /**
         * Reads the fields in exactly the order writeToParcel wrote them; a nonzero flag means a
         * value or nested object follows.
         */
        override fun createFromParcel(`in`: Parcel): ArticleBean {
            val id: Int? = if (`in`.readInt() != 0) {
                `in`.readInt()
            } else {
                null
            }
            val index: Int? = if (`in`.readInt() != 0) {
                `in`.readInt()
            } else {
                null
            }
            val title = `in`.readString()
            val subTitle = `in`.readString()
            val image = `in`.readString()
            val shareUrl = `in`.readString()
            val contentImages = `in`.createStringArrayList()
            val webUrl = `in`.readString()
            // Flag 1 with size 0 gives an empty ArrayList, while flag 0 gives null, so the two
            // cases stay distinct after a round trip.
            var categories: MutableList<Category>? = null
            if (`in`.readInt() != 0) {
                val size = `in`.readInt()
                categories = ArrayList(size)
                for (i in 0 until size) {
                    categories.add(Category.CREATOR.createFromParcel(`in`))
                }
            }
            var meta: Meta? = null
            if (`in`.readInt() != 0) {
                meta = Meta.CREATOR.createFromParcel(`in`)
            }
            val featured = `in`.readInt()
            val featuredLabel = `in`.readString()
            val page = `in`.readInt()
            val design = `in`.readString()
            var author: Author? = null
            if (`in`.readInt() != 0) {
                author = Author.CREATOR.createFromParcel(`in`)
            }

            // Every argument is passed positionally, so the constructor defaults never apply here;
            // whatever was written, including null, is restored.
            return ArticleBean(
                id, index, title, subTitle, image, shareUrl, contentImages,
                webUrl, categories, meta, featured, featuredLabel, page, design, author
            )
        }

        /**
         * Returns an array of nulls for the framework to fill.
         */
        override fun newArray(size: Int): Array<ArticleBean?> {
            return arrayOfNulls(size)
        }
    }

}
