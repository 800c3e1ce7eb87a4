/*
 * Follows the profile's rank card into the leaderboard for a member with id 2, checking the
 * ranking under each of the three tabs and the member's own place row. The card's click starts the
 * activity from a plain host, and the leaderboard is then built from that intent and made visible
 * so its list lays out rows. A local names() reads the name on each row on screen, and texts()
 * reads the place row. Tapping rows then checks which ones start a profile.
 */
package com.dallenia.leaderboard.ui

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.community.rows.ProfileRankRow
import app.network.MoshiProvider
import com.dallenia.community.ui.ProfileActivity
import com.dallenia.profile.data.dtos.ProfileLeaderBoard
import com.dallenia.utils.network.Rewards
import com.google.android.material.tabs.TabLayout
import com.velvovan.app.R
import core.CoreApp
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StubServer
import testing.tapText
import testing.texts
import testing.waitFor

@RunWith(RobolectricTestRunner::class)
class LeaderBoardActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = StubServer.start(8080).load(StubServer.DATA_DIR)

    @After
    fun stop() = server.stop()

    /** The profile's rank card opens the leaderboard: each period's ranking and the member's place; a row opens the member's profile, a blocked one nothing. */
    @Test
    fun viewLeaderboardShowsEachPeriodsRankingAndTheMembersPlace() {
        (app as CoreApp).setUserToken(server.newSession(JSONObject().put("id", 2).put("full_name", "Aisha Rahman")))
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Parsing "{}" gives a Rewards with no fields set, enough to build the row.
        val rewards = MoshiProvider.getMoshi().adapter(Rewards::class.java).fromJson("{}")!!
        // The click starts the next activity from the view's context, which is the host.
        ProfileRankRow(ProfileLeaderBoard(leaderboardRank = "2"), rewards).onViewLeaderboardClick(View(host))
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(LeaderBoardActivity::class.java.name, intent.component?.className)
        // visible() attaches the window, so the RecyclerView lays out its children and childCount
        // counts real rows.
        val board = Robolectric.buildActivity(LeaderBoardActivity::class.java, intent).setup().visible().get()
        val list = board.findViewById<RecyclerView>(R.id.recycler_view)
        // Only attached children are counted, and the name is the second text in each row.
        fun names() = (0 until list.childCount).map { texts(list.getChildAt(it))[1] }
        val place = board.findViewById<View>(R.id.my_place)

        // last 7 days, the first filter: the blocked member shows as such
        waitFor { names() == listOf("Blocked user", "Aisha Rahman", "Mia Tan", "Priya Nair") }
        // Under the first tab the member is second with 95 points, matching the rank "2" the card
        // was built with.
        assertEquals(listOf("#2", "Aisha Rahman", "95 points"), texts(place))
        assertEquals(true, texts(board.window.decorView).contains("Updated every hour"))

        val tabs = board.findViewById<TabLayout>(R.id.tab_layout)
        // Selecting a tab reloads the list, so each check waits for the new order before reading
        // the place row.
        tabs.getTabAt(1)!!.select()
        waitFor { names() == listOf("Aisha Rahman", "Mia Tan", "Blocked user", "Priya Nair") }
        assertEquals(listOf("#1", "Aisha Rahman", "310 points"), texts(place))
        tabs.getTabAt(2)!!.select()
        waitFor { names() == listOf("Priya Nair", "Mia Tan", "Aisha Rahman", "Blocked user") }
        assertEquals("#3", texts(place)[0])

        tapText(list, "Blocked user")
        // A blocked row starts nothing, so no intent is queued.
        assertNull(shadowOf(board).nextStartedActivity)
        tapText(list, "Mia Tan")
        val profile = shadowOf(board).nextStartedActivity
        assertEquals(ProfileActivity::class.java.name, profile.component?.className)
        // The member id is passed as a string under KEY_USER_ID.
        assertEquals("1", profile.getStringExtra("KEY_USER_ID"))
    }
}
