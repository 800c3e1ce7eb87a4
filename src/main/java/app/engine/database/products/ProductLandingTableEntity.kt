/*
 * Holds product landing data (an index, tab names, and category and subcategory lists) and carries
 * it across Android Parcel boundaries. writeToParcel and
 * ProductLandingTableCreator.createFromParcel must use the same field order: index, tab list, then
 * each object list as a presence flag, a count and its elements. The nested category types are
 * Serializable rather than Parcelable, so each element passes through Parcel.writeValue and
 * readValue as a serialized object. Android looks up the static CREATOR field to rebuild
 * instances.
 */
package app.engine.database.products

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class ProductLandingTableEntity(
    var index: Long,
    val tabList: List<String?>? = null,
    val categoryList: MutableList<ProductCategory>? = null,
    val subCategoryList: MutableList<ProductSubCategory>? = null
) : Parcelable {
    /**
     * One category entry. Being Serializable lets it be written element by element with
     * Parcel.writeValue. isSelected starts false unless set.
     */
    data class ProductCategory(
        var index: Long = 0,
        var id: Int? = null,
        var image: String? = null,
        var key: String? = null,
        var label: String? = null,
        var isSelected: Boolean = false
    ) : java.io.Serializable {
        override fun toString(): String {
            return "ProductCategoriesEntity(index=$index, id=$id, image=$image, key=$key, label=$label, isSelected=$isSelected)"
        }
    }

    /**
     * One subcategory entry. It is Serializable for the same writeValue path, and it carries its
     * parent's categoryId and categoryLabel alongside its own fields.
     */
    data class ProductSubCategory(
        var index: Long = 0,
        var categoryId: Int? = null,
        var categoryLabel: String? = null,
        var description: String? = null,
        var id: Int? = null,
        var image: String? = null,
        var isBought: Boolean? = null,
        var key: String? = null,
        var label: String? = null,
        var recommendedQuantity: String? = null
    ) : java.io.Serializable {
        override fun toString(): String {
            return "ProductSubCategoryEntity(index=$index, categoryId=$categoryId, categoryLabel=$categoryLabel, description=$description, id=$id, image=$image, isBought=$isBought, key=$key, label=$label, recommendedQuantity=$recommendedQuantity)"
        }
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(index)
        // writeStringList writes a -1 length for a null list, so createStringArrayList returns
        // null and a null list stays distinct from an empty one.
        parcel.writeStringList(tabList)
        // A non-null list writes flag 1, then its size, then each element. A null list writes only
        // flag 0. An empty list writes 1 then 0 and reads back as an empty list, not null.
        if (categoryList != null) {
            parcel.writeInt(1)
            parcel.writeInt(categoryList.size)
            for (c in categoryList) {
                // writeValue records a type tag and then serializes the element.
                parcel.writeValue(c)
            }
        } else {
            parcel.writeInt(0)
        }
        // Uses the same layout as the categories and comes after them, which is the order the
        // creator expects.
        if (subCategoryList != null) {
            parcel.writeInt(1)
            parcel.writeInt(subCategoryList.size)
            for (c in subCategoryList) {
                parcel.writeValue(c)
            }
        } else {
            parcel.writeInt(0)
        }

    }

    class ProductLandingTableCreator : Parcelable.Creator<ProductLandingTableEntity> {
        /**
         * Reads fields in exactly the order writeToParcel wrote them, so a change to one method
         * must be mirrored in the other.
         */
        override fun createFromParcel(source: Parcel): ProductLandingTableEntity {
            val index = source.readLong()
            val tabList = source.createStringArrayList()
            var categoryList: ArrayList<ProductCategory>? = null
            // A flag of 0 means the list was null. Otherwise a count follows; for example, two
            // categories read as 1, 2, then two values.
            if (source.readInt() != 0) {
                var len = source.readInt()
                categoryList = ArrayList<ProductCategory>(len)
                while (len != 0) {
                    // The class loader lets readValue resolve the serialized class. The cast
                    // throws if the value read is not a ProductCategory.
                    categoryList.add(source.readValue(ProductCategory::class.java.classLoader) as ProductCategory)
                    --len
                }
            }
            var subCategoryList: ArrayList<ProductSubCategory>? = null
            if (source.readInt() != 0) {
                var len = source.readInt()
                subCategoryList = ArrayList<ProductSubCategory>(len)
                while (len != 0) {
                    subCategoryList.add(source.readValue(ProductSubCategory::class.java.classLoader) as ProductSubCategory)
                    --len
                }
            }
            // The lists come back as ArrayList, which satisfies the MutableList parameters.
            return ProductLandingTableEntity(index, tabList, categoryList, subCategoryList)
        }

        /**
         * Used by the framework when unparcelling arrays of this type. Every slot starts null.
         */
        override fun newArray(size: Int): Array<ProductLandingTableEntity?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ProductLandingTableEntity> = ProductLandingTableCreator()
    }

}
