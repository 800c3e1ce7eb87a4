/*
 * Robolectric test that shows the anonymous-post warning dialog in a bare FragmentActivity, taps
 * its guideline label to check the WebViewActivity intent it starts, then taps the primary button
 * to check the dialog is removed.
 */
package com.dallenia.community.ui

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.dallenia.utils.activity.WebViewActivity
import com.velvovan.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AnonymousWarnDialogTest {

    @Test
    fun theGuidelineLinkOpensTheGuidelinesAndTheButtonCloses() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = AnonymousWarnDialog.create()
        dialog.show(activity.supportFragmentManager, "anonymous")
        // Flushes the main looper so the show transaction runs; requireView() would throw before
        // the dialog has a view.
        shadowOf(Looper.getMainLooper()).idle()

        dialog.requireView().findViewById<View>(R.id.lbl_community_guideline).performClick()
        // The click starts an activity, so the shadow records the intent, and nextStartedActivity
        // takes it off the queue.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, opened.component?.className)
        // Only the prefix is checked, so any query string after the path passes.
        assertTrue(opened.getStringExtra("url")!!.startsWith(activity.getString(R.string.community_base_url) + "community-guideline/web-view?"))
        assertEquals(activity.getString(R.string.community_lbl_guideline), opened.getStringExtra("title"))

        dialog.requireView().findViewById<View>(R.id.button_primary).performClick()
        // Dismissal is committed asynchronously, so the looper must idle before isAdded turns
        // false.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isAdded)
    }
}
