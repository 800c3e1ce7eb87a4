/*
 * Checks that BannerAdHelper, in the test setup, hides the banner container and adds no child view
 * to it.
 */
package app.ads

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BannerAdHelperTest {

    @Test
    fun withAdsSwitchedOffTheSlotIsHiddenAndGetsNoAdView() {
        val context: Context = RuntimeEnvironment.getApplication()
        val container = FrameLayout(context)
        // The ad unit name is only a label here; just the container's visibility and children are
        // checked.
        BannerAdHelper.loadBannerAd(container, "banner_ad_unit")
        assertEquals(View.GONE, container.visibility)
        assertEquals(0, container.childCount)
    }
}
