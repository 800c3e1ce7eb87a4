/*
 * Validates the dynamic form's field views and collects their values into shared singleton state.
 * validateForm clears the previous results and walks the container's children in order. For each
 * child it reads the FormFields definition from a keyed tag and the current value from the view's
 * plain tag. Required fields go through validateFieldWithScroll and the rest through
 * validateTagField. Both paths show or clear an inline error via showError and pass accepted
 * values to saveFieldValue, which writes FormStore.formValues and, for image fields, runs
 * ImagePreparer through collectImagePaths. Because this state is shared, the stored values are
 * complete only when validateForm returns FormStore.
 */
package ui

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.databinding.ObservableArrayMap
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import com.dallenia.dynamicform.data.models.FormFields
import com.velvovan.app.R.id as Ids
import com.velvovan.app.R.string as StringRes
import app.common2.ImagePreparer
import app.common2.TrackingLists
import animation.isVisible
import java.util.regex.Pattern

object FormValidator {

    // Image lists from the last image preparation
    var selectedValues = ArrayList<String>()
    /**
     * Both lists are replaced by collectImagePaths for each image field saved and are cleared at
     * the start of validateForm, so they hold the result of the last image field processed.
     */
    var selectedKeys = ArrayList<String>()

    /**
     * Central in-memory storage for form state.
     * Used for collecting field values and prepared images.
     */
    object FormStore {
        // Stores the collected field values
        var formValues = HashMap<String, String>()

        // Replaced by the TrackingLists returned from ImagePreparer whenever an image field is
        // saved; validateForm does not reset it, so it keeps its last value between runs.
        internal var pendingUploads: TrackingLists = TrackingLists
    }

    /**
     * Validates all visible fields inside a form container.
     *
     * @param lytFieldsContainer Parent container holding dynamic fields
     * @param relationView Optional view holding the relation image
     * @param lytFieldScrollView Scroll container (used for scroll-to-error behavior)
     * @return Validated FormStore if all fields pass, otherwise null
     */
    fun validateForm(
        lytFieldsContainer: LinearLayoutCompat,
        relationView: View?,
        lytFieldScrollView: FrameLayout?
    ): FormStore? {
        // Clear previous state before re-validating
        FormStore.formValues.clear()
        selectedValues.clear()
        selectedKeys.clear()
        //Retrieve relation in case it is needed for an image field
        val relation = relationView?.let {
            (it.findViewById<View>(Ids.img_baby) as AppCompatImageView).tag.toString()
        } ?: ""

        // Children are checked in layout order and the first failure returns null. Fields below a
        // failing one are neither validated nor saved, so FormStore then holds only the values
        // gathered up to that point.
        for (i in 0 until lytFieldsContainer.childCount) {
            val childView = lytFieldsContainer.getChildAt(i) ?: continue

            // Only children carrying a FormFields under this tag key take part; any other view in
            // the container is skipped.
            val field = childView.getTag(StringRes.pb_hashtags)
            // Skip non-form fields
            if (field !is FormFields) continue

            // required is text, and toBoolean is true only for "true" ignoring case, so a null or
            // any other value sends the field down the optional path.
            if(field.required?.toBoolean() == true) {
                validateFieldWithScroll(field, childView, lytFieldScrollView, relation) ?: return null
            } else {
                validateTagField(field, childView, relation) ?: return null
            }
        }
        return FormStore
    }

    /**
     * Validates a field that is not required, returning Unit on success and null after showing the
     * error. An empty non-tag value is accepted and stored as an empty string, while a non-empty
     * one must fully match validationRegex when one is set.
     */
    private fun validateTagField(
        field: FormFields,
        childView: View,
        relation: String,
    ): Unit? {
        val context = childView.context
        if (field.type == "tag") {
            (childView.tag as? MutableSet<*>)?.let { tags ->
                val size = tags.size
                // Needs typeValidation.minCount to be present, because the !! throws otherwise; a
                // set of 2 tags against a minCount of 3 fails.
                if (size < field.typeValidation?.minCount!!) {
                    showError(childView, field.errorMessage)
                    return null
                }
                // The selected tags are saved as one comma-joined string, so the set {x, y} is
                // stored as "x,y".
                saveFieldValue(field, relation, context, tags.joinToString(","), childView)
                showError(childView, "")
            } ?: run {
                showError(childView, field.errorMessage)
                return null
            }
        } else {
            val childViewTag = childView.tag.toString()
            //if tag value of childView is empty
            if (TextUtils.isEmpty(childViewTag)) {
                //put empty value
                field.key?.let { FormStore.formValues[it] = "" }
            } else {
                //else validate childViewTag against field.validationRegex
                field.validationRegex?.let {
                    if (!matchesPattern(it, childViewTag)) {
                        showError(childView, field.errorMessage)
                        return null
                    }
                    saveFieldValue(field, relation, context, childViewTag, childView)
                    showError(childView, "")
                } ?: run {
                    //else you should check that value of childViewTag is empty or not
                    if (TextUtils.isEmpty(childViewTag)) {
                        showError(childView, field.errorMessage)
                        return null
                    }
                    saveFieldValue(field, relation, context, childViewTag, childView)
                }
            }
        }
        return Unit
    }

