/*
 * Checks two link paths: TextLinkifier.openUrl with a bare host starts an activity whose data is
 * that host with an http scheme added, and DeepLinkLauncher.openDeepLink returns false for a null
 * link.
 */
package app.deeplink2

import android.app.Activity
import android.net.Uri
import app.common2.TextLinkifier
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DeepLinkLauncherTest {

    @Test
    fun aLinkNoDeepLinkTakesUpOpensThroughTheCallersFallback() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        TextLinkifier.openUrl(activity, "www.example.com")
        // If nothing was started, the safe calls yield null and the assertion fails on a null Uri
        // instead of throwing.
        assertEquals(Uri.parse("http://www.example.com"), shadowOf(activity).nextStartedActivity?.data)
    }

    @Test
    fun aBannerWithoutALinkIsNotHandled() {
        assertFalse(DeepLinkLauncher.openDeepLink(null, RuntimeEnvironment.getApplication()))
    }
}
