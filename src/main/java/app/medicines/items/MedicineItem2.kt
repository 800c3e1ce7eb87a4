/*
 * List row item for a medicine that precomputes badge visibility and up to two permission labels
 * in init. It forwards taps to the MedicineCallback given at construction. Pregnancy and
 * breast-feeding icons are set afterwards through the update methods.
 */
package app.medicines.items

import android.graphics.drawable.Drawable
import android.view.View

import androidx.databinding.ObservableInt

import app.medicine.R

import com.dallenia.medicines.data.dtos.Medicine

import base.BaseRowItem

import medicine.MedicineCallback

class MedicineItem2(
    val medicine: Medicine,
    private val clickListener: MedicineCallback
) :
    BaseRowItem() {

    val otcVisibility = ObservableInt()
    val prescriptionVisibility = ObservableInt()

    /**
     * These lateinit icons must be set through the update methods before the layout reads them, or
     * access throws.
     */
    lateinit var pregnancyIcon: Drawable
    lateinit var breastFeedingIcon: Drawable
    var primaryPermission = ""
    var secondaryPermission = ""

    init {

        // A value of exactly 1 shows the OTC badge; any other value hides it.
        if (medicine.otc == 1) otcVisibility.set(View.VISIBLE) else otcVisibility.set(View.GONE)

        // Permissions past the second are ignored; with one permission, secondaryPermission stays
        // empty.
        if (medicine.permissions.isNotEmpty()) {
            primaryPermission = medicine.permissions[0].name ?: ""
        }

        if (medicine.permissions.size > 1) {
            secondaryPermission = medicine.permissions[1].name ?: ""
        }

        if (medicine.prescription == 1) prescriptionVisibility.set(View.VISIBLE) else prescriptionVisibility.set(
            View.GONE
        )
    }

    override fun getLayoutId() = R.layout.row_medicine

    /**
     * The view argument is unused; the tap only hands this row's medicine to the callback.
     */
    fun onItemClick(view: View) {
        clickListener.onMedicineReceived(medicine)
    }

    fun updateBreastFeedingIcon(breastFeedingAllowed: Drawable) {
        breastFeedingIcon = breastFeedingAllowed
    }

    fun updatePregnancyIcon(pregnancyAllowed: Drawable) {
        pregnancyIcon = pregnancyAllowed
    }
}
