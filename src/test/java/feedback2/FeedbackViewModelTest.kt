/*
 * Binds FeedbackViewModel to the form layout through data binding and drives it as a user would.
 * It checks that validation flags one input layout at a time and that only a valid submission is
 * posted to sent. Posted values are ValueTriples of message, name and email. The theme wrapper
 * gives the inflated Material views a theme to resolve their attributes against.
 */
package feedback2

import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import app.ui.binding3.FormBinding
import com.velvovan.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import util.ValueTriple

@RunWith(RobolectricTestRunner::class)
class FeedbackViewModelTest {
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
    private val sent = MutableLiveData<ValueTriple<String, String?, String?>>()
    private val binding: FormBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.form, null, false)

    init {
        // The name given to the model prefills the tertiary field, and executePendingBindings
        // pushes it to the views now rather than on the next frame.
        binding.setModel(FeedbackViewModel(sent, "Mia", "mia@example.com"))
        binding.executePendingBindings()
    }

    /**
     * The default email is the valid one given to the model, so a call with only a message tests
     * message validation alone.
     */
    private fun submit(message: String, email: String = "mia@example.com") {
        binding.primaryEditText.setText(email)
        binding.secondaryEditText.setText(message)
        binding.button.performClick()
    }

    @Test
    fun theFormFlagsOneFieldAtATimeAndSendsOnlyAValidFeedback() {
        assertEquals("Mia", binding.tertiaryEditText.text.toString())
        // An invalid email with a valid message flags only the first layout.
        submit("Great app", email = "mia@")
        assertEquals(context.getString(R.string.feedback_enter_valid_email), binding.firstInputLayout.error)
        // With the email valid again, the short message is flagged on the second layout.
        submit("too short ")
        assertEquals(context.getString(R.string.feedback_error_feedback_atleast), binding.secondInputLayout.error)
        // Neither rejected submission reached sent.
        assertNull(sent.value)

        submit("The tracker helps me every day")
        // Idling the main looper runs queued work so the value posted for the valid send is
        // visible.
        shadowOf(Looper.getMainLooper()).idle()
        // The triple's order is message, name, email.
        assertEquals(ValueTriple("The tracker helps me every day", "Mia", "mia@example.com"), sent.value)
    }
}
