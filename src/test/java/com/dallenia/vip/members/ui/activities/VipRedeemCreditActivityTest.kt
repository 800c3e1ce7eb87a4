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

    /** The redeem page, opened as the VIP pages open it for the account, once it lists the vouchers. */
    private fun openRedeemPage(account: Int): View {
        (app as CoreApp).setUserToken(server.newSession(JSONObject().put("id", account)))
        val activity = Robolectric.buildActivity(VipRedeemCreditActivity::class.java, VipRedeemCreditActivity.newIntent(app, "vip_panel")).setup().get()
        val root = activity.findViewById<View>(R.id.container)
        waitFor { texts(root).contains("Baby store 25") }
        return root
    }

    /** The redeem page lists the vouchers; one the balance covers is redeemed, one it does not is refused. */
    @Test
    fun vouchersAreListedAndRedeemedWhileTheBalanceCoversThem() {
        val root = openRedeemPage(12)
        assertTrue(texts(root).containsAll(listOf("Grocery 10", "10 off your next grocery order")))

        (findText(root, "Grocery 10")!!.parent.parent as View).performClick()
        waitFor { toast().contains("GROC-10") }
        waitFor { findText(root, "Baby store 25")?.isAttachedToWindow == true }
        (findText(root, "Baby store 25")!!.parent.parent as View).performClick()
        waitFor { toast().contains("Not enough VIP credits") }
    }

    /** A voucher redeemed on the page is a row of the credit history, whose balance is what is left. */
    @Test
    fun aRedeemedVoucherIsARowOfTheHistoryWithTheBalanceLeft() {
        val root = openRedeemPage(14)
        (findText(root, "Grocery 10")!!.parent.parent as View).performClick()
        waitFor { toast().contains("GROC-10") }

        val history = Robolectric.buildActivity(VipCreditHistoryActivity::class.java, VipCreditHistoryActivity.getIntent(app, true, "vip_panel", 110)).setup().get()
        waitFor { texts(history.window.decorView).count { it == "E-voucher: Grocery 10" } == 2 }
        assertTrue(texts(history.window.decorView).contains("60"))
    }
}
