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

    /** The VIP sign-up form, opened as the onboarding's join button opens it, is drawn, filled and sent: the screen closes with its result. */
    @Test
    fun theSignUpFormIsShownFilledAndSent() {
        (app as CoreApp).setUserToken(server.newSession(JSONObject().put("id", 12)))
        val intent = VIPDynamicFormActivity.createIntent(app, "https://api.service.example/vip/form/signup", true, true)
        val activity = Robolectric.buildActivity(VIPDynamicFormActivity::class.java, intent).setup().get()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<DynamicFormFragment2>().single()
        val form = fragment.binding!!.formContainer
        waitFor { form.childCount > 2 }
        assertTrue(texts(form).containsAll(listOf("Join VIP Parents", "About you", "Your full name *")))
        assertEquals(View.VISIBLE, fragment.binding!!.btnSave.visibility)

        val nameRow = (0 until form.childCount).map { form.getChildAt(it) }.first { texts(it).contains("Your full name *") }
        nameRow.findViewById<TextInputEditText>(R.id.et_input).setText("Mia Tan")
        fragment.binding!!.btnSave.performClick()
        waitFor { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }
}
