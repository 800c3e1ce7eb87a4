/*
 * Builds a NativeAdView holding the progress and content children that NativeAdLoader finds by id.
 * It checks that loadAd shows the progress bar and hides the content while the request is out.
 * When no ad is filled, the row model is handed back through the listener. The hand-back only
 * happens once the main looper is idled.
 */
package nativeads

import android.os.Looper
import android.view.View
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import app.callbacks.ReminderCallback
import base.BaseRowItem
import com.google.android.gms.ads.nativead.NativeAdView
import com.velvovan.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NativeAdLoaderTest {

    @Test
    fun whileLoadingTheContentIsHeldBackAndAnUnfilledAdHandsItsRowBack() {
        val context = RuntimeEnvironment.getApplication()
        val adView = NativeAdView(context)
        // Progress starts GONE so the VISIBLE check below proves loadAd changed it.
        val progress = ProgressBar(context).apply { id = R.id.progress; visibility = View.GONE }
        val content = ConstraintLayout(context).apply { id = R.id.cl_ad_view }
        adView.addView(progress)
        adView.addView(content)
        // An empty BaseRowItem subclass, compared by identity in the final assert.
        val row = object : BaseRowItem() {}
        val handedBack = ArrayList<BaseRowItem>()
        // The row and listener set here are what loadAd later passes back on a failed load.
        val ad = NativeAdObject().apply {
            this.adView = adView
            adViewModel = row
            tag = "test"
            nativeAdUnit = "native_unit"
            listener = object : ReminderCallback {
                override fun accept(item: BaseRowItem) {
                    handedBack.add(item)
                }
            }
        }

        NativeAdLoader().loadAd(ad)
        assertEquals(View.VISIBLE, progress.visibility)
        // INVISIBLE rather than GONE keeps the content's space in the layout while loading.
        assertEquals(View.INVISIBLE, content.visibility)

        // Runs queued main-thread work, where the unfilled load is reported to the listener.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf<BaseRowItem>(row), handedBack)
    }
}
