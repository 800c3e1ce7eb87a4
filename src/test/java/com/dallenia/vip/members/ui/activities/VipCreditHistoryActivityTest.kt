package com.dallenia.vip.members.ui.activities

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.velvovan.app.R
import core.CoreApp
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.StubServer
import testing.texts
import testing.waitFor

@RunWith(RobolectricTestRunner::class)
class VipCreditHistoryActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = StubServer.start(8080).load(StubServer.DATA_DIR)

    @After
    fun stop() = server.stop()

    /** The credit history, opened as the VIP profile landing opens it, shows the earned credits and the balance the server reports in its header. */
    @Test
    fun earnedCreditsAndBalanceAreShown() {
        (app as CoreApp).setUserToken(server.newSession(JSONObject().put("id", 12)))
        val intent = VipCreditHistoryActivity.getIntent(app, false, "vip_panel", 0)
        val activity = Robolectric.buildActivity(VipCreditHistoryActivity::class.java, intent).setup().get()
        val root = activity.findViewById<View>(R.id.container)
        waitFor { texts(root).contains("Campaign: Baby wipes review") }
        assertTrue(texts(root).containsAll(listOf("Earned", "Redeemed", "Panel: Feeding habits survey")))
        assertEquals("110", activity.findViewById<AppCompatTextView>(R.id.name_text).text.toString())
    }
}
