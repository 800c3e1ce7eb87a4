/*
 * Checks FormValidator.validateForm on a form holding one required text row built by
 * FormFieldViewFactory. formWithName builds that row, types the given text into it and wraps it in
 * a LinearLayoutCompat. Text that matches the field's regex is collected under the field key. Text
 * that fails it makes validateForm return null and puts the field's error message on the row's
 * TextInputLayout.
 */
package ui

import android.content.Context
import android.view.ContextThemeWrapper
import androidx.appcompat.widget.LinearLayoutCompat
import com.dallenia.dynamicform.data.models.FormFields
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.velvovan.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FormValidatorTest {
    private val context: Context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    private fun formWithName(text: String): LinearLayoutCompat {
        val field = FormFields(
            key = "name", type = "text", required = "true",
            validationRegex = "^[A-Za-z ]+$", errorMessage = "Letters only"
        )
        val row = FormFieldViewFactory.createView(context, field, null)
        // The row carries its own FormFields, with key, regex and error message, under the
        // R.string.pb_hashtags tag key.
        row.setTag(R.string.pb_hashtags, field)
        row.findViewById<TextInputEditText>(R.id.et_input).setText(text)
        return LinearLayoutCompat(context).apply { addView(row) }
    }

    @Test
    fun typedTextMatchingTheRegexIsCollectedTrimmedUnderTheFieldKey() {
        // Leading and trailing spaces are trimmed before the value is stored, while the inner
        // space is kept and matches the letters-and-spaces regex.
        val store = FormValidator.validateForm(formWithName(" Ann Lee "), null, null)
        assertEquals("Ann Lee", store?.formValues?.get("name"))
    }

    @Test
    fun textFailingTheRegexStopsTheFormWithTheFieldsError() {
        val form = formWithName("4nn")
        // A digit fails the regex, so validation returns null instead of a partial set of values.
        assertNull(FormValidator.validateForm(form, null, null))
        assertEquals("Letters only", form.getChildAt(0).findViewById<TextInputLayout>(R.id.til_input).error)
    }
}
