/*
 * Backs a medicine search-result row. init turns two item fields into badge visibilities and
 * copies up to two permission names into plain strings. The static binding helpers map permission
 * status strings to icons and set a title with the search term highlighted. openMedicine starts
 * the medicine screen and then notifies the listener. The values set in init are read from
 * medicineItem once, so assigning a new medicineItem later does not update them.
 */
package app.community.rows

import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.ObservableInt
import app.common2.SpannableHelper
import app.community.callback.ObjectEventListener
import app.ids.R
import app.medicine.R as MedicineR
import base.BaseRowItem
import com.dallenia.medicines.data.dtos.MedicineItem
import com.dallenia.medicines.ui.MedicineActivity

class MedicineRowModel(
    var medicineItem: MedicineItem,
    var paramToHighlight: String,
    var listener:ObjectEventListener?
) : BaseRowItem() {
    var otcVisibility = ObservableInt()
    var prescriptionVisibility = ObservableInt()
    var firstPermission = ""
    var secondPermission = ""

    init {
        // Only the exact value 1 shows the badge; 0 or any other value hides it.
        if(medicineItem.otc==1) {
            otcVisibility.set(View.VISIBLE)
        } else {
            otcVisibility.set(View.GONE)
        }

        // Only the first two permissions are read; with just one, secondPermission stays an empty
        // string.
        medicineItem.permissions?.let {
            if(!it.isNullOrEmpty()) {
                firstPermission = it[0].name
                if(it.size>1)
                    secondPermission = it[1].name
            }
        }

        if(medicineItem.prescription==1) {
            prescriptionVisibility.set(View.VISIBLE)
        } else {
            prescriptionVisibility.set(View.GONE)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.row_search_result_medicine
    }

    fun openMedicine(view: View) {
        MedicineActivity.start(view.context, true, medicineItem.id, null)
        // The listener gets an empty first argument and the tag "medicine", after the screen has
        // been started.
        listener?.onEvent("","medicine")
    }

    companion object {
        @JvmStatic
        fun setFirstPermissionIcon(view: AppCompatImageView, model: MedicineRowModel) {
            val permissions = model.medicineItem.permissions
            if(permissions.isNullOrEmpty())
                return

            val res = view.context.resources
            if(permissions[0].permission=="allowed") {
                view.setImageDrawable(res.getDrawable(MedicineR.drawable.ic_allowed))
            } else if(permissions[0].permission=="cautious") {
                view.setImageDrawable(res.getDrawable(MedicineR.drawable.ic_cautious))
            } else {
                view.setImageDrawable(res.getDrawable(MedicineR.drawable.ic_not_allowed))
            }
        }

        @JvmStatic
        fun setSecondPermissionIcon(view: AppCompatImageView, model: MedicineRowModel) {
            val permissions = model.medicineItem.permissions
            // Needs at least two entries and applies the same status-to-icon mapping to the second
            // one.
            if(permissions==null || permissions.size<2)
                return

            val res = view.context.resources
            if(permissions[1].permission=="allowed") {
                view.setImageDrawable(res.getDrawable(MedicineR.drawable.ic_allowed))
            } else if(permissions[1].permission=="cautious") {
                view.setImageDrawable(res.getDrawable(MedicineR.drawable.ic_cautious))
            } else {
                view.setImageDrawable(res.getDrawable(MedicineR.drawable.ic_not_allowed))
            }
        }

        @JvmStatic
        fun setHighlightedTitle(titleView: AppCompatTextView, model: MedicineRowModel) {
            // A null or empty name returns early and leaves the view's previous text; otherwise
            // paramToHighlight is marked inside the name by SpannableHelper.
            if (TextUtils.isEmpty(model.medicineItem.name))
                return

            val result = SpannableHelper.highlightText(model.medicineItem.name, model.paramToHighlight)
            titleView.setText(result)
        }
    }
}
