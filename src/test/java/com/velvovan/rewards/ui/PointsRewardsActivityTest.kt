/*
 * Follows the "points" deep link from a plain host activity. The router's started intent is
 * captured through the host's shadow and must name PointsRewardsActivity. The test builds that
 * activity from the intent, makes it visible and waits until the server's task titles and point
 * values are listed. A click on a task's row, found as the grandparent of its title, must then
 * start RewardsActivity.
 */
package com.velvovan.rewards.ui

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.common2.DeepLinkRouter
import com.dallenia.data.TargetMetaData
import core.CoreApp
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StubServer
import testing.findText
import testing.texts
import testing.waitFor

@RunWith(RobolectricTestRunner::class)
class PointsRewardsActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = StubServer.start(8080).load(StubServer.DATA_DIR)

    @After
    fun stop() = server.stop()

    /** A "points" target opens screen 13, the server's points tasks; a task opens its own target. */
    @Test
    fun thePointsTargetListsTheTasksAndATaskOpensItsTarget() {
        (app as CoreApp).setUserToken(server.newSession(JSONObject().put("id", 7)))
        // A bare FragmentActivity serves as the launching host; its shadow keeps the intents
        // started from it.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The final false is passed through to navigate as given; only the intent it starts is
        // checked.
        DeepLinkRouter.navigate(host, "points", TargetMetaData(), false)
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(PointsRewardsActivity::class.java.name, intent.component?.className)
        // visible() attaches the window as a shown screen would be before the list is read and
        // clicked.
        val activity = Robolectric.buildActivity(PointsRewardsActivity::class.java, intent).setup().visible().get()
        waitFor { texts(activity.window.decorView).containsAll(listOf("Ask a question", "+50", "Daily check-in", "+20")) }

        (findText(activity.window.decorView, "Daily check-in")!!.parent.parent as View).performClick()
        // Only the class of the started screen is checked, not the extras it carries.
        assertEquals(RewardsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }
}
