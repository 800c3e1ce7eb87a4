/*
 * Describes a decoded product sub-category payload: details of one product, a listing of related
 * products and a set of articles, each read by Moshi through generated adapters. ProductList and
 * RecommendedData also implement Parcelable by hand, so they can be written to an Android Parcel
 * and rebuilt from one. ProductList writes its fields in a fixed order and its CREATOR reads them
 * back in that same order. The nested RecommendedData is handled by its own writer and CREATOR,
 * guarded by an int presence flag. Any field added or reordered must be changed in both
 * writeToParcel and createFromParcel.
 */
package com.dallenia.products.v2.data.dtos

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The three sections have no defaults but are nullable, so a key missing from the JSON decodes to
 * null. Callers must handle a null section as well as an empty list. listProductArticles is a var
 * MutableList, so it can be replaced or edited after decoding.
 */
@Keep
@JsonClass(generateAdapter = true)
data class ProductSubCategoryDetailEntityV2(

    @Json(name = "product_info")
    val productInfo: ProductInfo?,
    @Json(name = "product_list")
    val listSubCategoryProduct: List<ProductList>?,
    @Json(name = "product_article_details")
    var listProductArticles: MutableList<ProductArticleDetails?>?,


    ) {
    /**
     * Defaults apply only when a key is absent; an explicit JSON null still yields null. isBought
     * has no default, so an absent key leaves it null rather than false.
     */
    @Keep
    @JsonClass(generateAdapter = true)
    data class ProductInfo(
        @Json(name = "id")
        val id: Int? = 0,
        @Json(name = "label")
        val label: String? = "",
        @Json(name = "key")
        val key: String? = "",
        @Json(name = "category_id")
        val categoryId: Int? = 0,
        @Json(name = "category_key")
        val categoryKey: String? = "",
        @Json(name = "category_label")
        val categoryLabel: String? = "",
        @Json(name = "image")
        val image: String? = "",
        @Json(name = "thumb_image")
        val thumbImage: String? = "",
        @Json(name = "description")
        val description: String? = "",
        @Json(name = "is_bought")
        val isBought: Boolean?,
        @Json(name = "recommended_quantity")
        val recommendedQuantity: String? = "",
        @Json(name = "product_stage")
        val productStage: String? = "",
        @Json(name = "product_stage_label")
        val productStageLabel: String? = "",
        @Json(name = "product_stage_id")
        val productStageId: Int? = 0,
        @Json(name = "master_product_key")
        val masterProductKey: String? = "",
        @Json(name = "share_message")
        val shareMessage: String? = "",
        @Json(name = "seo_slug")
        val seoSlug: String? = ""
    )

    /**
     * targetUrl and previewCardDescription have no defaults, so the constructor call in CREATOR
     * must pass them explicitly.
     */
    @Keep
    @JsonClass(generateAdapter = true)
    data class ProductList(
        @Json(name = "title")
        val title: String? = "",
        @Json(name = "thumb_image")
        val thumbImage: String? = "",
        @Json(name = "recommended_data")
        val tapRecommendedData: RecommendedData? = null,
        @Json(name = "starting_price")
        val startingPrice: String? = "",
        @Json(name = "tap_rating")
        val tapRating: String? = "",
        @Json(name = "master_product_key")
        val masterProductKey: String? = "",
        @Json(name = "seo_slug")
        val seoSlug: String? = "",
        @Json(name = "type")
        val type: String? = "",
        @Json(name = "image_aspect_ratio")
        val imageAspectRatio: String? = "",
        @Json(name = "share_message")
        val shareMessage: String? = "",
        @Json(name = "tooltip_text")
        val toolTip: String? = "",
        @Json(name = "deeplink")
        val targetUrl: String?,
        @Json(name = "preview_card_description")
        val previewCardDescription: String?
    ) : Parcelable {

        // Writes title and thumbImage, then the flag and optional RecommendedData, then the ten
        // remaining strings. createFromParcel depends on exactly this sequence.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(title)
            parcel.writeString(thumbImage)
            // Presence flag precedes the optional nested parcelable
            if (tapRecommendedData == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // Writes the nested object's four strings inline, with no type marker. The reader
                // therefore calls RecommendedData.CREATOR directly instead of looking up a class.
                tapRecommendedData.writeToParcel(parcel, flags)
            }
            parcel.writeString(startingPrice)
            parcel.writeString(tapRating)
            parcel.writeString(masterProductKey)
            parcel.writeString(seoSlug)
            parcel.writeString(type)
            parcel.writeString(imageAspectRatio)
            parcel.writeString(shareMessage)
            parcel.writeString(toolTip)
            parcel.writeString(targetUrl)
            parcel.writeString(previewCardDescription)
        }

        // Zero signals that no file descriptors are held in the parcelled data.
        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<ProductList> {
                override fun createFromParcel(parcel: Parcel): ProductList {
                    // Arguments are positional and match the write order. The third argument reads
                    // the flag int; if it is 0 the value is null, otherwise it reads four more
                    // strings. A mismatch here would shift every later string into the wrong
                    // property.
                    return ProductList(
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else RecommendedData.CREATOR.createFromParcel(parcel),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString()
                    )
                }

                // Returns an array of nulls of the requested size, to be filled by the caller.
                override fun newArray(size: Int): Array<ProductList?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Badge styling shown on a listed product. Colours and the icon are kept as raw strings from
     * the JSON.
     */
    @Keep
    @JsonClass(generateAdapter = true)
    data class RecommendedData(
        @Json(name = "label")
        val label: String? = "",
        @Json(name = "bg_color")
        val bgColor: String? = "",
        @Json(name = "badge_icon")
        val badgeIcon: String? = "",
        @Json(name = "text_color")
        val textColor: String? = ""
    ) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(label)
            parcel.writeString(bgColor)
            parcel.writeString(badgeIcon)
            parcel.writeString(textColor)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<RecommendedData> {
                // Reads the four strings in the same order writeToParcel wrote them: label,
                // bgColor, badgeIcon, textColor.
                override fun createFromParcel(parcel: Parcel): RecommendedData {
                    return RecommendedData(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<RecommendedData?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Maps the JSON keys id, title, excerpt, image, web_view and link to article-specific property
     * names. Unlike ProductList, it is not Parcelable.
     */
    @Keep
    @JsonClass(generateAdapter = true)
    data class ProductArticleDetails(
        @Json(name = "id")
        val articleId: String? = "",
        @Json(name = "title")
        val productArticleTitle: String? = "",
        @Json(name = "excerpt")
        val productArticleSubTitle: String? = "",
        @Json(name = "image")
        val productArticleImage: String? = "",
        @Json(name = "web_view")
        val productArticleUrl: String? = "",
        @Json(name = "link")
        val shareUrl: String? = ""
    )
}
