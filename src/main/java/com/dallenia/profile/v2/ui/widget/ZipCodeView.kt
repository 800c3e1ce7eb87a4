/*
 * An edit-profile row for entering an area or zip code. On construction, it inflates a text-input
 * layout and bind() sets up the label, hint, badge, check and clear buttons. For the supported
 * field types, bind() also sets the input type and a text watcher. Each edit is stored trimmed in
 * form.selectedAreaCode, hides the error and toggles the check, close and message views. Pressing
 * the check button hands the current text to areaCodeCallback. validate() shows the validator's
 * error message and focuses the input, while showProgress() replaces the close button with a
 * progress bar.
 */
package com.dallenia.profile.v2.ui.widget

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.ScrollingMovementMethod
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.ProgressBar
import android.widget.Scroller
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.forms.EditProfileBaseFragment
import app.forms.validation.FormResponse
import app.forms.validation.ProfileField
import app.forms.validation.ProfileFormValidator
import app.formlabel.RequiredLabelFactory
import com.velvovan.app.R.dimen as DimenRes
import com.velvovan.app.R.id as IdRes
import com.velvovan.app.R.layout as LayoutRes
import com.velvovan.app.R.string as StringRes
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import sn.Callback2 as TextCallback

@SuppressLint("ViewConstructor")
internal class ZipCodeView(
    fragment: EditProfileBaseFragment,
    field: ProfileField,
    fieldKey: String,
    fieldLabel: String,
    private val badgeDrawable: Drawable?,
    private val hint: String,
    private val initialAreaCode: String?,
    private val fieldType: String,
    private val areaCodeCallback: TextCallback?,
) : EditProfileView(
    fragment = fragment,
    fieldKey = fieldKey,
    fieldLabel = fieldLabel,
    field = field
) {

    private val etInput: TextInputEditText by lazy { findViewById(IdRes.et_input) }

    private val imgBadge: AppCompatImageView by lazy { findViewById(IdRes.img_badge) }

    private val txtLabel: AppCompatTextView by lazy { findViewById(IdRes.txt_label) }

    private val tilInput: TextInputLayout by lazy { findViewById(IdRes.til_input) }

    private val txtMsg: AppCompatTextView by lazy { findViewById(IdRes.txtMsg) }

    private val btnCheck: MaterialButton by lazy { findViewById(IdRes.btnCheck) }

    private val btnClose: AppCompatImageView by lazy { findViewById(IdRes.btnClose) }

    private val txtError: AppCompatTextView by lazy { findViewById(IdRes.txt_error) }

    init {
        inflate(context, LayoutRes.row_text_input_layout, this)
        bind()
    }

    /**
     * Any FormResponse.Error result counts as invalid and is shown under the field. Other results
     * hide the error text.
     */
    override fun validate(): Boolean {
        val validatedResponse =
            ProfileFormValidator.validateField(form, field, originalForm, context)
        val isError = (validatedResponse is FormResponse.Error)
        txtError.visibility = if (isError) View.VISIBLE else View.GONE
        // The type is checked again so that messageRes can be read through a smart cast. Focus
        // moves to the input only on an error.
        if (validatedResponse is FormResponse.Error) {
            txtError.text = context.getString(validatedResponse.messageRes)
            etInput.requestFocus()
        }
        return !isError
    }

    /**
     * Null or empty input disables the check button and hides it, the close button and the
     * message. Callers pass trimmed text, so input of only spaces also hides them.
     */
    private fun setCheckButtonState(input: String?) {
        val isEnabled = input?.isNotEmpty() == true
        btnCheck.isActivated = isEnabled
        btnCheck.isEnabled = isEnabled
        btnCheck.visibility = if (isEnabled) View.VISIBLE else View.GONE
        btnClose.visibility = if (isEnabled) View.VISIBLE else View.GONE
        txtMsg.visibility = if (isEnabled) View.VISIBLE else View.GONE
    }

    @SuppressLint("ClickableViewAccessibility")
    fun bind() {
        etInput.hint = hint
        // The input and its layout follow this row's own enabled state.
        etInput.isEnabled = isEnabled
        tilInput.isEnabled = isEnabled
        if (isMandatory()) {
            txtLabel.text = RequiredLabelFactory.buildRequiredLabel(fieldLabel)
        } else {
            txtLabel.text = fieldLabel
        }
        txtMsg.text = context.getString(StringRes.profile_zip_code_msg)
        btnCheck.text = context.getString(StringRes.profile_zip_check)
        imgBadge.setImageDrawable(badgeDrawable)
        // Clearing the text fires the watcher, which empties selectedAreaCode and hides the
        // buttons.
        btnClose.setOnClickListener {
            etInput.setText("")
        }
        btnCheck.setOnClickListener {
            areaCodeCallback?.onResult(etInput.text.toString())
        }
        // Any other fieldType skips the input type, the initial text and the watcher. The selected
        // code is still set below.
        if (fieldType == "text" || fieldType == "textarea" || fieldType == "number") {
            when (fieldType) {
                "text" -> etInput.inputType = InputType.TYPE_CLASS_TEXT
                "textarea" -> etInput.inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
                "number" -> etInput.inputType =
                    InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            }

            //apply textarea view customizations
            if (fieldType == "textarea") {
                etInput.apply {
                    setScroller(Scroller(context))
                    setMovementMethod(ScrollingMovementMethod.getInstance())
                    isVerticalScrollBarEnabled = true
                    isScrollContainer = true
                    overScrollMode = View.OVER_SCROLL_ALWAYS
                    setScrollBarStyle(View.SCROLLBARS_INSIDE_INSET)
                    minWidth = context.resources.getDimension(DimenRes.dynamic_form_text_field_height).toInt()
                    gravity = Gravity.TOP or Gravity.START
                    isSingleLine = false
                    minLines = 3
                    maxLines = 3
                    // While focused, the field keeps the parent from intercepting touches so its
                    // three lines can scroll. Returning false leaves normal handling to the
                    // EditText. A scroll action releases the parent and consumes the event.
                    setOnTouchListener { v, event ->
                        if (etInput.hasFocus()) {
                            v.parent.requestDisallowInterceptTouchEvent(true)
                            when (event.action and MotionEvent.ACTION_MASK) {
                                MotionEvent.ACTION_SCROLL -> {
                                    v.parent.requestDisallowInterceptTouchEvent(false)
                                    return@setOnTouchListener true
                                }
                            }
                        }
                        false
                    }
                }
            }
            // TextUtils.isEmpty covers both null and "", so either case starts with an empty
            // field.
            if (!TextUtils.isEmpty(initialAreaCode)) {
                etInput.setText(initialAreaCode.toString())
            } else {
                etInput.setText("")
            }
            // The watcher is attached after the initial setText, so that assignment does not
            // trigger it and the buttons keep their layout state until the first edit.
            etInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(text: Editable?) {
                    // For example, "  123 " is stored as "123". Null or empty text is stored as
                    // "".
                    form.selectedAreaCode = if (TextUtils.isEmpty(text)) "" else text.toString().trim()
                    txtError.visibility = View.GONE
                    setCheckButtonState(text.toString().trim())
                }
            })
        }
        // This stores the initial value as given, untrimmed, or "" when null. It runs for every
        // fieldType.
        form.selectedAreaCode = initialAreaCode ?: ""
    }

    /**
     * The close button is looked up by id here, which returns the same view as btnClose.
     */
    fun showProgress() {
        findViewById<ProgressBar>(IdRes.progress).visibility = VISIBLE
        findViewById<AppCompatImageView>(IdRes.btnClose).visibility = GONE
    }

    /**
     * Whether the field is required is decided by ProfileFormValidator. bind() uses this to choose
     * the required-label form.
     */
    fun isMandatory(): Boolean =
        ProfileFormValidator.isMandatoryField(field)
}
