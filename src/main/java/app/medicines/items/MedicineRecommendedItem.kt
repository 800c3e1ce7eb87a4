/*
 * Recommended-medicine row item that, in init, sets OTC and prescription badge visibility and
 * resolves labels and themed icons for the first two permissions. Icons come from each
 * permission's status string through getPermissionIcon. Taps pass the medicine to the given
 * MedicineCallback.
 */
package app.medicines.items

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View

import androidx.databinding.ObservableInt

import app.medicine.R

import com.dallenia.medicines.data.dtos.Medicine

import base.BaseRowItem

import medicine.MedicineCallback

import androidx.core.content.res.ResourcesCompat as ResourceUtils

class MedicineRecommendedItem(
    private val context: Context,
    val medicine: Medicine,
    private val clickListener: MedicineCallback
) : BaseRowItem() {

    val otcVisibility = ObservableInt()
    val prescriptionVisibility = ObservableInt()

    /**
     * Icons stay null when there are too few permissions, and are nullable because getDrawable can
     * return null.
     */
    var primaryIcon: Drawable? = null
    var primaryPermission = ""

    var secondaryIcon: Drawable? = null
    var secondaryPermission = ""

    init {

        if (medicine.otc == 1) otcVisibility.set(View.VISIBLE) else otcVisibility.set(View.GONE)

        // Icons are resolved eagerly here with the constructor context, so the item holds ready
        // drawables for binding.
        if (medicine.permissions.isNotEmpty()) {
            primaryPermission = medicine.permissions[0].name
            primaryIcon = getPermissionIcon(medicine.permissions[0].permission, context)
        }

        // A third or later permission gets no label or icon.
        if (medicine.permissions.size > 1) {
            secondaryPermission = medicine.permissions[1].name
            secondaryIcon = getPermissionIcon(medicine.permissions[1].permission, context)
        }

        if (medicine.prescription == 1) prescriptionVisibility.set(View.VISIBLE) else prescriptionVisibility.set(
            View.GONE
        )
    }

    override fun getLayoutId() = R.layout.row_medicine_recommended

    /**
     * Matching ignores case, so "Allowed" maps to ic_allowed and "CAUTIOUS" to ic_cautious. Any
     * other text, including an empty or unknown status, falls through to ic_not_allowed.
     */
    private fun getPermissionIcon(permission: String, context: Context): Drawable? {
        return when {
            permission.equals(
                "allowed",
                ignoreCase = true
            ) -> ResourceUtils.getDrawable(
                context.resources,
                R.drawable.ic_allowed,
                context.theme
            )
            permission.equals(
                "cautious",
                ignoreCase = true
            ) -> ResourceUtils.getDrawable(
                context.resources,
                R.drawable.ic_cautious,
                context.theme
            )
            else -> ResourceUtils.getDrawable(
                context.resources,
                R.drawable.ic_not_allowed,
                context.theme
            )
        }
    }

    /**
     * The view is unused; the tap only reports this row's medicine to the callback.
     */
    fun onItemClick(view: View) {
        clickListener.onMedicineReceived(medicine)
    }
}
