/*
 * ArticleBean is an article that Moshi builds from JSON and that Android can pass around as a
 * Parcelable. The generated Moshi adapter maps JSON keys onto properties, some under other names:
 * "excerpt" becomes subTitle and "link" becomes shareUrl. writeToParcel writes the fields in a
 * fixed sequence, and CREATOR.createFromParcel reads them back in that same sequence. Nested
 * Category, Meta and Author values are written by their own writeToParcel and read by their own
 * CREATOR.
 */
package com.dallenia.articles.data.business_entities

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ArticleBean(
    @Json(name = "id") var id: Int?,
    @Json(name = "index") var index:Int?=0,
    @Json(name = "title") var title: String?,
    @Json(name = "excerpt") var subTitle: String?,
    @Json(name = "image") var image: String?,
    @Json(name = "link") var shareUrl: String?,
    @Json(name = "content_images") var contentImages: List<String>?=null,
    @Json(name = "web_view") var webUrl: String?,
    @Json(name = "category") var categories: List<Category>?,
    @Json(name = "meta") var meta: Meta?,
    @Json(name = "featured")var featured:Int= 0,
    @Json(name = "featured_label")var featuredLabel: String?,
    @Json(name = "page")var page:Int= 0,
    @Json(name = "design") var design: String?="",
    @Json(name = "author") var author: Author?
) : Parcelable {

    /**
     * Zero marks the parcel as holding no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Every write here must stay in step with the matching read in createFromParcel, or all later
     * fields are misread. A nullable int or object is preceded by a 1/0 flag telling the reader
     * whether a value follows.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // For example, id = 7 writes 1 then 7, while a null id writes only 0.
        if(id!=null) {
            parcel.writeInt(1)
            parcel.writeInt(id!!)
        }else{
            parcel.writeInt(0)
        }
        if(index!=null) {
            parcel.writeInt(1)
            parcel.writeInt(index!!)
        }else{
            parcel.writeInt(0)
        }
        parcel.writeString(title)
        parcel.writeString(subTitle)
        parcel.writeString(image)
        parcel.writeString(shareUrl)
        // writeStringList records null itself, and createStringArrayList restores it, so no flag
        // is written before the list.
        parcel.writeStringList(contentImages)
        parcel.writeString(webUrl)
        // The layout is flag, then count, then each Category back to back; the reader loops
        // exactly count times.
        if(categories!=null){
            parcel.writeInt(1)
            parcel.writeInt(categories!!.size)
            for (category in categories ?: ArrayList()) {
                category.writeToParcel(parcel, 0)
            }
        }else{
            parcel.writeInt(0)
        }
        if(meta!=null){
            parcel.writeInt(1)
            meta?.writeToParcel(parcel, 0)
        }else{
            parcel.writeInt(0)
        }
        // featured and page are non-null ints, so they are written without a flag.
        parcel.writeInt(featured)
        parcel.writeString(featuredLabel)
        parcel.writeInt(page)
        parcel.writeString(design)
        if(author!=null){
            parcel.writeInt(1)
            author?.writeToParcel(parcel, 0)
        }else{
            parcel.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<ArticleBean> {
        override fun createFromParcel(parcel: Parcel): ArticleBean {
            // The first readInt takes the flag, and only a non-zero flag makes the second readInt
            // take the value.
            var id=if(parcel.readInt()==0)null else parcel.readInt()
            var index=if(parcel.readInt()==0)null else parcel.readInt()
            var title=parcel.readString()
            var subTitle=parcel.readString()
            var image=parcel.readString()
            var shareUrl=parcel.readString()
            var contentImages=parcel.createStringArrayList()
            var webUrl=parcel.readString()
           // A count of 0 yields an empty list, which is distinct from the null produced by a 0
           // flag.
           var categories=if(parcel.readInt()==0)null else {
               var size=parcel.readInt()
               var list=ArrayList<Category>(size)
               while (size!=0){
                   list.add(Category.CREATOR.createFromParcel(parcel))
                   size--
               }
               list
           }
           var meta=if(parcel.readInt()==0)null else Meta.CREATOR.createFromParcel(parcel)
            var featured=parcel.readInt()
            var featuredLabel=parcel.readString()
            var page=parcel.readInt()
            var design=parcel.readString()
           var author=if(parcel.readInt()==0)null else Author.CREATOR.createFromParcel(parcel)
            return ArticleBean(id, index, title, subTitle, image, shareUrl, contentImages, webUrl, categories, meta, featured, featuredLabel, page, design, author)
        }

        /**
         * Allocates an all-null array of the requested size for parcel array support.
         */
        override fun newArray(size: Int): Array<ArticleBean?> {
            return arrayOfNulls(size)
        }

    }

}
