/*
 * Calls ShareHelper.share on a live activity and reads what Robolectric recorded as started. With
 * a null type nothing starts. With the type "question" a chooser starts, wrapping an ACTION_SEND
 * intent whose text is the link passed in.
 */
package app.community.ui

import android.app.Activity
import android.content.Intent
import com.dallenia.community.utils.CommunityCardEventData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ShareHelperTest {

    @Test
    fun sharingAPostOpensTheChooserWithItsLinkAndNothingWithoutAType() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val data = CommunityCardEventData("question", "7", "feed", "3", "Toddlers", null, null, null)

        ShareHelper.share(activity, "https://example.com/question/7", null, data)
        // nextStartedActivity is null when no intent was started.
        assertNull(shadowOf(activity).nextStartedActivity)

        ShareHelper.share(activity, "https://example.com/question/7", "question", data)
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser carries the share intent itself in EXTRA_INTENT.
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("https://example.com/question/7", send.getStringExtra(Intent.EXTRA_TEXT))
    }
}
