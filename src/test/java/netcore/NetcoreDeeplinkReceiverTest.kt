package netcore

import android.content.Intent
import com.dallenia.data.TargetMetaData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NetcoreDeeplinkReceiverTest {

    @Test
    fun aClickedPushOpensTheHomeWithItsLinkLessTheLinkId() {
        val app = RuntimeEnvironment.getApplication()
        val click = Intent("com.smartech.EVENT_PN_INBOX_CLICK")
            .putExtra("clickDeepLinkPath", "https://app.example/tracker?week=12&__sta_linkid=77")
        NetcoreDeeplinkReceiver().onReceive(app, click)
        val home = shadowOf(app).nextStartedActivity
        assertEquals("app.main.AppActivity", home.component?.className)
        val target = home.getParcelableExtra<TargetMetaData>("extra_parent_town_notification")!!
        assertEquals("push_deep_link", target.target)
        assertEquals("https://app.example/tracker?week=12", target.targetUrl)
    }
}
