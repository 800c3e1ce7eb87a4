/*
 * Clears the FirebaseRemoteConfig singleton by reflection so that no defaults set by an earlier
 * screen or test remain. It then opens TAPOrderHistoryActivity directly and expects a
 * ContactNoteView as the first child of the header container.
 */
package com.dallenia.ecommerce.order.ui.activities

import android.view.ViewGroup
import com.dallenia.ecommerce.order.ui.widgets.ContactNoteView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.velvovan.app.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TAPOrderHistoryActivityTest {

    @Test
    fun openedWithoutTheHomeTheOrderHistoryShowsTheContactNote() {
        // No screen before it has set the remote config defaults.
        FirebaseRemoteConfig::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        val activity = Robolectric.buildActivity(TAPOrderHistoryActivity::class.java).setup().get()
        val header = activity.findViewById<ViewGroup>(R.id.lytHeaderContainer)
        // Only the type of the first child is checked, not the text of the note.
        assertTrue(header.getChildAt(0) is ContactNoteView)
    }
}
