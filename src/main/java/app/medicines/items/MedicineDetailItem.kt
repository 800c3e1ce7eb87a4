/*
 * Detail-screen row item that turns a possibly null medicine into visibility flags and permission
 * labels for data binding. Flags and labels are computed once in init. Icons are supplied later by
 * the update methods.
 */
package app.medicines.items

import android.graphics.drawable.Drawable
import android.view.View

import androidx.databinding.ObservableInt

import app.medicine.R

import com.dallenia.medicines.data.entities.backend.Medicine

import base.BaseRowItem

class MedicineDetailItem(val medicine: Medicine?) : BaseRowItem() {

    val otcVisible = ObservableInt()
    val prescriptionVisible = ObservableInt()
    val sideEffectsVisible = ObservableInt(View.GONE)
    val cautionVisible = ObservableInt(View.GONE)

    /**
     * Being lateinit, the binding must not read this before updatePregnancyIcon or
     * updateBreastFeedingIcon has set it, or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var pregnancyIcon: Drawable
    lateinit var breastFeedingIcon: Drawable
    var primaryPermission = ""
    var secondaryPermission = ""

    init {
        // The elvis binds tighter than the comparison, so this reads (size ?: 0) > 0. Side effects
        // show only when the medicine has at least one permission and non-empty text; a null
        // medicine or empty permissions keeps them GONE.
        if (medicine?.permissions?.size ?: 0 > 0 && medicine?.side_effects?.isNotEmpty() == true) {
            sideEffectsVisible.set(View.VISIBLE)
        }

        if (medicine?.permissions?.size ?: 0 > 0 && medicine?.caution?.isNotEmpty() == true) {
            cautionVisible.set(View.VISIBLE)
        }

        // Only the exact value 1 shows the badge; a null medicine, 0 or 2 all give GONE.
        if (medicine?.otc == 1) otcVisible.set(View.VISIBLE) else otcVisible.set(View.GONE)
        if (medicine?.prescription == 1) prescriptionVisible.set(View.VISIBLE) else prescriptionVisible.set(
            View.GONE
        )

        // Only the first two permissions are read, and a missing name becomes an empty string.
        if (medicine?.permissions?.size ?: 0 > 0) {
            primaryPermission = medicine?.permissions?.get(0)?.name ?: ""
        }

        if (medicine?.permissions?.size ?: 0 > 1) {
            secondaryPermission = medicine?.permissions?.get(1)?.name ?: ""
        }
    }

    override fun getLayoutId() = R.layout.fragment_medicine_details

    fun updateBreastFeedingIcon(breastFeedingAllowed: Drawable) {
        breastFeedingIcon = breastFeedingAllowed
    }

    fun updatePregnancyIcon(pregnancyAllowed: Drawable) {
        pregnancyIcon = pregnancyAllowed
    }
}
