/*
 * Covers two parts of the push integration. NetcoreDeeplinkReceiver turns an inbox-click broadcast
 * into an AppActivity start carrying a TargetMetaData extra. TAPNetcoreManager registers a
 * receiver for that same action, guarded by a permission below API 33. In the deep link, the
 * __sta_linkid query parameter is dropped and the rest of the URL is kept.
 */
package netcore

import android.content.Intent
import android.os.Build
import com.dallenia.data.TargetMetaData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class NetcoreDeeplinkReceiverTest {

    @Test
    fun aClickedPushOpensTheHomeWithItsLinkLessTheLinkId() {
        val app = RuntimeEnvironment.getApplication()
        // Worked example: ...tracker?week=12&__sta_linkid=77 should reach the home screen as
        // ...tracker?week=12.
        val click = Intent("com.smartech.EVENT_PN_INBOX_CLICK")
            .putExtra("clickDeepLinkPath", "https://app.example/tracker?week=12&__sta_linkid=77")
        NetcoreDeeplinkReceiver().onReceive(app, click)
        // nextStartedActivity takes the intent the receiver started on the application context.
        val home = shadowOf(app).nextStartedActivity
        assertEquals("app.main.AppActivity", home.component?.className)
        // The link travels inside the parcelable extra, with target push_deep_link and the cleaned
        // URL.
        val target = home.getParcelableExtra<TargetMetaData>("extra_parent_town_notification")!!
        assertEquals("push_deep_link", target.target)
        assertEquals("https://app.example/tracker?week=12", target.targetUrl)
    }

    @Test
    fun belowApi33TheInboxClickReceiverTakesOnlyTheAppsOwnBroadcasts() {
        val app = RuntimeEnvironment.getApplication()
        // The permission name is derived from the app's package name, and granting it makes the
        // app hold the permission its receiver is expected to require.
        val permission = app.packageName + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION"
        shadowOf(app).grantPermissions(permission)
        val sdk = Build.VERSION.SDK_INT
        // SDK_INT is forced to 30 so initialize takes its pre-33 path; finally restores it even if
        // initialize throws, so later tests see the real level.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 30)
        try {
            TAPNetcoreManager.getInstance().initialize(app)
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
        }
        // single fails if no receiver, or more than one, is registered for the inbox click action.
        val receiver = shadowOf(app).registeredReceivers.single { it.intentFilter.hasAction("com.smartech.EVENT_PN_INBOX_CLICK") }
        // Only senders holding this permission can reach the receiver.
        assertEquals(permission, receiver.broadcastPermission)
    }
}
