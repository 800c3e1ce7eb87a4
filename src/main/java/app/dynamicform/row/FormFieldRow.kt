/*
 * Wraps one dynamic-form field as a selectable list row that passes the field to a
 * FormFieldListener when tapped.
 */
package app.dynamicform.row

import android.view.View
import androidx.databinding.ObservableField
import com.velvovan.app.R.layout as LayoutRes
import base.BaseRowItem
import com.dallenia.dynamicform.data.models.FormFields

class FormFieldRow(var formFields: FormFields, var listener: FormFieldListener?) : BaseRowItem() {

    override fun getLayoutId(): Int = LayoutRes.row_form_field_options
    /**
     * Copies formFields.value once at construction. Assigning a new formFields later does not
     * update this field.
     */
    var valueField = ObservableField(formFields.value)

    fun onClick(view: View) {
        listener?.onFormFieldSelected(formFields)
    }
}
