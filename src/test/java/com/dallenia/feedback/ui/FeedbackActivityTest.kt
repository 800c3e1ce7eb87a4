/*
 * Drives the feedback screen under Robolectric against a StubServer on port 8080, after opening a
 * server session for user id 1. Each test builds the activity from the app's intent and takes the
 * data-binding form from the first child of the content view. The first test checks that a short
 * message shows the field error and keeps the screen open, and that a longer one closes it. The
 * second binds its own FeedbackViewModel over a LiveData, so the sent message, name and email can
 * be read directly.
 */
package com.dallenia.feedback.ui

import android.os.Looper
import android.view.ViewGroup
import android.widget.EditText
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import app.ui.binding3.FormBinding
import com.google.android.material.textfield.TextInputLayout
import com.velvovan.app.R
import core.CoreApp
import feedback2.FeedbackViewModel
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StubServer
import testing.waitFor
import util.ValueTriple

@RunWith(RobolectricTestRunner::class)
class FeedbackActivityTest {
    private val app = RuntimeEnvironment.getApplication() as CoreApp
    /**
     * JUnit creates a new instance for each test, so each test gets its own running server, and
     * stop() shuts it down afterwards.
     */
    private val server = StubServer.start(8080).load(StubServer.DATA_DIR)

    @After
    fun stop() = server.stop()

    @Test
    fun theFeedbackLinkSendsAMessageOfAtLeastTenCharacters() {
        // The token is set before the activity is built, so the screen's requests carry this
        // session.
        app.setUserToken(server.newSession(JSONObject().put("id", 1)))
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java, app.createIntent(29)).setup().get()
        // The double-bang makes the test fail at once if the root view was not inflated through
        // data binding.
        val form = DataBindingUtil.getBinding<FormBinding>(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!
        activity.findViewById<EditText>(R.id.et_feedback_name).setText("Mia Tan")
        activity.findViewById<EditText>(R.id.et_feedback_email).setText("mia@example.com")
        val message = activity.findViewById<EditText>(R.id.et_feedback_message)

        // The message is 11 characters with its spaces but 9 once trimmed, so the error expected
        // below appears only if the length is checked on trimmed text.
        message.setText(" too short ")
        form.button.performClick()
        assertEquals(activity.getString(R.string.feedback_error_feedback_atleast), activity.findViewById<TextInputLayout>(R.id.til_message).error)
        // A rejected submit must leave the activity running.
        assertFalse(activity.isFinishing)

        message.setText("The night feed reminders help a lot")
        form.button.performClick()
        // Polls until the activity finishes, which happens only after a valid message has been
        // sent.
        waitFor { activity.isFinishing }
    }

    /** The form sends the name and email as typed over the ones it was filled with. */
    @Test
    fun theFormSendsTheTypedNameAndEmail() {
        app.setUserToken(server.newSession(JSONObject().put("id", 1)))
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java, app.createIntent(29)).setup().get()
        val form = DataBindingUtil.getBinding<FormBinding>(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!
        val sent = MutableLiveData<ValueTriple<String, String?, String?>>()
        // executePendingBindings pushes the model's starting name and email into the fields now,
        // so the typed values set next replace them rather than being overwritten later.
        form.setModel(FeedbackViewModel(sent, "Mia", "mia@example.com"))
        form.executePendingBindings()
        activity.findViewById<EditText>(R.id.et_feedback_name).setText("Mia Tan")
        activity.findViewById<EditText>(R.id.et_feedback_email).setText("mia.tan@example.com")
        activity.findViewById<EditText>(R.id.et_feedback_message).setText("The night feed reminders help a lot")
        form.button.performClick()
        // Runs queued main-thread work so the LiveData value is set before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        // The triple's order is message, then name, then email.
        assertEquals(ValueTriple("The night feed reminders help a lot", "Mia Tan", "mia.tan@example.com"), sent.value)
    }
}
