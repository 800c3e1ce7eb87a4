/*
 * Callback that a form-field row uses to report which field the user picked.
 */
package app.dynamicform.row

import com.dallenia.dynamicform.data.models.FormFields

interface FormFieldListener {
    fun onFormFieldSelected(formFields: FormFields)
}
