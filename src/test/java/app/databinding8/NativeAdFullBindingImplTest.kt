/*
 * Inflates the full native ad row from the layout id that the AdViewModel reports, binds the
 * model, and runs the queued main-looper work so the ad load can finish. The test expects the load
 * to fail: the row is handed to the ReminderCallback, the progress bar stays visible, and the
 * model's ad binding points at the inflated native ad view.
 */
package app.databinding8

import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import ads.viewmodel.AdViewModel
import app.callbacks.ReminderCallback
import app.ids.BR
import base.BaseRowItem
import com.google.android.material.R as MaterialR
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NativeAdFullBindingImplTest {

    /** The full native ad row loads its ad unit into the card; a load that fails hands the row back. */
    @Test
    fun aFailedAdLoadHandsTheRowBack() {
        val dropped = ArrayList<BaseRowItem>()
        val row = AdViewModel("ad-unit", object : ReminderCallback {
            override fun accept(item: BaseRowItem) { dropped.add(item) }
        })
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), MaterialR.style.Theme_MaterialComponents_Light)
        val binding: AbstractNativeAdFullBinding = DataBindingUtil.inflate(LayoutInflater.from(context), row.getLayoutId(), null, false)
        binding.setVariable(BR.viewModel, row)
        binding.executePendingBindings()
        // Idling the main looper runs the posted load callbacks; without it the dropped list would
        // still be empty when it is checked.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(View.VISIBLE, binding.progressBar.visibility)
        assertEquals(listOf(row), dropped)
        assertSame(binding.nativeAdView, row.adBinding.adView)
    }
}
