/*
 * Checks that VipConfigChecker reports the VIP config missing until a last visit time has been
 * stored for some VIP section. An empty time stored for vip_panel still leaves it missing. A
 * nonempty time for vip_campaign ends the missing state.
 */
package vip

import org.robolectric.RuntimeEnvironment
import android.content.Context
import app.prefs.TickledPrefs
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VipConfigCheckerTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun configIsMissingUntilSomeVipSectionWasVisited() {
        assertTrue(VipConfigChecker.hasMissingVipConfig(context))

        TickledPrefs.setLastVisitTime(context, "", "vip_panel")
        assertTrue(VipConfigChecker.hasMissingVipConfig(context))

        TickledPrefs.setLastVisitTime(context, "1700000000", "vip_campaign")
        assertFalse(VipConfigChecker.hasMissingVipConfig(context))
    }
}
