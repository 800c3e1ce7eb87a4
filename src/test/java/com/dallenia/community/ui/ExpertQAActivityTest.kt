package com.dallenia.community.ui

import androidx.fragment.app.FragmentActivity
import app.community.rows.CommunityQuestionV2RowModel
import app.navigation.CommunityRouter
import com.velvovan.app.R
import core.CoreApp
import org.json.JSONObject
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StubServer
import testing.waitFor

@RunWith(RobolectricTestRunner::class)
class ExpertQAActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = StubServer.start(8080).load(StubServer.DATA_DIR)

    @After
    fun stop() = server.stop()

    @Test
    fun theExpertLinkListsTheRecommendedExpertFeed() {
        (app as CoreApp).setUserToken(server.newSession(JSONObject().put("id", 1)))
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        CommunityRouter.openExpertQna(host, null)
        val activity = Robolectric.buildActivity(ExpertQAActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.container) as ExpertQnaFragment
        // community.json's feed, recommended: its two questions
        waitFor { fragment.listAdapter().getItems().count { it is CommunityQuestionV2RowModel } == 2 }
    }
}