    /**
     * Validates a required field, returning Unit on success and null on failure. Unlike the
     * optional path, an empty value fails here. Every non-tag failure also scrolls the container
     * vertically to the child's y before returning.
     */
    private fun validateFieldWithScroll(
        field: FormFields,
        childView: View,
        lytFieldScrollView: FrameLayout?,
        relation: String
    ): Unit? {
        val context = childView.context
        if (field.type == "tag") {
            (childView.tag as? MutableSet<*>)?.let { tags ->
                val size = tags.size
                if (size < field.typeValidation?.minCount!!) {
                    showError(childView, field.errorMessage)
                    return null
                }
                saveFieldValue(field, relation, context, tags.joinToString(","), childView)
                showError(childView, "")
            } ?: run {
                showError(childView, field.errorMessage)
                return null
            }
        } else {
            // Info and social fields pass at once, and no value is saved for them.
            if (field.type == "info" ||
                field.type == "social"
            ) {
                return Unit
            }

            // An unverified phone number fails whatever its text. The message asks for
            // verification while the verify button is visible and falls back to the field's own
            // error message otherwise.
            if (field.type == "phone_number" && field.verificationMeta != null) {
                if (field.verificationMeta!!.verificationType == "unverified") {
                    val btnVerify: MaterialButton =
                        childView.findViewById(Ids.verify_phone_number)
                    showError(childView, if (btnVerify.isVisible()) context.getString(StringRes.dynamic_form_please_verify_mobile) else field.errorMessage)
                    lytFieldScrollView?.scrollTo(0, childView.y.toInt())
                    return null
                }
            }

            if (field.type == "email" && field.verificationMeta != null) {
                if (field.verificationMeta!!.verificationType == "unverified") {
                    val btnVerify: MaterialButton =
                        childView.findViewById(Ids.verify_phone_number)
                    showError(childView, if (btnVerify.isVisible()) context.getString(StringRes.dynamic_form_please_verify_email) else field.errorMessage)
                    lytFieldScrollView?.scrollTo(0, childView.y.toInt())
                    return null
                }
            }

            val childViewTag = childView.tag.toString()

            //if tag value of childView is empty
            //else validate childViewTag against field.validationRegex
            field.validationRegex?.let {
                // When a regex is set, an empty value fails before matching is attempted.
                if (TextUtils.isEmpty(childViewTag)) {
                    showError(childView, field.errorMessage)
                    lytFieldScrollView?.scrollTo(0, childView.y.toInt())
                    return null
                }

                if (!matchesPattern(it, childViewTag)) {
                    showError(childView, field.errorMessage)
                    lytFieldScrollView?.scrollTo(0, childView.y.toInt())
                    return null
                } else {
                    // Only a value that fully matches is saved, and the error is cleared
                    // afterwards.
                    saveFieldValue(field, relation, context, childViewTag, childView)
                }

                showError(childView, "")
            } ?: run {
                //else you should check that value of childViewTag is empty or not
                if (TextUtils.isEmpty(childViewTag)) {
                    showError(childView, field.errorMessage)
                    lytFieldScrollView?.scrollTo(0, childView.y.toInt())
                    return null
                } else {
                    saveFieldValue(field, relation, context, childViewTag, childView)
                }

                showError(childView, "")
            }
        }

        return Unit
    }

