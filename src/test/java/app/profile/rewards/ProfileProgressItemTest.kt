/*
 * Checks the row_profile_progress layout bound to a ProfileProgressItem. The bar shows the meter's
 * percentage, the subtitle shows the label, and the list has one row per incomplete item. A tap on
 * the title hides the list and turns the icon. The item's fields are all set before setViewModel,
 * and executePendingBindings runs after binding and again after the click so the views reflect the
 * item.
 */
package app.profile.rewards

import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.fragment.app.FragmentActivity
import binding.MeterBinding
import com.bumptech.glide.Glide
import com.dallenia.profile.data.dtos.ProfileInCompleteDataItem
import com.dallenia.profile.data.dtos.ProfileMeter
import com.velvovan.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProfileProgressItemTest {

    @Test
    fun meterShowsTheIncompleteItemsAndItsToggleHidesThem() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val edits = mutableListOf<String>()
        val item = ProfileProgressItem().apply {
            profileMeter = ProfileMeter(60, listOf(ProfileInCompleteDataItem("email", "Add your email"),
                ProfileInCompleteDataItem("kid", "Add your kid")))
            listener = callback.KeyValueListener { key, _ -> edits.add(key) }
            requestManager = Glide.with(activity)
            label = ObservableField("2 steps left")
            visibility = ObservableField(View.VISIBLE)
            // This field holds 270, yet the bar reads 60 afterwards, which is the meter's value.
            progress = ObservableInt(270)
        }
        val binding = DataBindingUtil.inflate<MeterBinding>(
            LayoutInflater.from(activity), R.layout.row_profile_progress, null, false)
        binding.setViewModel(item)
        binding.executePendingBindings()

        // 60 is the first argument given to ProfileMeter above.
        assertEquals(60, binding.progressBar.progress)
        assertEquals("2 steps left", binding.subtitle.text.toString())
        // Two incomplete items give two adapter rows.
        assertEquals(2, binding.recyclerView.adapter!!.itemCount)

        binding.title.performClick()
        binding.executePendingBindings()
        assertEquals(View.GONE, binding.recyclerView.visibility)
        // After the title tap, the list is gone and the icon rests at 90 degrees.
        assertEquals(90f, binding.icon.rotation)
    }
}
