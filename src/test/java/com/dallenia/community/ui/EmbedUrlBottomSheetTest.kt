/*
 * Checks the embed-link sheet on its own in a bare FragmentActivity. Text that is not a whole URL
 * is refused with an error on the field. A whole URL reaches the listener exactly once and
 * dismisses the sheet.
 */
package com.dallenia.community.ui

import android.os.Looper
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import app.ui.binding4.SearchBarBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class EmbedUrlBottomSheetTest {

    @Test
    fun onlyAWholeUrlIsSentAndClosesTheSheet() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val sent = mutableListOf<String>()
        val sheet = EmbedUrlBottomSheet.create()
        sheet.setListener(object : EmbedUrlBottomSheet.EmbedUrlListener {
            override fun onUrlEntered(url: String) { sent.add(url) }
            override fun onStopped() {}
        })
        sheet.show(activity.supportFragmentManager, "embed")
        shadowOf(Looper.getMainLooper()).idle()
        val binding = DataBindingUtil.getBinding<SearchBarBinding>(sheet.requireView())!!

        binding.inputField.setText("see my video")
        // Plain words already activate the share button, so being activated does not mean the text
        // will pass the check on click.
        assertTrue(binding.shareButton.isActivated)
        binding.shareButton.performClick()
        assertNotNull(binding.inputField.error)
        assertTrue(sent.isEmpty())

        binding.inputField.setText("https://video.example.com/watch?v=42")
        binding.shareButton.performClick()
        // Fragment dismissal is committed asynchronously, so the looper is idled before isAdded is
        // checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("https://video.example.com/watch?v=42"), sent)
        assertFalse(sheet.isAdded)
    }
}
