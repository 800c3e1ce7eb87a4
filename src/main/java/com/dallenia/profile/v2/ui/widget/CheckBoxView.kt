package com.dallenia.profile.v2.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.text.SpannableString
import android.view.View
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.dallenia.profile.v2.dtos.ProfileDataResponse
import app.common2.SpannableHelper
import app.common2.TextLinkifier
import app.common2.UrlLinkMovementMethod
import app.forms.EditProfileBaseFragment
import com.velvovan.app.R.id as IdRes
import com.velvovan.app.R.layout as LayoutRes
import app.forms.validation.FormResponse
import app.forms.validation.ProfileField
import app.forms.validation.ProfileFormValidator

/**
 * We are using the CheckBox form field here, followed by text and link support. For TNC kind
 * of text are getting render whose partial text is formatted with HTML and hence we need to display them.
 */
@SuppressLint("ViewConstructor")
class CheckBoxView(
        fragment: EditProfileBaseFragment,
        field: ProfileField,
        fieldKey: String,
        fieldLabel: String,
        val setChecked: (form: ProfileDataResponse, checked: Boolean) -> Unit,
        val isChecked: (form: ProfileDataResponse) -> Boolean?,
        private val displayText: String,
) : EditProfileView(fragment, field, fieldKey, fieldLabel) {


    /**
     * Inflated without a parent, so it stays detached until bindView adds it to container. The
     * checkbox is therefore looked up on this view, not on the widget itself.
     */
    private val parentView: View by lazy {
        inflate(context, LayoutRes.row_custom_checkbox_new, null)
    }

    private val checkboxView: AppCompatCheckBox by lazy {
        parentView.findViewById(IdRes.cbx)
    }
    private val container: LinearLayoutCompat by lazy {
        findViewById(IdRes.container)
    }
    private val txtLabel: AppCompatTextView by lazy {
        findViewById(IdRes.txt_label)
    }

    // every time when validation fails, we need to show the error text view
    private val txtError: AppCompatTextView by lazy {
        findViewById(IdRes.txt_error)
    }


    init {
        // Must run before bindView, since container, txtLabel and txtError are found in this
        // widget's own hierarchy.
        inflate(context, LayoutRes.row_checkbox_view, this)
        bindView()
    }

    fun bindView() {

        // Initial values are set here
        checkboxView.isChecked = isChecked(form) ?: false
        txtLabel.text = fieldLabel
        setFormattedText(context, displayText, checkboxView)
        // onchange of the checkbox
        checkboxView.setOnCheckedChangeListener { _, isChecked ->
            setChecked(form, isChecked)
            // each time we know what to clear this error view
            txtError.visibility = View.GONE
        }

        // add the view to the container
        container.addView(parentView)
    }

    /**
     * Renders the HTML text on the checkbox and makes its links clickable
     */
    fun setFormattedText(context: Context, finalText: String, textView: AppCompatCheckBox) {
        // Wrapped in a SpannableString so the linkifier can add link spans to the converted HTML.
        val sp = SpannableString(SpannableHelper.toSpannedHtml(finalText))
        TextLinkifier.linkifyUrls(context, sp)
        textView.text = sp
        textView.setLinksClickable(true)
        // Without a link movement method the spans render, but tapping them does nothing.
        textView.movementMethod = UrlLinkMovementMethod.getMovementMethod()
    }


    override fun getPostData(): java.util.HashMap<String, String> {
        // Only TNC contributes a post param; any other field posts an empty map. A null checked
        // state is sent as "null".
        return when (field) {
            // we are using the this as post param for tnc
            ProfileField.TNC -> hashMapOf(fieldKey to isChecked(form).toString())
            else -> hashMapOf()
        }
    }

    override fun validate(): Boolean {
        val response: FormResponse = ProfileFormValidator.validateField(form, field, originalForm, context)
        val hasError = (response is FormResponse.Error)

        // Update error visibility and text
        txtError.visibility = if (hasError) View.VISIBLE else View.GONE
        if (hasError) {
            // The cast holds because this branch runs only when hasError is true.
            txtError.text = context.getString((response as FormResponse.Error).messageRes)
        }

        // Return whether validation passed
        return !hasError
    }
}
