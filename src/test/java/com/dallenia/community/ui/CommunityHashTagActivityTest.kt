package com.dallenia.community.ui

import app.community.rows.CommunityQuestionV2RowModel
import app.community.rows.PrivaRioItem
import com.velvovan.app.R
import core.CoreApp
import org.json.JSONObject
import androidx.fragment.app.FragmentActivity
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StubServer
import testing.texts
import testing.waitFor

@RunWith(RobolectricTestRunner::class)
class CommunityHashTagActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = StubServer.start(8080).load(StubServer.DATA_DIR)

    @After
    fun stop() = server.stop()

    @Test
    fun aHashtagsFeedListsItsFirstPageAsPostRows() {
        (app as CoreApp).setUserToken(server.newSession(JSONObject().put("id", 7).put("full_name", "Mia Tan")))
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        CommunityPrivaRioHashTagActivity.launch(host, "sleep")
        val intent = shadowOf(host).nextStartedActivity
        val activity = Robolectric.buildActivity(CommunityHashTagActivity::class.java, intent).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.container) as CommunityHashTagFragment
        // community.json's feed: two questions and a photo booth post
        waitFor {
            val rows = fragment.listAdapter().getItems()
            rows.count { it is CommunityQuestionV2RowModel } == 2 && rows.count { it is PrivaRioItem } == 1
        }
        // the photo booth post's row shows its message
        waitFor { "Our first beach day" in texts(activity.window.decorView) }
    }
}
