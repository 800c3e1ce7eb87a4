/*
 * Drives MainActivity2.openScreenshot under Robolectric and follows the intents it starts. A call
 * with bytes starts ScreenShotActivity with them under the "bytes" extra. That screen's share
 * button starts an intent wrapping a share intent whose stream URI reads back the same bytes.
 */
package com.dallenia.utils.activity

import android.content.Intent
import android.net.Uri
import android.view.View
import com.velvovan.app.R
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivity2Test {

    @Test
    fun aScreenshotOpensTheScreenshotScreenAndNothingOpensWithoutOne() {
        val activity = Robolectric.buildActivity(MainActivity2::class.java).setup().get()
        activity.openScreenshot(null, Uri.parse("content://media/external/images/media/42"))
        // With null bytes and only a Uri, the test expects no activity to start.
        assertNull(shadowOf(activity).nextStartedActivity)
        val bytes = byteArrayOf(1, 2, 3)
        activity.openScreenshot(bytes, null)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ScreenShotActivity::class.java.name, started.component?.className)
        assertArrayEquals(bytes, started.getByteArrayExtra("bytes"))
    }

    @Test
    fun aScreenshotOpenedFromItsBytesSharesThem() {
        val activity = Robolectric.buildActivity(MainActivity2::class.java).setup().get()
        val bytes = byteArrayOf(1, 2, 3)
        activity.openScreenshot(bytes, null)
        // The intent MainActivity2 started is handed to the new screen, so the screen receives
        // exactly what openScreenshot built.
        val screen = Robolectric.buildActivity(ScreenShotActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        screen.findViewById<View>(R.id.img_share).performClick()
        // The started intent carries the actual share intent under EXTRA_INTENT, and the stream
        // URI sits inside that inner intent.
        val share = shadowOf(screen).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val stream = share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // Reading the URI through the screen's contentResolver shows it resolves to content equal
        // to the original three bytes.
        assertArrayEquals(bytes, screen.contentResolver.openInputStream(stream)!!.readBytes())
    }
}
