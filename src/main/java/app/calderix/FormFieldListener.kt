/*
 * Callback contract letting a host react to actions and clicks on form fields.
 */
package app.calderix

import android.view.View

import com.dallenia.dynamicform.data.models.FormFields

interface FormFieldListener {
    fun onFieldAction(action: String, formFields: FormFields, view: View)
    fun onFieldClick(formFields: FormFields, view: View)
}
