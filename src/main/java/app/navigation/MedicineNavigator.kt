/*
 * Opens the medicine screen for 21 and reports through its return value whether it launched. It
 * passes the item id, category, notification flag and popup options under keys read from string
 * resources, and openHomeScreen starts the same screen above the home screen.
 */
package app.navigation

import android.content.Context
import android.os.Bundle
import com.dallenia.data.TargetMetaData
import core.CoreApp
import com.velvovan.app.R.string as ResString

/**
 * Handles all navigation related to medicines.
 */
object MedicineNavigator {

    @JvmStatic
    fun openMedicineScreen(context: Context?, data: TargetMetaData?, fromNotification: Boolean): Boolean {
        if (context == null) {
            return false
        }
        val coreApp = context.applicationContext as CoreApp
        // -1 and a null category are sent when data or its fields are missing; for example, data
        // with target "medicines" and no id gives id -1 and no category.
        var medicineItemId = -1
        var medicineCategory: String? = null
        if (data != null) {
            if (data.targetId != null) {
                medicineItemId = data.targetId!!.toInt()
            }
            if (data.target != null && data.target != "medicines") {
                // any target other than "medicines" is taken as a category
                medicineCategory = data.target
            }
        }

        val bundle = Bundle()
        bundle.putBoolean(context.getString(ResString.args_isFromPostDetails), false)
        bundle.putInt(context.getString(ResString.args_medicine_item_id), medicineItemId)
        bundle.putString(context.getString(ResString.args_medicine_category), medicineCategory)
        bundle.putBoolean(context.getString(ResString.args_key_is_from_notifications), fromNotification)
        NavigationHelper.putPopupParameters(data, bundle)

        val medicineIntent = coreApp.getScreenIntent(21)
        medicineIntent.putExtras(bundle)
        context.startActivity(medicineIntent)
        // True only after startActivity; the one false case is a null context.
        return true
    }

    @JvmStatic
    fun openHomeScreen(context: Context?) {
        if (context == null) return
        NavigationHelper.startWithHomeScreen(context, 21)
    }
}
