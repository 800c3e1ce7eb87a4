/*
 * Holds the category listing reply: the top-level categories, the key of the selected one, and its
 * sub-categories, each defaulting to an empty value when absent. Category also implements
 * Parcelable by hand, so its writer and CREATOR must handle the same fields in the same order.
 */
package com.dallenia.products.data.dtos

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ProductCategoriesEntity(
        @Json(name = "categories") val categories: List<Category>? = emptyList(),
        @Json(name = "selected_category_key") val selectedCategoryKey: String? = "",
        @Json(name = "sub_categories") val subCategories: List<SubCategory>? = emptyList()
) {
    @Keep
    @JsonClass(generateAdapter = true)
    data class SubCategory(
            @Json(name = "category_id") val categoryId: Int? = 0,
            @Json(name = "category_label") val categoryLabel: String? = "",
            @Json(name = "description") val description: String? = "",
            @Json(name = "id") val id: Int? = 0,
            @Json(name = "image") val image: String? = "",
            @Json(name = "is_bought") val isBought: Boolean? = false,
            @Json(name = "key") val key: String? = "",
            @Json(name = "label") val label: String? = "",
            @Json(name = "recommended_quantity") val recommendedQuantity: String? = ""
    )

    @Keep
    @JsonClass(generateAdapter = true)
    data class Category(
            @Json(name = "id") val id: Int? = 0,
            @Json(name = "image") val image: String? = "",
            @Json(name = "key") val key: String? = "",
            @Json(name = "label") val label: String? = "",
            var isSelected: Boolean = false
    ) : Parcelable {
        /**
         * The write order is: a presence flag, id, image, key, label, then isSelected as 1 or 0.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // A leading flag marks whether the nullable id follows
            if (id == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(id)
            }
            parcel.writeString(image)
            parcel.writeString(key)
            parcel.writeString(label)
            parcel.writeInt(if (isSelected) 1 else 0)
        }

        /**
         * 0 means the parcel carries no file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Category> {
            override fun createFromParcel(parcel: Parcel): Category {
                // Fields are read in exactly the writer's order. A flag of 0 yields a null id and
                // skips the second int; an id of 5 arrives as 1, then 5.
                return Category(
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readInt() != 0)
            }

            override fun newArray(size: Int): Array<Category?> {
                return arrayOfNulls(size)
            }
        }

    }
}
