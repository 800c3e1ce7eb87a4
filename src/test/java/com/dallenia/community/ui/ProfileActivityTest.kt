/*
 * Opens member profiles, the blocked members list and the followings sheet against a stub server,
 * with member 7 signed in before every test. Router calls are made from a bare FragmentActivity
 * host. Each intent the router starts is taken from the host's shadow and used to build the real
 * screen, and the test then waits for texts in that screen's views.
 */
package com.dallenia.community.ui

import app.community.repository.CommunityViewModel
import app.navigation.CommunityRouter
import com.dallenia.community.v2.ui.BlockedUsersActivity
import com.dallenia.data.TargetMetaData
import com.velvovan.app.R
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
import testing.findText
import testing.texts
import testing.waitFor

@RunWith(RobolectricTestRunner::class)
class ProfileActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = StubServer.start(8080).load(StubServer.DATA_DIR)

    /**
     * Runs before each test, so every screen here is seen by the account with id 7.
     */
    @Before
    fun signIn() = (app as CoreApp).setUserToken(server.newSession(JSONObject().put("id", 7).put("full_name", "Mia Tan")))

    @After
    fun stop() = server.stop()

    @Test
    fun aMembersProfileOpensAsScreen14AndShowsTheMember() {
        // A plain FragmentActivity serves only as the context the router starts from.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        CommunityRouter.openUserProfile(host, TargetMetaData(targetId = 2), false)
        // Taking the intent from the shadow also removes it from the started queue.
        val intent = shadowOf(host).nextStartedActivity
        val activity = Robolectric.buildActivity(ProfileActivity::class.java, intent).setup().get()
        waitFor { texts(activity.window.decorView).contains("Aisha Rahman") }
    }

    /** A blocked member's profile shows Unblock, which asks to unblock them. */
    @Test
    fun aBlockedMembersProfileOffersToUnblockThem() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        CommunityRouter.openUserProfile(host, TargetMetaData(targetId = 3), false)
        val activity = Robolectric.buildActivity(ProfileActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val unblock = activity.getString(R.string.community_unblock_now)
        // The unblock text appears only once the profile has loaded, so the test waits for it
        // before clicking.
        waitFor { findText(activity.window.decorView, unblock) != null }
        findText(activity.window.decorView, unblock)!!.performClick()
        // The dialog is looked up on the profile fragment's child manager under the UserBlockUser
        // tag, so that is where it must be shown.
        val profile = activity.supportFragmentManager.fragments[0]
        waitFor { profile.childFragmentManager.findFragmentByTag("UserBlockUser") is BlockUserDialog }
    }

    @Test
    fun theBlockedUsersScreen8ListsTheMembersTheAccountBlocks() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Passing null as the second argument still opens the blocked list.
        CommunityRouter.openBlockedUsers(host, null)
        val intent = shadowOf(host).nextStartedActivity
        val activity = Robolectric.buildActivity(BlockedUsersActivity::class.java, intent).setup().get()
        waitFor { texts(activity.window.decorView).contains("Linh Nguyen") }
    }

    @Test
    fun theFollowingsSheetListsTheMembersTheAccountFollowsByName() {
        // Follows member 2 through the view model first, and the wait below lets the follow reach
        // the server before the sheet loads.
        val followed = CommunityViewModel(app).followUser("2", "1")
        waitFor { followed.value != null }
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Asks for the followings of the signed-in account, id 7.
        val sheet = FollowListBottomSheet.newInstance("followings", "7")
        // sheet.view stays null until the fragment creates its view, which is why the wait below
        // checks for null before reading texts.
        sheet.show(host.supportFragmentManager, "followings")
        // the like list row shows the member's name
        waitFor { sheet.view != null && texts(sheet.requireView()).contains("Aisha Rahman") }
    }
}
