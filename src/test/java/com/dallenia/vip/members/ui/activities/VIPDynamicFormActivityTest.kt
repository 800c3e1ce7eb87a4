package com.dallenia.vip.members.ui.activities

import android.app.Activity
import android.view.View
import com.google.android.material.textfield.TextInputEditText
import com.velvovan.app.R
import core.CoreApp
import dynamicform.fragment.DynamicFormFragment2
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StubServer
import testing.texts
import testing.waitFor

@RunWith(RobolectricTestRunner::class)
class VIPDynamicFormActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = StubServer.start(8080).load(StubServer.DATA_DIR)

    @After
    fun stop() = server.stop()

    /** The VIP sign-up form, opened as the onboarding's join button opens it, once drawn. */
    private fun openSignUp(): Pair<VIPDynamicFormActivity, DynamicFormFragment2> {
        (app as CoreApp).setUserToken(server.newSession(JSONObject().put("id", 12)))
        val intent = VIPDynamicFormActivity.createIntent(app, "https://api.service.example/vip/form/signup", true, true)
        val activity = Robolectric.buildActivity(VIPDynamicFormActivity::class.java, intent).setup().get()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<DynamicFormFragment2>().single()
        waitFor { fragment.binding!!.formContainer.childCount > 2 }
        return activity to fragment
    }

    /** The sign-up form is drawn, filled and sent: the screen closes with its result. */
    @Test
    fun theSignUpFormIsShownFilledAndSent() {
        val (activity, fragment) = openSignUp()
        val form = fragment.binding!!.formContainer
        assertTrue(texts(form).containsAll(listOf("Join VIP Parents", "About you", "Your full name *")))
        assertEquals(View.VISIBLE, fragment.binding!!.btnSave.visibility)

        val nameRow = (0 until form.childCount).map { form.getChildAt(it) }.first { texts(it).contains("Your full name *") }
        nameRow.findViewById<TextInputEditText>(R.id.et_input).setText("Mia Tan")
        fragment.binding!!.btnSave.performClick()
        waitFor { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    /** The form drawn again with a new view (as on coming back to it) holds each of its fields once. */
    @Test
    fun theFormDrawnAgainHoldsEachFieldOnce() {
        val (activity, fragment) = openSignUp()
        val fields = fragment.formFieldList.size
        activity.supportFragmentManager.beginTransaction().detach(fragment).commitNow()
        activity.supportFragmentManager.beginTransaction().attach(fragment).commitNow()
        waitFor { fragment.binding!!.formContainer.childCount > 2 }
        assertEquals(fields, fragment.formFieldList.size)
    }

    /** The sign-up form sent with its required name empty stays open and says so under the field. */
    @Test
    fun anEmptyRequiredFieldShowsTheFormsMessage() {
        val (activity, fragment) = openSignUp()
        fragment.binding!!.btnSave.performClick()
        waitFor { texts(fragment.binding!!.formContainer).contains("Please enter your full name") }
        assertTrue(!activity.isFinishing)
    }
}
