/*
 * Describes a list of product sub-categories read from the JSON keys named in the Json
 * annotations. Every property is nullable and has a default that applies when its key is absent.
 * Only the nested SubCategory can be written to an Android Parcel. A Parcel carries no field
 * names, so writeToParcel and CREATOR.createFromParcel must handle the same thirteen values in the
 * same order.
 */
package com.dallenia.products.data.dtos

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class ProductSubCategoriesEntity(
    @Json(name = "sub_categories") val subCategories: List<SubCategory>? = listOf()
) {

    /**
     * Each property defaults to 0, "" or false, so an absent JSON key gives that value, while a
     * key that is present with null gives null.
     */
    @JsonClass(generateAdapter = true)
    @Keep
    data class SubCategory(
        @Json(name = "category_id") val categoryId: Int? = 0,
        @Json(name = "category_label") val categoryLabel: String? = "",
        @Json(name = "description") val description: String? = "",
        @Json(name = "category_key") val categoryKey: String? = "",
        @Json(name = "product_stage") val productStage: String? = "",
        @Json(name = "id") val id: Int? = 0,
        @Json(name = "image") val image: String? = "",
        @Json(name = "is_bought") val isBought: Boolean? = false,
        @Json(name = "key") val key: String? = "",
        @Json(name = "label") val label: String? = "",
        @Json(name = "recommended_quantity") val recommendedQuantity: String? = "",
        @Json(name = "master_product_key") val masterProductKey: String? = "",
        @Json(name = "direct_buy_url") val directBuyUrl: String? = ""
    ) : Parcelable {
        override fun describeContents(): Int = 0

        /**
         * Strings go straight to writeString because Parcel's string methods carry null
         * themselves. The Int and Boolean values need the presence flag written before them.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            // Nullable values are prefixed with a presence flag (0 = null, 1 = present)
            if (categoryId == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(categoryId)
            }
            out.writeString(categoryLabel)
            out.writeString(description)
            out.writeString(categoryKey)
            out.writeString(productStage)
            if (id == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(id)
            }
            out.writeString(image)
            if (isBought == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                // Example: isBought = true writes 1 then 1, false writes 1 then 0, and null writes
                // only 0.
                out.writeInt(if (isBought) 1 else 0)
            }
            out.writeString(key)
            out.writeString(label)
            out.writeString(recommendedQuantity)
            out.writeString(masterProductKey)
            out.writeString(directBuyUrl)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SubCategory> = object : Parcelable.Creator<SubCategory> {
                override fun createFromParcel(parcel: Parcel): SubCategory {
                    // Arguments are read in constructor order, which is the order writeToParcel
                    // writes them. Adding, removing or reordering a property means changing both
                    // places, or later values are read from the wrong position.
                    return SubCategory(
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        parcel.readString(),
                        if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString()
                    )
                }

                // Returns an array of the requested size filled with nulls, as Parcelable.Creator
                // expects.
                override fun newArray(size: Int): Array<SubCategory?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
