/*
 * Drives two screens of the social account flow in Robolectric, with no server. The details screen
 * takes its title and follower count from the map given to newIntent and shows them. The auth
 * screen hosts a WebView whose client decides, URL by URL, whether the page loads or the screen
 * closes.
 */
package com.dallenia.dynamicform.ui.activities

import android.app.Activity
import android.webkit.WebView
import androidx.appcompat.widget.AppCompatTextView
import com.velvovan.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SocialAccountScreensTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun aConnectedAccountShowsItsNameAndFollowers() {
        // The follower count is passed as the string "15400" and shown unchanged, with no number
        // formatting.
        val intent = SocialMediaConnectDetailsActivity.newIntent(app, hashMapOf("title" to "Mia Cooks", "followers" to "15400"))
        val activity = Robolectric.buildActivity(SocialMediaConnectDetailsActivity::class.java, intent).setup().get()
        assertEquals("Mia Cooks", activity.findViewById<AppCompatTextView>(R.id.txt_social_title).text.toString())
        assertEquals("15400", activity.findViewById<AppCompatTextView>(R.id.txt_followers).text.toString())
    }

    @Test
    fun theAuthPageClosesWithOkOnceTikTokSendsTheUserBack() {
        val intent = TikTokAuthActivity.newIntent(app, "https://www.tiktok.example/auth/authorize?username=mia.cooks")
        val activity = Robolectric.buildActivity(TikTokAuthActivity::class.java, intent).setup().get()
        // The WebView is found as the first child of the content frame, so the auth screen's
        // content view must be that WebView.
        val web = activity.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as WebView
        val client = shadowOf(web).webViewClient
        // A URL still on the provider's side returns false, so the WebView loads it and the
        // activity stays open.
        assertFalse(client.shouldOverrideUrlLoading(web, "https://www.tiktok.example/auth/consent"))
        assertFalse(activity.isFinishing)
        // The return URL on the form host is intercepted. Returning true means the WebView does
        // not load it, and the activity finishes.
        assertTrue(client.shouldOverrideUrlLoading(web, "https://www.formhost.example/social/tiktok/done?code=42"))
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }
}
