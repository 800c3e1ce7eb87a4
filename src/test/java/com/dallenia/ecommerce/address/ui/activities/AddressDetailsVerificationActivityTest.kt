/*
 * Runs the mobile-number verification of a shipping address against the stub server. The activity
 * starts with the number, dialling code, country and a flag, and submit sends a code, after which
 * the OTP fragment appears. The test types the code the server recorded as sent and expects the
 * activity to finish with RESULT_OK and a MobileAuthData result.
 */
package com.dallenia.ecommerce.address.ui.activities

import android.app.Activity
import android.view.View
import app.address.injection.OtpVerificationFragment
import com.dallenia.userverification.dtos.MobileAuthData
import com.mukesh.OtpView
import com.velvovan.app.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StubServer
import testing.waitFor

@RunWith(RobolectricTestRunner::class)
class AddressDetailsVerificationActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = StubServer.start(8080).load(StubServer.DATA_DIR)

    @After
    fun stop() = server.stop()

    @Test
    fun aShippingAddressPhoneIsVerifiedWithTheCodeSentToIt() {
        val activity = Robolectric.buildActivity(AddressDetailsVerificationActivity::class.java,
            AddressDetailsVerificationActivity.mobileIntent(app, "91234567", "+65", "sg", true)).setup().get()
        activity.findViewById<View>(R.id.btn_submit).performClick()
        // The condition requires the fragment's view and not just the fragment, so otp_view can be
        // found in the activity.
        waitFor { activity.supportFragmentManager.fragments.any { it is OtpVerificationFragment && it.view != null } }

        // server.sent maps each number to the code the stub sent to it, so the test enters the
        // real code rather than a fixed one.
        activity.findViewById<OtpView>(R.id.otp_view).setText(server.sent.getValue("91234567"))
        activity.findViewById<View>(R.id.btn_verify).performClick()
        waitFor { activity.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // MobileAuthData takes the country before the dialling code, which is the reverse of the
        // argument order of mobileIntent.
        assertEquals(MobileAuthData("91234567", "sg", "+65"),
            shadowOf(activity).resultIntent.getParcelableExtra<MobileAuthData>(app.getString(R.string.args_uv_mobile)))
    }
}
