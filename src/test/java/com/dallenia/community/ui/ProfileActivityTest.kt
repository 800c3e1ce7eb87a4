package com.dallenia.community.ui

import app.community.repository.CommunityViewModel
import app.navigation.CommunityRouter
import com.dallenia.community.v2.ui.BlockedUsersActivity
import com.dallenia.data.TargetMetaData
import core.CoreApp
import org.json.JSONObject
import androidx.fragment.app.FragmentActivity
import org.junit.After
import org.junit.Before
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
class ProfileActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = StubServer.start(8080).load(StubServer.DATA_DIR)

    @Before
    fun signIn() = (app as CoreApp).setUserToken(server.newSession(JSONObject().put("id", 7).put("full_name", "Mia Tan")))

    @After
    fun stop() = server.stop()

    @Test
    fun aMembersProfileOpensAsScreen14AndShowsTheMember() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        CommunityRouter.openUserProfile(host, TargetMetaData(targetId = 2), false)
        val intent = shadowOf(host).nextStartedActivity
        val activity = Robolectric.buildActivity(ProfileActivity::class.java, intent).setup().get()
        waitFor { texts(activity.window.decorView).contains("Aisha Rahman") }
    }

    @Test
    fun theBlockedUsersScreen8ListsTheMembersTheAccountBlocks() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        CommunityRouter.openBlockedUsers(host, null)
        val intent = shadowOf(host).nextStartedActivity
        val activity = Robolectric.buildActivity(BlockedUsersActivity::class.java, intent).setup().get()
        waitFor { texts(activity.window.decorView).contains("Linh Nguyen") }
    }

    @Test
    fun theFollowingsSheetListsTheMembersTheAccountFollowsByName() {
        val followed = CommunityViewModel(app).followUser("2", "1")
        waitFor { followed.value != null }
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val sheet = FollowListBottomSheet.newInstance("followings", "7")
        sheet.show(host.supportFragmentManager, "followings")
        // the like list row shows the member's name
        waitFor { sheet.view != null && texts(sheet.requireView()).contains("Aisha Rahman") }
    }
}
