/*
 * Binds a medicine's details and the medicine intro row through HandBinding, copying the row's
 * values into views found by id on each bind.
 */
package app.ui.binding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import app.medicines.items.IntroItem
import app.medicines.items.MedicineDetailItem
import com.velvovan.app.R

/** A medicine's details (fragment_medicine_details). */
class MedicineDetailBinding(component: DataBindingComponent?, root: View) :
    HandBinding<MedicineDetailItem>(component, root, MedicineDetailItem::class.java) {

    override fun bind(row: MedicineDetailItem) {
        // With no medicine, name, side effects and caution keep their earlier text.
        row.medicine?.let {
            text(R.id.lbl_medicine_name, it.name)
            text(R.id.lbl_side_effects, it.side_effects)
            text(R.id.lbl_medicine_caution, it.caution)
        }
        var permissions = row.primaryPermission
        // The secondary permission joins with a comma only when not empty: "A" and "B" give "A,
        // B", while "A" and "" give "A".
        if (row.secondaryPermission.isNotEmpty()) permissions += ", " + row.secondaryPermission
        text(R.id.lbl_medicine_permissions, permissions)
        // Each visibility field holds the int given to the view's visibility, read once per bind.
        root.findViewById<View>(R.id.lbl_otc).visibility = row.otcVisible.get()
        root.findViewById<View>(R.id.lbl_prescription).visibility = row.prescriptionVisible.get()
        root.findViewById<View>(R.id.lbl_side_effects).visibility = row.sideEffectsVisible.get()
        root.findViewById<View>(R.id.lbl_medicine_caution).visibility = row.cautionVisible.get()
    }

    private fun text(id: Int, text: CharSequence?) {
        root.findViewById<TextView>(id).text = text
    }
}

/** The medicine screen's intro text (row_intro). */
class MedicineIntroBinding(component: DataBindingComponent?, root: View) :
    HandBinding<IntroItem>(component, root, IntroItem::class.java) {
    /**
     * The layout's root is the TextView itself.
     */
    override fun bind(row: IntroItem) {
        (root as TextView).text = row.getIntro()
    }
}
