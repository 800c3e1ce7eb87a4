/*
 * A header row in the edit-profile form. It inflates the section-header layout into itself and
 * shows the given title. It reports validity by asking ProfileFormValidator about
 * ProfileField.Other, with an empty key and label passed to the base view.
 */
package com.dallenia.profile.v2.ui.widget

import android.annotation.SuppressLint
import androidx.appcompat.widget.AppCompatTextView
import app.forms.EditProfileBaseFragment
import app.forms.validation.FormResponse
import app.forms.validation.ProfileField
import app.forms.validation.ProfileFormValidator
import com.velvovan.app.R.id as IdRes
import com.velvovan.app.R.layout as LayoutRes

@SuppressLint("ViewConstructor")
internal class SectionHeaderView(
    fragment: EditProfileBaseFragment,
    private val title: String,
) : EditProfileView(
    fragment = fragment,
    field = ProfileField.Other,
    fieldKey = "",
    fieldLabel = ""
) {

    private val txtHeader by lazy { findViewById<AppCompatTextView>(IdRes.txt_section_header) }


    /**
     * Inflation must run before bindTitle, because txtHeader is looked up lazily inside the
     * inflated layout and would find nothing earlier.
     */
    init {
        inflate(context, LayoutRes.row_section_header_view, this)
        bindTitle()
    }

    override fun validate(): Boolean {
        return ProfileFormValidator.validateField(
            form,
            field,
            originalForm,
            context
        ) !is FormResponse.Error
    }

    fun bindTitle() {
        txtHeader.text = title
    }
}