    /**
     * Persists a valid field value into the FormStore after field validation.
     */
    private fun saveFieldValue(
        field: FormFields,
        relation: String,
        context: Context,
        childViewTag: String,
        childView: View
    ) {
        // A field without a key saves nothing.
        field.key?.let {
            if (field.type == "image") {
                FormStore.formValues[it] = collectImagePaths(context, relation, childView, it)
            } else if (field.type == "phone_number") {
                // The contact_no key stores the bare number, with the country code under its own
                // key. Any other phone key stores both in one value, so code "91" and number
                // "5550100" give "91,5550100". In each case field.value mirrors what was stored.
                if (it == "contact_no") {
                    FormStore.formValues[it] = childViewTag
                    field.value = childViewTag
                    FormStore.formValues[context.getString(StringRes.key_phone_country_code)] =
                        field.selectedCountryCode ?: ""
                } else {
                    FormStore.formValues[it] = "${field.selectedCountryCode},$childViewTag"
                    field.value = "${field.selectedCountryCode},$childViewTag"
                }
            } else {
                // Other types store the raw text and also store the city id when the view carries
                // one under key_city_id. The text is then copied back into field.value.
                FormStore.formValues[it] = childViewTag
                if (childView.getTag(StringRes.key_city_id) != null) {
                    FormStore.formValues[context.getString(StringRes.key_city_id)] =
                        childView.getTag(StringRes.key_city_id).toString()
                }
                field.value = childViewTag
            }

            // Phone and email fields with verification data also record their source info, stored
            // as an empty string when ctaInfo has none.
            if (field.type == "phone_number" && field.verificationMeta != null) {
                FormStore.formValues[context.getString(StringRes.key_mobile_source_info)] =
                    field.verificationMeta!!.ctaInfo.sourceInfo ?: ""
            }

            if (field.type == "email" && field.verificationMeta != null) {
                FormStore.formValues[context.getString(StringRes.key_email_source_info)] =
                    field.verificationMeta!!.ctaInfo.sourceInfo ?: ""
            }
        }
    }

    /**
     * Gathers the image paths for one image field and passes them to ImagePreparer. With an empty
     * relation, the paths come from the view's tag, which must be an ObservableArrayMap of key to
     * path list or the cast throws; a missing key sends an empty list. With a relation, only that
     * single value is sent. The prepared pending pages are returned comma-joined, and the same
     * result replaces selectedValues, selectedKeys and FormStore.pendingUploads.
     */
    private fun collectImagePaths(
        context: Context,
        relation: String,
        childView: View,
        key: String
    ): String {
        val imagesList = ImagePreparer.prepareImages(
            context,
            arrayListOf<String>().apply {
                if (TextUtils.isEmpty(relation)) {
                    val observableMap = childView.tag as ObservableArrayMap<String, ArrayList<String>>
                    if (observableMap.containsKey(key)) {
                        addAll(observableMap[key]!!)
                    }
                } else {
                    add(relation)
                }
            }
        )
        selectedValues = imagesList.pendingPages
        selectedKeys = imagesList.trackedPages
        FormStore.pendingUploads = imagesList
        return selectedValues.joinToString(",")
    }

    /**
     * Displays or clears validation error for a field.
     */
    fun showError(childView: View, message: String?) {
        // Uses the field's txt_error view when it has one, hiding it for null or empty text and
        // showing it otherwise. Views without one fall back to the til_input TextInputLayout,
        // whose error display is enabled only for a non-empty message.
        childView.findViewById<AppCompatTextView>(Ids.txt_error)?.also {
            if (TextUtils.isEmpty(message)) {
                it.visibility = View.GONE
            } else {
                it.text = message
                it.visibility = View.VISIBLE
            }
        } ?: run {
            if (TextUtils.isEmpty(message)) {
                childView.findViewById<TextInputLayout>(Ids.til_input).apply {
                    error = message
                    isErrorEnabled = false
                }
            } else {
                childView.findViewById<TextInputLayout>(Ids.til_input).apply {
                    error = message
                    isErrorEnabled = true
                }
            }
        }
    }

    /**
     * Performs regex validation on a field value.
     *
     * @param pattern Regular expression from field.validationRegex
     * @param input Input value to validate
     */
    fun matchesPattern(pattern: String, input: String): Boolean {
        // matches requires the whole input to match, so the pattern \d{3} accepts "123" but not
        // "1234". The pattern is compiled on each call, and an invalid pattern throws
        // PatternSyntaxException.
        return Pattern.compile(pattern).matcher(input).matches()
    }

}
