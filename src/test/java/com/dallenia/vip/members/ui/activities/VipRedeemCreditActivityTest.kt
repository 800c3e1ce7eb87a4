package com.dallenia.vip.members.ui.activities

import android.view.View
import com.velvovan.app.R
import core.CoreApp
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import server.StubServer
import testing.findText
import testing.texts
import testing.waitFor

@RunWith(RobolectricTestRunner::class)
class VipRedeemCreditActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = StubServer.start(8080).load(StubServer.DATA_DIR)

    @After
    fun stop() = server.stop()

    private fun toast() = ShadowToast.getLatestToast()?.view?.let { texts(it).joinToString(" ") }.orEmpty()

    /** The redeem page, opened as the VIP pages open it, lists the vouchers; one the balance covers is redeemed, one it does not is refused. */
    @Test
    fun vouchersAreListedAndRedeemedWhileTheBalanceCoversThem() {
        (app as CoreApp).setUserToken(server.newSession(JSONObject().put("id", 12)))
        val activity = Robolectric.buildActivity(VipRedeemCreditActivity::class.java, VipRedeemCreditActivity.newIntent(app, "vip_panel")).setup().get()
        val root = activity.findViewById<View>(R.id.container)
        waitFor { texts(root).contains("Baby store 25") }
        assertTrue(texts(root).containsAll(listOf("Grocery 10", "10 off your next grocery order")))

        (findText(root, "Grocery 10")!!.parent.parent as View).performClick()
        waitFor { toast().contains("GROC-10") }
        waitFor { findText(root, "Baby store 25")?.isAttachedToWindow == true }
        (findText(root, "Baby store 25")!!.parent.parent as View).performClick()
        waitFor { toast().contains("Not enough VIP credits") }
    }
}
