/*
 * Renders one editable profile field row whose text is read from and written back to the shared
 * form through the getValue and setValue lambdas. The init block inflates the row layout and then
 * calls bindViews. bindViews fills the label, badge and hint, picks the input type from fieldType,
 * and attaches a watcher that pushes each trimmed edit into form. validate runs
 * ProfileFormValidator on form against originalForm and shows or hides the error text. getPostData
 * reads the current value back out of form under fieldKey.
 */
package com.dallenia.profile.v2.ui.widget

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.text.method.ScrollingMovementMethod
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.Scroller
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import app.forms.EditProfileBaseFragment
import app.forms.validation.FormResponse
import app.forms.validation.ProfileField
import app.forms.validation.ProfileFormValidator
import app.formlabel.RequiredLabelFactory
import resources.R
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.dallenia.profile.v2.dtos.ProfileDataResponse

/**
 * Generic input view to allow for text/textarea/number/and basic fields.
 */
@SuppressLint("ViewConstructor")
class InputView(
    fragment: EditProfileBaseFragment,
    field: ProfileField,
    fieldKey: String,
    fieldLabel: String,
    private val drawable: Drawable?,
    private val hint: String,
    private val fieldType: String,
    private val setValue: ((ProfileDataResponse, String) -> Unit),
    private val getValue: ((ProfileDataResponse) -> String)
) : EditProfileView(
    fragment,
    field,
    fieldKey,
    fieldLabel
) {

    /**
     * Each view is looked up on first use, so none may be read before the inflate in init has
     * attached the row layout; lazy keeps whatever the first lookup returns.
     */
    private val etInput by lazy { findViewById<TextInputEditText>(R.id.et_input) }
    private val imgBadge by lazy { findViewById<AppCompatImageView>(R.id.img_badge) }
    private val txtLabel by lazy { findViewById<AppCompatTextView>(R.id.txt_label) }
    private val tilInput by lazy { findViewById<TextInputLayout>(R.id.til_input) }
    private val txtError by lazy { findViewById<AppCompatTextView>(R.id.txt_error) }

    init {
        inflate(context, R.layout.row_text_input_layout, this)
        bindViews()
    }

    /**
     * On a FormResponse.Error this shows the validator's message and moves focus to the input;
     * otherwise it hides the error. It returns true only when the result is not an Error.
     */
    override fun validate(): Boolean {
        val result = ProfileFormValidator.validateField(form, field, originalForm, context)
        val hasError = result is FormResponse.Error
        txtError.visibility = if (hasError) View.VISIBLE else View.GONE
        if (hasError) {
            txtError.text = context.getString((result as FormResponse.Error).messageRes)
            etInput.requestFocus()
        }

        return !hasError
    }

    @SuppressLint("ClickableViewAccessibility")
    fun bindViews() {
        etInput.hint = hint
        // Editing is allowed only while the validator reports the field as unverified;
        // applyEnabled also switches the text color, and the layout is toggled to match.
        applyEnabled(ProfileFormValidator.isFieldUnverified(form, field))
        tilInput.isEnabled = ProfileFormValidator.isFieldUnverified(form, field)
        if (isMandatory()) {
            txtLabel.text = RequiredLabelFactory.buildRequiredLabel(fieldLabel)
        } else {
            txtLabel.text = fieldLabel
        }
        imgBadge.setImageDrawable(drawable)
        // For any other fieldType the row keeps its default input type, shows no stored value and
        // attaches no watcher, so edits are never written to form.
        if (fieldType == "text" || fieldType == "textarea" || fieldType == "number") {
            when (fieldType) {
                "text" -> etInput.setInputType(InputType.TYPE_CLASS_TEXT)
                "textarea" -> etInput.setInputType(
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
                )
                "number" -> etInput.setInputType(
                    InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                )
            }

            // Textarea setup fixes the field at three lines with top-start gravity and lets longer
            // text scroll inside the field instead of growing the row.
            if (fieldType == "textarea") {
                etInput.setScroller(Scroller(context))
                etInput.setMovementMethod(ScrollingMovementMethod.getInstance())
                etInput.setVerticalScrollBarEnabled(true)
                etInput.setScrollContainer(true)
                etInput.setOverScrollMode(View.OVER_SCROLL_ALWAYS)
                etInput.setScrollBarStyle(View.SCROLLBARS_INSIDE_INSET)
                etInput.minWidth = context.resources.getDimension(R.dimen.dynamic_form_text_field_height).toInt()
                etInput.gravity = Gravity.TOP or Gravity.START
                etInput.setSingleLine(false)
                etInput.minLines = 3
                etInput.maxLines = 3
                // While focused, keep the parent from stealing touches so the text area can scroll
                etInput.setOnTouchListener(object : View.OnTouchListener {
                    @SuppressLint("ClickableViewAccessibility")
                    override fun onTouch(v: View, event: MotionEvent): Boolean {
                        if (etInput.hasFocus()) {
                            v.parent.requestDisallowInterceptTouchEvent(true)
                            // A scroll action hands interception back to the parent and is
                            // consumed; every other touch returns false so the edit text still
                            // handles it.
                            when (event.action and MotionEvent.ACTION_MASK) {
                                MotionEvent.ACTION_SCROLL -> {
                                    v.parent.requestDisallowInterceptTouchEvent(false)
                                    return true
                                }
                            }
                        }
                        return false
                    }
                })
            }
            // The stored value is set before the watcher is added, so loading it does not call
            // setValue.
            etInput.setText(getValue.invoke(form))
            etInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    txtError.visibility = View.GONE
                    // Any edit hides a shown error, and the value is stored trimmed, so typing "
                    // 42 " puts "42" into form.
                    setValue.invoke(form, s.toString().trim())
                }
            })
        }
    }

    /**
     * Disabled fields use the secondary text color and enabled ones the primary color.
     */
    fun applyEnabled(enabled: Boolean) {
        etInput.isEnabled = enabled
        val colorId = if (enabled) {
            R.color.primary_text
        } else {
            R.color.secondary_text
        }

        etInput.setTextColor(ContextCompat.getColor(context, colorId))
    }

    override fun getPostData(): HashMap<String, String> {
        // Reads from form rather than the edit text, so the posted value is the last trimmed
        // value, in a single entry under fieldKey.
        return hashMapOf(fieldKey to getValue.invoke(form))
    }

    fun isMandatory(): Boolean {
        return ProfileFormValidator.isMandatoryField(field)
    }
}
