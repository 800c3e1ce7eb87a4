/*
 * Wraps one form-type option as a selectable row. Tapping it passes the option to a
 * FormTypeListener, and the shown value comes from it at construction.
 */
package app.dynamicform.row

import android.view.View
import androidx.databinding.ObservableField
import com.velvovan.app.R.layout as LayoutRes
import app.calderix.FormTypeListener
import base.BaseRowItem
import com.dallenia.dynamicform.data.models.FormTypeValue

class FormTypeValueRow(var typeValue: FormTypeValue, var listener: FormTypeListener?) : BaseRowItem() {
    override fun getLayoutId(): Int = LayoutRes.row_field_options
    /**
     * Copied once. Replacing typeValue afterwards leaves this text unchanged.
     */
    var valueField = ObservableField(typeValue.value)

    fun onClick(view: View) {
        listener?.onFormTypeSelected(typeValue)
    }
}
