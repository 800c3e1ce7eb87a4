/*
 * Holds a Parcelable record made of a Long index and an optional list of sub-category entries,
 * with @Keep stopping code shrinking from removing or renaming it. Each SubCategoryEntity is a
 * mutable Serializable bean whose equals, hashCode and toString are written by hand over all
 * fourteen of its properties. As a result, the data class's generated equality, which includes
 * tabList, compares list entries field by field rather than by identity.
 */
package app.engine.database.products

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.android.parcel.Parcelize

@Parcelize
@Keep
data class ProductBoughtTableEntity(
    var index: Long,
    val tabList: List<SubCategoryEntity>? = null,
) : Parcelable {

    /**
     * Not a data class, so the three overrides below are its only value semantics; a property
     * added here has to be added to all three to take part in them.
     */
    class SubCategoryEntity : java.io.Serializable {
        var index: Long = 0

        var categoryId: Int? = null

        var categoryLabel: String? = null

        var description: String? = null

        var id: Int? = null

        var image: String? = null

        var isBought: Boolean? = null

        var key: String? = null

        var label: String? = null

        var recommendedQuantity: String? = null

        var productStage: String? = null

        var productStageLabel: String? = null

        var categoryKey: String? = null

        var masterProductKey: String? = null

        /**
         * Compares the properties in declaration order and returns false at the first one that
         * differs; two instances that differ only in label pass every earlier check and fail at
         * the label line.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SubCategoryEntity) return false

            if (index != other.index) return false
            if (categoryId != other.categoryId) return false
            if (categoryLabel != other.categoryLabel) return false
            if (description != other.description) return false
            if (id != other.id) return false
            if (image != other.image) return false
            if (isBought != other.isBought) return false
            if (key != other.key) return false
            if (label != other.label) return false
            if (recommendedQuantity != other.recommendedQuantity) return false
            if (productStage != other.productStage) return false
            if (productStageLabel != other.productStageLabel) return false
            if (categoryKey != other.categoryKey) return false
            if (masterProductKey != other.masterProductKey) return false

            return true
        }

        /**
         * Every property checked by equals feeds in here, so equal objects get equal hashes;
         * because all of them are var, changing one after the object is stored as a hash key
         * changes its hash.
         */
        override fun hashCode(): Int {
            var result = index.hashCode()
            // The Int? value is added as it is, so a null categoryId and a categoryId of 0 both
            // contribute 0.
            result = 31 * result + (categoryId ?: 0)
            result = 31 * result + (categoryLabel?.hashCode() ?: 0)
            result = 31 * result + (description?.hashCode() ?: 0)
            result = 31 * result + (id ?: 0)
            result = 31 * result + (image?.hashCode() ?: 0)
            result = 31 * result + (isBought?.hashCode() ?: 0)
            result = 31 * result + (key?.hashCode() ?: 0)
            result = 31 * result + (label?.hashCode() ?: 0)
            result = 31 * result + (recommendedQuantity?.hashCode() ?: 0)
            result = 31 * result + (productStage?.hashCode() ?: 0)
            result = 31 * result + (productStageLabel?.hashCode() ?: 0)
            result = 31 * result + (categoryKey?.hashCode() ?: 0)
            result = 31 * result + (masterProductKey?.hashCode() ?: 0)
            return result
        }

        /**
         * Lists every property in declaration order, in the same format a data class would
         * produce.
         */
        override fun toString(): String {
            return "SubCategoryEntity(index=$index, categoryId=$categoryId, categoryLabel=$categoryLabel, description=$description, id=$id, image=$image, isBought=$isBought, key=$key, label=$label, recommendedQuantity=$recommendedQuantity, productStage=$productStage, productStageLabel=$productStageLabel, categoryKey=$categoryKey, masterProductKey=$masterProductKey)"
        }
    }
}
