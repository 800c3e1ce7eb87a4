/*
 * Tests the e-voucher detail screen against a local StubServer. The voucher is opened from a row
 * of the credit history, opened directly while not yet redeemed, and redeemed with a double tap on
 * its button. Each test signs in with its own user id: 12, 13 or 14. The last test checks the
 * outcome by querying the server's landing data directly through Retrofit.
 */
package com.dallenia.vip.members.ui.activities

import android.view.View
import app.network.RetrofitFactory
import com.dallenia.vip.members.endpoint.VIPEndPoint
import com.velvovan.app.R
import core.CoreApp
import kotlinx.coroutines.runBlocking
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
import testing.findText
import testing.tapText
import testing.texts
import testing.waitFor

@RunWith(RobolectricTestRunner::class)
class EVoucherDetailActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = StubServer.start(8080).load(StubServer.DATA_DIR)

    @After
    fun stop() = server.stop()

    /** A redeemed voucher's row of the credit history opens the voucher's page: its code, benefit and terms. */
    @Test
    fun aRedeemedVoucherShowsItsCodeAndTerms() {
        (app as CoreApp).setUserToken(server.newSession(JSONObject().put("id", 12)))
        // The history screen is opened with a balance of 110, and the test waits for the voucher's
        // row to appear.
        val history = Robolectric.buildActivity(VipCreditHistoryActivity::class.java, VipCreditHistoryActivity.getIntent(app, true, "vip_panel", 110)).setup().get()
        waitFor { findText(history.window.decorView, "E-voucher: Grocery 10") != null }
        tapText(history.window.decorView, "E-voucher: Grocery 10")
        // The intent the history row started launches the detail screen.
        val activity = Robolectric.buildActivity(EVoucherDetailActivity::class.java, shadowOf(history).nextStartedActivity).setup().get()
        val code = activity.findViewById<View>(R.id.txt_coupon_code_or_url)
        waitFor { texts(code) == listOf("GROC-10") }
        assertEquals(View.VISIBLE, code.visibility)
        // The container's texts must include the title, the benefit and the "Share code" label.
        assertTrue(texts(activity.findViewById(R.id.container)).containsAll(listOf("Grocery 10", "10 off your next grocery order", "Share code")))
        assertTrue(texts(activity.findViewById(R.id.tv_terms)).single().contains("One voucher per order"))
    }

    /** An unredeemed voucher's button redeems it: the code shows and the list is told which row was redeemed. */
    @Test
    fun redeemingShowsTheCodeAndReportsTheRow() {
        (app as CoreApp).setUserToken(server.newSession(JSONObject().put("id", 13)))
        val activity = Robolectric.buildActivity(EVoucherDetailActivity::class.java, EVoucherDetailActivity.newIntent(app, 1, 3, false)).setup().get()
        val code = activity.findViewById<View>(R.id.txt_coupon_code_or_url)
        waitFor { texts(activity.findViewById(R.id.btn_share)) == listOf("Redeem now") }
        // Before redeeming, the code view is hidden and the button reads "Redeem now".
        assertEquals(View.GONE, code.visibility)
        activity.findViewById<View>(R.id.btn_share).performClick()
        waitFor { code.visibility == View.VISIBLE }
        // On redeeming, the screen sets result code 100 and reports index 3, the value passed to
        // newIntent.
        assertEquals(100, shadowOf(activity).resultCode)
        assertEquals(3, shadowOf(activity).resultIntent.getIntExtra("index", -1))
    }

    /** A second tap while the voucher is being redeemed redeems nothing more. */
    @Test
    fun aSecondTapWhileRedeemingRedeemsNothingMore() {
        (app as CoreApp).setUserToken(server.newSession(JSONObject().put("id", 14)))
        val activity = Robolectric.buildActivity(EVoucherDetailActivity::class.java, EVoucherDetailActivity.newIntent(app, 1, 3, false)).setup().get()
        val button = activity.findViewById<View>(R.id.btn_share)
        waitFor { texts(button) == listOf("Redeem now") }
        button.performClick()
        // The second click comes straight after the first, before the first redeem has finished.
        button.performClick()
        waitFor { activity.findViewById<View>(R.id.txt_coupon_code_or_url).visibility == View.VISIBLE }
        Thread.sleep(300) // time for a second redeem to reach the server
        // The landing data is read through Retrofit with the same session token. runBlocking waits
        // for the suspend call to finish.
        val landing = runBlocking { RetrofitFactory.getRetrofit().create(VIPEndPoint::class.java).returnVipCreditRedeemLandingData() }
        // A balance of 110 - 50 = 60 means exactly one redeem was charged. Two charges would leave
        // 10.
        assertEquals(110 - 50, landing.data?.vipCreditDetails?.vipCreditBalance)
    }
}
