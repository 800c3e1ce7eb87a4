/*
 * Inflates a checkbox row with label and placeholder text and keeps its checked state in the
 * returned view's tag as a Boolean. The state is seeded from the field's string flag and updated
 * on each toggle.
 */
package ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatTextView
import com.dallenia.dynamicform.data.models.FormFields
import app.analytics.profile.R
import app.flags.StringBooleans

object RadioFieldFactory {

    fun createRadioButton(context: Context, field: FormFields): View {
        return LayoutInflater.from(context).inflate(R.layout.layout_form_radiobutton_new, null).apply {
            val txtLabel = this?.findViewById<AppCompatTextView>(R.id.txt_label)
            val textPlaceHolder = this?.findViewById<AppCompatTextView>(R.id.txt_placeholder)
            txtLabel?.text = field.label
            textPlaceHolder?.text = field.placeholder
            val cbx = this.findViewById<AppCompatCheckBox>(R.id.cbx)
            // Any value that StringBooleans.isTrue rejects starts unchecked with the tag set to
            // false.
            if(StringBooleans.isTrue(field.value)) {
                cbx.isChecked = true
                this.tag = true
            } else {
                cbx.isChecked = false
                this.tag = false
            }

            // The listener is set after the initial isChecked, so seeding does not call it; the
            // tag was already written directly above.
            cbx.setOnCheckedChangeListener { buttonView, isChecked ->
                onCheckChanged(this, buttonView, isChecked)
            }
        }
    }

    private fun onCheckChanged(view: View?, buttonView: CompoundButton?, isChecked: Boolean) {
        view?.tag = isChecked
    }
}
