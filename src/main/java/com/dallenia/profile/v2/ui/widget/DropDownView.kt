/*
 * A form row that lets the user pick one option for a profile field. init inflates the row layout
 * and fills the hint, label, badge and default text, and a tap on the input fetches the options in
 * the fragment's lifecycleScope and opens them in an OptionPickerSheet. A pick is written into the
 * form copy through setAction; validate and getPostData later read that copy, through
 * ProfileFormValidator and getAction.
 */
package com.dallenia.profile.v2.ui.widget

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.lifecycleScope
import app.formlabel.RequiredLabelFactory
import app.forms.EditProfileBaseFragment
import app.forms.validation.FormResponse
import app.forms.validation.ProfileField
import app.forms.validation.ProfileFormValidator
import app.options.OptionPickerSheet
import com.dallenia.profile.v2.dtos.OptionKeyValue
import com.dallenia.profile.v2.dtos.ProfileDataResponse
import com.google.android.material.textfield.TextInputEditText
import com.velvovan.app.R.id as IdRes
import com.velvovan.app.R.layout as LayoutRes
import kotlinx.coroutines.launch

/**
 * Edit-profile row for a choice field: a tap fetches the options and opens them in a sheet; the
 * chosen option is written to the form.
 */
@SuppressLint("ViewConstructor")
class DropDownView(
    fragment: EditProfileBaseFragment,
    field: ProfileField,
    fieldKey: String,
    fieldLabel: String,
    private val fetchAction: suspend () -> List<OptionKeyValue>,
    private val getAction: (ProfileDataResponse) -> OptionKeyValue?,
    private val setAction: (ProfileDataResponse, OptionKeyValue) -> Unit,
    private val hint: String,
    private val defaultOption: OptionKeyValue?,
    private val drawable: Drawable?
) : EditProfileView(fragment, field, fieldKey, fieldLabel) {

    /**
     * Lazy, so the lookup happens on first use, after init has inflated the layout; each view is
     * then cached.
     */
    private val etInput by lazy { findViewById<TextInputEditText>(IdRes.et_input) }
    private val imgBadge by lazy { findViewById<AppCompatImageView>(IdRes.img_badge) }
    private val txtLabel by lazy { findViewById<AppCompatTextView>(IdRes.txt_label) }
    private val txtError by lazy { findViewById<AppCompatTextView>(IdRes.txt_error) }

    init {
        inflate(context, LayoutRes.row_text_input_layout, this)
        etInput.hint = hint
        txtLabel.text = if (ProfileFormValidator.isMandatoryField(field))
            RequiredLabelFactory.buildRequiredLabel(fieldLabel) else fieldLabel
        imgBadge.setImageDrawable(drawable)
        // Not focusable, so a tap raises no keyboard and goes to the click listener instead.
        etInput.isFocusable = false
        // Only the text shows the default; the form is not written until the user picks.
        etInput.setText(defaultOption?.optionValue)
        etInput.setOnClickListener { showOptions() }
    }

    private fun showOptions() {
        fragment.lifecycleScope.launch {
            val options = fetchAction()
            // Nothing opens for an empty list, or when the fragment was detached while fetchAction
            // was suspended, since its childFragmentManager can then not be used.
            if (options.isEmpty() || !fragment.isAdded) return@launch
            val sheet = OptionPickerSheet.newInstance(ArrayList(options))
            sheet.setOnOptionSelectedListener { option ->
                setAction(form, option)
                etInput.setText(option.optionValue)
                // Hides any error an earlier validate() left showing.
                txtError.visibility = View.GONE
            }
            sheet.show(fragment.childFragmentManager, fieldKey)
        }
    }

    override fun validate(): Boolean {
        val result = ProfileFormValidator.validateField(form, field, originalForm, context)
        val hasError = result is FormResponse.Error
        txtError.visibility = if (hasError) View.VISIBLE else View.GONE
        if (hasError) txtError.text = context.getString((result as FormResponse.Error).messageRes)
        return !hasError
    }

    /**
     * With no option in the form the key is still posted, with "" as its value: {fieldKey: ""}.
     */
    override fun getPostData(): HashMap<String, String> =
        hashMapOf(fieldKey to (getAction(form)?.optionKey ?: ""))
}
