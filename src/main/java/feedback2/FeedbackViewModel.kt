/*
 * Collects a name, email and message from attached text fields, checks them, and publishes them
 * through the LiveData given at construction. The companion's attach functions put each view into
 * one of six slots by its view id. submit runs validate, and only when every check passes does
 * sendFeedback hide the keyboard and post the values. All six slots must be filled before submit,
 * since each is read with a non-null assertion.
 */
package feedback2

import android.util.Patterns
import android.view.View
import android.widget.EditText
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import app.common.DeviceInfo
import com.google.android.material.textfield.TextInputLayout
import com.velvovan.app.R.string as StringIds
import com.velvovan.app.R.id as ViewIds
import util.ValueTriple

class FeedbackViewModel(
    private val liveData: MutableLiveData<ValueTriple<String, String?, String?>>,
    var defaultName: String?,
    var defaultEmail: String?
) : ViewModel() {

    private var nameEditText: EditText? = null
    private var emailEditText: EditText? = null
    private var messageEditText: EditText? = null

    private var nameLayout: TextInputLayout? = null
    private var emailLayout: TextInputLayout? = null
    private var messageLayout: TextInputLayout? = null

    /**
     * Checks name, email and message in that order and stops at the first failure, setting an
     * error only on that field's layout. Each trim strips leading and trailing characters at or
     * below the space character. The error flags on all three layouts are switched off only when
     * every check passes.
     */
    private fun validate(): Boolean {
        val name = nameEditText!!.text.toString().trim { it <= ' ' }
        if (name.isEmpty()) {
            nameLayout!!.error = getStringResource(StringIds.feedback_enter_name)
            nameLayout!!.isErrorEnabled = true
            return false
        }

        val email = emailEditText!!.text.toString().trim { it <= ' ' }
        if (email.isEmpty()) {
            emailLayout!!.error = getStringResource(StringIds.feedback_enter_email)
            emailLayout!!.isErrorEnabled = true
            return false
        }
        if (!Patterns.EMAIL_ADDRESS.matcher(emailEditText!!.text.toString()).matches()) {
            emailLayout!!.error = getStringResource(StringIds.feedback_enter_valid_email)
            emailLayout!!.isErrorEnabled = true
            return false
        }

        val message = messageEditText!!.text.toString().trim { it <= ' ' }
        if (message.isEmpty()) {
            messageLayout!!.error = getStringResource(StringIds.feedback_enter_feedback)
            messageLayout!!.isErrorEnabled = true
            return false
        }
        // The length is taken after trimming, so "  hi there  " counts as 8 characters and is
        // rejected.
        if (messageEditText!!.text.toString().trim { it <= ' ' }.length < 10) {
            messageLayout!!.error = getStringResource(StringIds.feedback_error_feedback_atleast)
            messageLayout!!.isErrorEnabled = true
            return false
        }

        messageLayout!!.isErrorEnabled = false
        emailLayout!!.isErrorEnabled = false
        nameLayout!!.isErrorEnabled = false

        return true
    }

    /**
     * Looks the text up through the message field's context, so the message field must be attached
     * even when another field fails.
     */
    private fun getStringResource(id: Int): String {
        return messageEditText!!.context.getString(id)
    }

    fun submit(view: View) {
        val message = messageEditText!!.text

        if (validate()) {
            sendFeedback(view, message.toString())
        }
    }

    private fun sendFeedback(view: View, message: String) {
        DeviceInfo.hideKeyboard(view.context, messageEditText!!.windowToken)
        // The triple holds the message, name and email in that order. The message is passed as
        // submit read it, without trimming. postValue delivers the value on the main thread, so
        // observers see it after this call returns.
        liveData.postValue(ValueTriple(message, nameEditText!!.text.toString().trim { it <= ' ' }, emailEditText!!.text.toString().trim { it <= ' ' }))
    }

    companion object {
        @JvmStatic
        fun attachEditText(editText: EditText, model: FeedbackViewModel) {
            // An edit text whose id matches none of the three cases is ignored.
            when (editText.id) {
                ViewIds.et_feedback_name -> model.nameEditText = editText
                ViewIds.et_feedback_email -> model.emailEditText = editText
                ViewIds.et_feedback_message -> model.messageEditText = editText
            }
        }

        @JvmStatic
        fun attachLayout(textInputLayout: TextInputLayout, model: FeedbackViewModel) {
            // Error display is turned on for every layout passed in, including one whose id
            // matches no slot.
            textInputLayout.isErrorEnabled = true
            when (textInputLayout.id) {
                ViewIds.til_name -> model.nameLayout = textInputLayout
                ViewIds.til_email -> model.emailLayout = textInputLayout
                ViewIds.til_message -> model.messageLayout = textInputLayout
            }
        }
    }
}
