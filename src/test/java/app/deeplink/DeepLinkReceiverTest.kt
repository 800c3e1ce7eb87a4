/*
 * Drives a DeepLinkReceiver subclass whose handleIntent only records the intents it is given,
 * toggling Robolectric's exact alarm permission between two broadcasts. Only the intent sent while
 * exact alarms can be scheduled reaches the handler, so onReceive is expected to check that
 * permission before it hands the intent on.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlarmManager

@RunWith(RobolectricTestRunner::class)
class DeepLinkReceiverTest {
    private val handled = mutableListOf<Intent>()
    private val receiver = object : DeepLinkReceiver() {
        override fun handleIntent(context: Context, intent: Intent) {
            handled.add(intent)
        }
    }

    @Test
    fun intentsReachTheHandlerOnlyWhileExactAlarmsAreAllowed() {
        val context = RuntimeEnvironment.getApplication()
        ShadowAlarmManager.setCanScheduleExactAlarms(false)
        receiver.onReceive(context, Intent("first"))
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        receiver.onReceive(context, Intent("second"))
        assertEquals(listOf("second"), handled.map { it.action })
    }
}
