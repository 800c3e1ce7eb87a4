/*
 * Models the product-details JSON response as Kotlin classes parsed by Moshi, and lets several of
 * the nested parts travel through Android Parcels. The top-level ProductDetailsEntityV2 is built
 * by a Moshi-generated adapter, and its nested classes map snake_case keys to properties through
 * @Json. Parcelable parts write their fields in a fixed order and read them back, in that same
 * order, through a secondary constructor. Before each nullable number, boolean or nested object
 * they write an int flag of 0 or 1, and before each hand-written list they write its size.
 * ProductInformation, ProductBuyingInfo and the dynamic-attribute classes are JSON-only models and
 * have no Parcel form.
 */
package com.dallenia.products.v2.data.dtos

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.dallenia.utils.network.Rewards

@Keep
@JsonClass(generateAdapter = true)
data class ProductDetailsEntityV2(
    @Json(name = "product_detail") val productDetail: ProductDetail?,
    @Json(name = "product") val product: Product?,
    @Json(name = "product_information") val productInformation: ProductInformation?,
    @Json(name = "buying_info") val listProductBuyingInfo: List<ProductBuyingInfo>? = emptyList(),
    @Json(name = "product_reviews") val tapProductReviews: TapProductReviews?,
    @Json(name = "write_review") val writeReview: WriteReview?,
    @Json(name = "related_products") val listRelatedProducts: List<ProductSubCategoryDetailEntityV2.ProductList>?,
    @Json(name = "recommended_data") val tapRecommendedData: ProductSubCategoryDetailEntityV2.RecommendedData?,
    @Json(name = "reviews_sorting") val listReviewSortTypes: List<SortingOption>?,
    @Json(name = "checkout_type") val checkoutType: String,
    @Json(name = "dynamic_attributes") val dynamicAttributes: DynamicAttributes? = null,
) {

    /**
     * Label and colour strings for the write-review button, stored in a Parcel as three plain
     * strings.
     */
    @Keep
    @JsonClass(generateAdapter = true)
    data class WriteReview(
        @Json(name = "button_label") val buttonLabel: String? = "",
        @Json(name = "button_text_color") val buttonTextColor: String? = "",
        @Json(name = "button_bg_color") val buttonBgColor: String? = "",
    ) : Parcelable {
        /**
         * The companion is named CREATOR so that the outer class gets a static CREATOR field. The
         * Parcel framework looks up that field by reflection to rebuild instances. The same
         * pattern repeats in every Parcelable class below.
         */
        companion object CREATOR : Parcelable.Creator<WriteReview> {
            /**
             * Delegates to the Parcel constructor, which consumes exactly the values that
             * writeToParcel produced.
             */
            override fun createFromParcel(parcel: Parcel): WriteReview {
                return WriteReview(parcel)
            }

            /**
             * Lets the framework allocate a typed array when a whole array of these objects is
             * unparcelled; the slots start as null.
             */
            override fun newArray(size: Int): Array<WriteReview?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * The values read here are passed positionally, so the "" defaults never apply. A null
         * string that was written comes back as null, not as "".
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        /**
         * The order here is the contract with the Parcel constructor: label, text colour, then
         * background colour. Reordering either side swaps the values.
         */
        override fun writeToParcel(out: Parcel, parcelFlags: Int) {
            out.writeString(buttonLabel)
            out.writeString(buttonTextColor)
            out.writeString(buttonBgColor)
        }

        /**
         * Returns 0 because no file descriptors are written.
         */
        override fun describeContents() = 0


    }

    /**
     *Class responsible for holding the general information of a product and sharing message
     **/
    @Keep
    @JsonClass(generateAdapter = true)
    data class ProductDetail(
        @Json(name = "title") val title: String? = "",
        @Json(name = "thumb_image") val thumbImage: String? = "",
        @Json(name = "image_aspect_ratio") val imageAspectRatio: String? = "",
        @Json(name = "images") val listImages: List<String>?,
        @Json(name = "recommended_data") val tapRecommendedData: ProductSubCategoryDetailEntityV2.RecommendedData?,
        @Json(name = "starting_price") val startingPrice: String? = "",
        @Json(name = "tap_rating") val tapRating: String? = "",
        @Json(name = "master_product_key") val masterProductKey: String? = "",
        @Json(name = "share_message") val shareMessage: String? = "",
        @Json(name = "product_rating_tooltip_text") val ratingToolTip: String?,
        @Json(name = "product_review_tooltip_text") val reviewToolTip: String?
    ) : Parcelable {
        /**
         * The class returned by createFromParcel is ProductDetail, which matches the Creator type
         * the framework expects.
         */
        companion object CREATOR : Parcelable.Creator<ProductDetail> {
            override fun createFromParcel(parcel: Parcel): ProductDetail {
                return ProductDetail(parcel)
            }

            override fun newArray(size: Int): Array<ProductDetail?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Reads the values in the order writeToParcel wrote them. The images come back through
         * createStringArrayList. The recommended data is read only when its preceding flag int is
         * nonzero, and it is consumed right in place, before startingPrice.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.createStringArrayList(),
            parcel.readInt().takeIf { it != 0 }
                ?.let { ProductSubCategoryDetailEntityV2.RecommendedData.CREATOR.createFromParcel(parcel) },
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        /**
         * Parcel layout: title, thumbImage, imageAspectRatio, the image list, a presence flag plus
         * the inline recommended data, then startingPrice, tapRating, masterProductKey,
         * shareMessage and the two tooltips.
         */
        override fun writeToParcel(out: Parcel, parcelFlags: Int) {
            out.writeString(title)
            out.writeString(thumbImage)
            out.writeString(imageAspectRatio)
            // writeStringList records a null list as length -1, and createStringArrayList turns
            // that back into null; an empty list stays an empty list.
            out.writeStringList(listImages)
            // For example, a present RecommendedData writes 1 followed by its own fields, while
            // null writes only 0. The reader relies on that flag to know whether nested data
            // follows.
            out.writeInt(if (tapRecommendedData == null) 0 else 1)
            // When the value is null, the safe call writes nothing, so the next string written is
            // startingPrice, which matches the reader skipping on flag 0.
            with(tapRecommendedData) {
                this?.writeToParcel(out, parcelFlags)
            }
            out.writeString(startingPrice)
            out.writeString(tapRating)
            out.writeString(masterProductKey)
            out.writeString(shareMessage)
            out.writeString(ratingToolTip)
            out.writeString(reviewToolTip)
        }

        override fun describeContents() = 0


    }

    /**
     * Data class containing data for Review section for a product
     **/
    @Keep
    @JsonClass(generateAdapter = true)
    data class ProductReviewLike(
        @Json(name = "count") val likeCount: Int?,
        @Json(name = "liked") val reviewLiked: Boolean = false
    ) : Parcelable {
        /**
         * Rebuilds a ProductReviewLike from the flag, the optional count and the liked int.
         */
        companion object CREATOR : Parcelable.Creator<ProductReviewLike> {
            override fun createFromParcel(parcel: Parcel): ProductReviewLike {
                return ProductReviewLike(parcel)
            }

            override fun newArray(size: Int): Array<ProductReviewLike?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * The count is read only after a nonzero flag, and the liked state is read as any nonzero
         * int. A trace: the ints 1, 5, 1 give count 5 and liked true, while 0, 0 give a null count
         * and liked false.
         */
        constructor(parcel: Parcel) : this(
            parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
            parcel.readInt() != 0
        )

        /**
         * Writes two ints when the count is null and three when it is present. The Parcel
         * constructor relies on that difference through the first flag.
         */
        override fun writeToParcel(out: Parcel, parcelFlags: Int) {
            if (likeCount == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(likeCount)
            }
            // The boolean is stored as an int, 1 for true and 0 for false.
            out.writeInt(if (reviewLiked) 1 else 0)
        }

        override fun describeContents() = 0


    }

    /**
     * Data class containing data for dislike section for a product
     **/
    @Keep
    @JsonClass(generateAdapter = true)
    data class ProductReviewDisLike(
        @Json(name = "count") val disLikeCount: Int?,
        @Json(name = "disliked") val reviewDisliked: Boolean = false
    ) : Parcelable {
        /**
         * Parcel creator for the dislike counterpart of ProductReviewLike.
         */
        companion object CREATOR : Parcelable.Creator<ProductReviewDisLike> {
            override fun createFromParcel(parcel: Parcel): ProductReviewDisLike {
                return ProductReviewDisLike(parcel)
            }

            override fun newArray(size: Int): Array<ProductReviewDisLike?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Mirrors the like layout: a presence flag, the optional count, then the disliked state
         * read as any nonzero int.
         */
        constructor(parcel: Parcel) : this(
            parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
            parcel.readInt() != 0
        )

        /**
         * For example, a count of 3 that the user has not disliked writes 1, 3, 0. The
         * reviewDisliked int always comes last.
         */
        override fun writeToParcel(out: Parcel, parcelFlags: Int) {
            if (disLikeCount == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(disLikeCount)
            }
            out.writeInt(if (reviewDisliked) 1 else 0)
        }

        override fun describeContents() = 0


    }

    /**
     * Review summary: the total count, whether a see-all control is shown, and the review entries;
     * in a Parcel the entries are written one by one after a flag and a size.
     */
    @Keep
    @JsonClass(generateAdapter = true)
    data class TapProductReviews(
        @Json(name = "review_count") val reviewCount: Int = 0,
        @Json(name = "show_see_all") val showSeeAll: Boolean,
        @Json(name = "reviews") val listReviews: List<Reviews>?
    ) : Parcelable {
        /**
         * Rebuilds the summary together with all its nested Reviews from a single Parcel.
         */
        companion object CREATOR : Parcelable.Creator<TapProductReviews> {
            override fun createFromParcel(parcel: Parcel): TapProductReviews {
                return TapProductReviews(parcel)
            }

            override fun newArray(size: Int): Array<TapProductReviews?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * reviewCount and showSeeAll are never null, so they are read without flags. Only the
         * review list is guarded by a presence int.
         */
        constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readInt() != 0,
            parcel.readInt().takeIf { it != 0 }?.let {
                // The size written by writeToParcel decides how many Reviews are consumed next. A
                // wrong count would shift every later read.
                val listSizeInt = parcel.readInt()
                // Reads the entries in place through Reviews.CREATOR; a size of 0 yields an empty
                // list rather than null.
                ArrayList<Reviews>(listSizeInt).apply {
                    repeat(listSizeInt) { _ ->
                        add(Reviews.CREATOR.createFromParcel(parcel))
                    }
                }
            }
        )

        /**
         * Layout: reviewCount, showSeeAll as 1 or 0, a list flag, and then, when the list is
         * present, its size followed by each review written inline.
         */
        override fun writeToParcel(out: Parcel, parcelFlags: Int) {
            out.writeInt(reviewCount)
            out.writeInt(if (showSeeAll) 1 else 0)
            // For two reviews the ints are 1, 2, followed by both reviews' fields; a null list
            // writes only 0 and nothing more.
            out.writeInt(if (listReviews == null) 0 else 1)
            if (listReviews != null) {
                out.writeInt(listReviews.size)
                for (review in listReviews) {
                    review.writeToParcel(out, parcelFlags)
                }
            }
        }

        override fun describeContents() = 0

        /**
         * One user review with like and dislike state, rewards, author data, text and image lists.
         * In a Parcel, each nullable object or number is preceded by a presence flag.
         */
        @Keep
        @JsonClass(generateAdapter = true)
        data class Reviews(
            @Json(name = "dislikes") val dislike: ProductReviewDisLike?,
            @Json(name = "likes") val like: ProductReviewLike?,
            @Json(name = "product_review_id") val productReviewId: Int?,
            @Json(name = "rewards") val userRewards: Rewards?,
            @Json(name = "user_id") val userId: Int?,
            @Json(name = "user_thumb_image") val userThumbImage: String? = "",
            @Json(name = "user_label") val userLabel: String? = "",
            @Json(name = "user_rating") val userRating: String? = "",
            @Json(name = "user_review_title") val userReviewTitle: String? = "",
            @Json(name = "user_review_description") val userReviewDescription: String? = "",
            @Json(name = "user_review_thumb_images") val listUserReviewThumbImages: List<String>?,
            @Json(name = "user_review_images") val userReviewImages: List<String>?,
            @Json(name = "user_tagline") val userSlug: String?,
            @Json(name = "nice_time") val niceTime: String?
        ) : Parcelable {
            /**
             * The nested Parcel creator, used both by TapProductReviews and by the framework
             * directly.
             */
            companion object CREATOR : Parcelable.Creator<Reviews> {
                override fun createFromParcel(parcel: Parcel): Reviews {
                    return Reviews(parcel)
                }

                override fun newArray(size: Int): Array<Reviews?> {
                    return arrayOfNulls(size)
                }
            }

            /**
             * Reads in the writer's order: the dislike and like objects behind their flags, the
             * review id behind its flag, the rewards through readParcelable, the user id behind
             * its flag, five strings, two string lists, then the tagline and time strings.
             */
            constructor(parcel: Parcel) : this(
                parcel.readInt().takeIf { it != 0 }?.let {
                    ProductReviewDisLike.CREATOR.createFromParcel(parcel)
                },
                parcel.readInt().takeIf { it != 0 }?.let {
                    ProductReviewLike.CREATOR.createFromParcel(parcel)
                },
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
                parcel.readParcelable(Reviews::class.java.classLoader),
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
                parcel.readString(),
                parcel.readString()
            )

            /**
             * Any change to field order here must be matched in the Parcel constructor, because
             * nothing in the Parcel marks where one field ends and the next begins.
             */
            override fun writeToParcel(out: Parcel, parcelFlags: Int) {
                // A flag precedes each nested object so that the reader knows whether that
                // object's fields follow.
                out.writeInt(if (dislike == null) 0 else 1)
                dislike?.writeToParcel(out, parcelFlags)
                out.writeInt(if (like == null) 0 else 1)
                like?.writeToParcel(out, parcelFlags)
                // A null id writes only 0; a present id such as 42 writes 1 and then 42.
                if (productReviewId == null) {
                    out.writeInt(0)
                } else {
                    out.writeInt(1)
                    out.writeInt(productReviewId)
                }
                // writeParcelable records the concrete class name with the value, and a null value
                // is stored so that readParcelable, which uses this class's loader, returns null.
                out.writeParcelable(userRewards, parcelFlags)
                if (userId == null) {
                    out.writeInt(0)
                } else {
                    out.writeInt(1)
                    out.writeInt(userId)
                }
                out.writeString(userThumbImage)
                out.writeString(userLabel)
                out.writeString(userRating)
                out.writeString(userReviewTitle)
                out.writeString(userReviewDescription)
                out.writeStringList(listUserReviewThumbImages)
                out.writeStringList(userReviewImages)
                out.writeString(userSlug)
                out.writeString(niceTime)
            }

            override fun describeContents() = 0


        }


    }

    /**
     * Summary fields of a related product, stored in a Parcel as seven strings in declaration
     * order.
     */
    @Keep
    @JsonClass(generateAdapter = true)
    data class RelatedProducts(
        @Json(name = "title") val relatedProductTitle: String? = "",
        @Json(name = "thumb_image") val relatedProductThumbImage: String? = "",
        @Json(name = "recommended_type") val relatedProductRecommendedType: String? = "",
        @Json(name = "starting_price") val relatedProductStartingPrice: String? = "",
        @Json(name = "tap_rating") val relatedProductTapRating: String? = "",
        @Json(name = "master_product_key") val relatedProductMasterProductKey: String? = "",
        @Json(name = "seo_slug") val seoSlug: String? = ""

    ) : Parcelable {
        /**
         * Parcel creator for RelatedProducts.
         */
        companion object CREATOR : Parcelable.Creator<RelatedProducts> {
            override fun createFromParcel(parcel: Parcel): RelatedProducts {
                return RelatedProducts(parcel)
            }

            override fun newArray(size: Int): Array<RelatedProducts?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Title, thumb image, recommended type, starting price, rating, master product key and
         * slug, read in that order; a null that was written stays null.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        /**
         * Must stay in the same seven-string order that the Parcel constructor reads.
         */
        override fun writeToParcel(out: Parcel, parcelFlags: Int) {
            out.writeString(relatedProductTitle)
            out.writeString(relatedProductThumbImage)
            out.writeString(relatedProductRecommendedType)
            out.writeString(relatedProductStartingPrice)
            out.writeString(relatedProductTapRating)
            out.writeString(relatedProductMasterProductKey)
            out.writeString(seoSlug)
        }

        override fun describeContents() = 0

    }

    /**
     * data class containing data for information
     * of a product like brand and description etc.
     **/
    @Keep
    @JsonClass(generateAdapter = true)
    data class ProductInformation(
        @Json(name = "brand") val productBrand: ProductBrand?,
        @Json(name = "item_information") val itemInformation: String? = "",
        @Json(name = "description") val description: String? = ""
    ) {

        /**
         * data class containing brand data of a product
         **/
        @Keep
        @JsonClass(generateAdapter = true)
        data class ProductBrand(
            @Json(name = "label") val brandLabel: String? = "",
            @Json(name = "image") val brandImage: String? = ""
        )
    }

    /**
     * data class containing buying info of product
     **/
    @Keep
    @JsonClass(generateAdapter = true)
    data class ProductBuyingInfo(
        @Json(name = "target_id") val targetID: String? = "",
        @Json(name = "target_key") val targetKey: String? = "",
        @Json(name = "logo_image") val logoImage: String? = "",
        @Json(name = "target_url") val targetUrl: String? = "",
        @Json(name = "button_text") val buttonText: String? = "",
        @Json(name = "coupon_code") val couponCode: String? = "",
        @Json(name = "coupon_description") val couponDescription: String? = ""

    )

    /**
     *data class containing product id, master product key and mappings
     **/
    @Keep
    @JsonClass(generateAdapter = true)
    data class Product(
        @Json(name = "id") val id: String? = "",
        @Json(name = "master_product_key") val masterProductKey: String? = "",
        @Json(name = "mappings") val mappings: Mappings? = null,
    ) : Parcelable {
        /**
         * Parcel creator for Product.
         */
        companion object CREATOR : Parcelable.Creator<Product> {
            override fun createFromParcel(parcel: Parcel): Product {
                return Product(parcel)
            }

            override fun newArray(size: Int): Array<Product?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Reads the id and master key strings, then Mappings only when the following flag is
         * nonzero.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readInt().takeIf { it != 0 }
                ?.let { Mappings.CREATOR.createFromParcel(parcel) }
        )

        /**
         * Layout: id, masterProductKey, a mappings flag, then the mapping's three strings when it
         * is present.
         */
        override fun writeToParcel(out: Parcel, parcelFlags: Int) {
            out.writeString(id)
            out.writeString(masterProductKey)
            // Writes 1 before non-null mappings and 0 before null, so the reader can tell whether
            // the three mapping strings follow.
            out.writeInt(if (mappings == null) 0 else 1)
            with(mappings) {
                this?.writeToParcel(out, parcelFlags)
            }
        }

        override fun describeContents() = 0


    }

    /**
     *data class containing mappings data of product
     **/
    @Keep
    @JsonClass(generateAdapter = true)
    data class Mappings(
        @Json(name = "stage_key") val stageKey: String? = "",
        @Json(name = "category_key") val categoryKey: String? = "",
        @Json(name = "sub_category_key") val subCategoryKey: String? = "",
    ) : Parcelable {
        /**
         * Parcel creator for Mappings, also called by Product's Parcel constructor.
         */
        companion object CREATOR : Parcelable.Creator<Mappings> {
            override fun createFromParcel(parcel: Parcel): Mappings {
                return Mappings(parcel)
            }

            override fun newArray(size: Int): Array<Mappings?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Reads the stage, category and sub-category keys in the order they were written.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        /**
         * Writes exactly three strings. Product's reader consumes them inline after its flag, so
         * adding a field here also changes where Product's data ends.
         */
        override fun writeToParcel(out: Parcel, parcelFlags: Int) {
            with(out) {
                writeString(stageKey)
                writeString(categoryKey)
                writeString(subCategoryKey)
            }
        }

        override fun describeContents() = 0
    }

    /**
     * One product specification with optional position, visibility, variation flag and options.
     * Each nullable property is preceded in a Parcel by a presence int.
     */
    @Keep
    @JsonClass(generateAdapter = true)
    data class Specification(
        @Json(name = "name") var name: String? = null,
        @Json(name = "position") var position: Int? = 0,
        @Json(name = "input_type") var inputType: String? = null,
        @Json(name = "visible") var visible: Boolean? = true,
        @Json(name = "variation") var variation: Boolean? = false,
        @Json(name = "options") var variationOptions: List<VariationOption>? = null,
    ) : Parcelable {

        /**
         * Parcel creator for Specification.
         */
        companion object CREATOR : Parcelable.Creator<Specification> {
            override fun createFromParcel(parcel: Parcel): Specification {
                return Specification(parcel)
            }

            override fun newArray(size: Int): Array<Specification?> {
                return arrayOfNulls(size)
            }
        }

        // Does nothing; the options are not changed here.
        fun variationOptions(value: List<VariationOption>) {
        }

        /**
         * A nullable Boolean takes two ints: a presence flag, then 1 or 0. The options list takes
         * a flag, a size and then each VariationOption in turn.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
            parcel.readString(),
            parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
            parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
            parcel.readInt().takeIf { it != 0 }?.let {
                val listSizeInt = parcel.readInt()
                ArrayList<VariationOption>(listSizeInt).apply {
                    repeat(listSizeInt) { _ ->
                        add(VariationOption.CREATOR.createFromParcel(parcel))
                    }
                }
            },
        )

        /**
         * Layout: name, position (flag plus value), inputType, visible (flag plus 1/0), variation
         * (flag plus 1/0), then the options flag, size and entries.
         */
        override fun writeToParcel(out: Parcel, parcelFlags: Int) {
            out.writeString(name)
            // A local copy is needed because a mutable property cannot be smart-cast to non-null
            // between the check and the write.
            val position = this.position
            if (position == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(position)
            }
            out.writeString(inputType)
            // Trace: visible = false writes 1, 0; visible = null writes only 0; true writes 1, 1.
            val visible = this.visible
            if (visible == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(if (visible) 1 else 0)
            }
            val variation = this.variation
            if (variation == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(if (variation) 1 else 0)
            }
            // variationOptions is a var, so it is read again for the flag, the size and the loop.
            // With a non-null list of three options, this writes 1, 3 and then three entries.
            out.writeInt(if (variationOptions == null) 0 else 1)
            if (variationOptions != null) {
                out.writeInt(variationOptions?.size ?: 0)
                for (option in variationOptions!!) {
                    option.writeToParcel(out, parcelFlags)
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }
    }

    /**
     * A selectable variation value with a name, slug, colour and selection state.
     */
    @Keep
    @JsonClass(generateAdapter = true)
    data class VariationOption(
        @Json(name = "name") var name: String? = null,
        @Json(name = "slug") var slug: String? = null,
        @Json(name = "color") var color: String? = null,
        @Json(name = "is_selected") var isSelected: Boolean = false
    ) : Parcelable {

        /**
         * Parcel creator for VariationOption, also used inline by Specification.
         */
        companion object CREATOR : Parcelable.Creator<VariationOption> {
            override fun createFromParcel(parcel: Parcel): VariationOption {
                return VariationOption(parcel)
            }

            override fun newArray(size: Int): Array<VariationOption?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Three strings, then isSelected decoded from any nonzero int.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt() != 0
        )

        /**
         * Writes the three strings and then isSelected as 1 or 0, which together form the fixed
         * block Specification expects for each option.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
            parcel.writeString(slug)
            parcel.writeString(color)
            parcel.writeInt(if (isSelected) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }
    }

    /**
     * Extra product data: ingredient and promise lists, quantity limits and three text blocks.
     * Both lists and both quantities are flag-guarded in a Parcel.
     */
    @Keep
    @JsonClass(generateAdapter = true)
    data class MetaData(
        @Json(name = "key_ingredients") var keyIngredients: List<KeyIngredients>? = null,
        @Json(name = "max_quantity") var maxQuantity: Int? = null,
        @Json(name = "min_quantity") var minQuantity: Int? = null,
        @Json(name = "our_promise") var ourPromise: List<OurPromise>? = null,
        @Json(name = "product_how_to_use") var productHowToUse: String? = null,
        @Json(name = "product_specification") var productSpecification: String? = null,
        @Json(name = "product_size_information") var productSizeInformation: String? = null,
    ) : Parcelable {

        /**
         * Parcel creator for MetaData.
         */
        companion object CREATOR : Parcelable.Creator<MetaData> {
            override fun createFromParcel(parcel: Parcel): MetaData {
                return MetaData(parcel)
            }

            override fun newArray(size: Int): Array<MetaData?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Reads the ingredient list (flag, size, entries), maxQuantity and minQuantity (each a
         * flag plus a value), the promise list (flag, size, entries), and then the three strings.
         */
        constructor(parcel: Parcel) : this(
            parcel.readInt().takeIf { it != 0 }?.let {
                // The count is taken from the Parcel, so a list written empty is rebuilt as an
                // empty list, not as null.
                val listSizeInt = parcel.readInt()
                ArrayList<KeyIngredients>(listSizeInt).apply {
                    repeat(listSizeInt) { _ ->
                        add(KeyIngredients.CREATOR.createFromParcel(parcel))
                    }
                }
            },
            parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
            parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
            parcel.readInt().takeIf { it != 0 }?.let {
                // The same flag-size-entries pattern as the ingredient list, applied to
                // OurPromise.
                val listSizeInt = parcel.readInt()
                ArrayList<OurPromise>(listSizeInt).apply {
                    repeat(listSizeInt) { _ ->
                        add(OurPromise.CREATOR.createFromParcel(parcel))
                    }
                }
            },
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        /**
         * The write order here defines the layout that the Parcel constructor assumes, from the
         * first list flag through to productSizeInformation.
         */
        override fun writeToParcel(out: Parcel, parcelFlags: Int) {
            // For example, two ingredients write 1, 2 and then two blocks of three strings each.
            out.writeInt(if (keyIngredients == null) 0 else 1)
            if (keyIngredients != null) {
                out.writeInt(keyIngredients?.size ?: 0)
                for (ingredient in keyIngredients!!) {
                    ingredient.writeToParcel(out, parcelFlags)
                }
            }
            // The local copy lets the nullable var be smart-cast before its value is written.
            val maxQuantity = this.maxQuantity
            if (maxQuantity == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(maxQuantity)
            }
            val minQuantity = this.minQuantity
            if (minQuantity == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(minQuantity)
            }
            // The promises follow both quantity blocks; each entry is two strings.
            out.writeInt(if (ourPromise == null) 0 else 1)
            if (ourPromise != null) {
                out.writeInt(ourPromise?.size ?: 0)
                for (promise in ourPromise!!) {
                    promise.writeToParcel(out, parcelFlags)
                }
            }
            out.writeString(productHowToUse)
            out.writeString(productSpecification)
            out.writeString(productSizeInformation)
        }

        override fun describeContents(): Int {
            return 0
        }
    }

    /**
     * One ingredient with a description, an image URL and a name; MetaData parcels these in that
     * order.
     */
    @Keep
    @JsonClass(generateAdapter = true)
    data class KeyIngredients(
        @Json(name = "description") var description: String? = null,
        @Json(name = "img_url") var imgUrl: String? = null,
        @Json(name = "name") var name: String? = null,
    ) : Parcelable {

        /**
         * Parcel creator for KeyIngredients.
         */
        companion object CREATOR : Parcelable.Creator<KeyIngredients> {
            override fun createFromParcel(parcel: Parcel): KeyIngredients {
                return KeyIngredients(parcel)
            }

            override fun newArray(size: Int): Array<KeyIngredients?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Reads description, imgUrl and name in the order that writeToParcel writes them.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(description)
            parcel.writeString(imgUrl)
            parcel.writeString(name)
        }

        override fun describeContents(): Int {
            return 0
        }
    }

    /**
     * One promise entry with an image URL and a name.
     */
    @Keep
    @JsonClass(generateAdapter = true)
    data class OurPromise(
        @Json(name = "img_url") var imgUrl: String? = null,
        @Json(name = "name") var name: String? = null,
    ) : Parcelable {

        /**
         * Parcel creator for OurPromise.
         */
        companion object CREATOR : Parcelable.Creator<OurPromise> {
            override fun createFromParcel(parcel: Parcel): OurPromise {
                return OurPromise(parcel)
            }

            override fun newArray(size: Int): Array<OurPromise?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Reads imgUrl, then name, matching the writer.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(imgUrl)
            parcel.writeString(name)
        }

        override fun describeContents(): Int {
            return 0
        }
    }

    /**
     * Wrapper around the dynamic-attribute payload with a message, a status and a status code. It
     * is a JSON-only model, with no Parcel form.
     */
    @Keep
    @JsonClass(generateAdapter = true)
    data class DynamicAttributesData(
        @Json(name = "message") var message: String? = null,
        @Json(name = "response") var response: DynamicAttributesResponse? = null,
        @Json(name = "status") var status: Boolean? = null,
        @Json(name = "status_code") var statusCode: Int? = null,
    )

    /**
     * Holds the "data" object of "dynamic_attributes"; the path to the product attributes runs
     * data, then response.
     */
    @Keep
    @JsonClass(generateAdapter = true)
    data class DynamicAttributes(
        @Json(name = "data") val data: DynamicAttributesData? = null,
    )

    /**
     * Pricing, stock, variation and metadata fields for the product, all optional. A key missing
     * from the JSON takes the default shown (null, or 0 for discount and false for
     * hasFullIngredients), while an explicit JSON null gives null. Its nested MetaData and
     * Specification values are Parcelable, but this class is not.
     */
    @Keep
    @JsonClass(generateAdapter = true)
    data class DynamicAttributesResponse(
        @Json(name = "currency") var currency: String? = null,
        @Json(name = "currency_code") var currencyCode: String? = null,
        @Json(name = "description") var description: String? = null,
        @Json(name = "default_variations_key") var defaultVariationsKey: String? = null,
        @Json(name = "discount") var discount: Int? = 0,
        @Json(name = "id") var id: Int? = null,
        @Json(name = "in_stock") var inStock: String? = null,
        @Json(name = "meta_data") var metaData: MetaData? = null,
        @Json(name = "name") var name: String? = null,
        @Json(name = "on_sale") var onSale: Boolean? = null,
        @Json(name = "price") var price: String? = null,
        @Json(name = "product_variations_map") var productVariationsMap: Map<String, String>? = null,
        @Json(name = "regular_price") var regularPrice: String? = null,
        @Json(name = "sale_price") var salePrice: String? = null,
        @Json(name = "short_description") var shortDescription: String? = null,
        @Json(name = "sold_individually") var soldIndividually: Boolean? = null,
        @Json(name = "specifications") var specifications: List<Specification>? = null,
        @Json(name = "stock_status") var stockStatus: String? = null,
        @Json(name = "product_stock_status") var productStockStatus: String? = null,
        @Json(name = "has_full_ingredients") var hasFullIngredients: Boolean? = false,
        @Json(name = "type") var type: String? = null,
    )

}
