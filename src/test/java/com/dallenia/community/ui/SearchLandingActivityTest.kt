/*
 * Opens the community search screen without signing in and waits for its landing fragment to
 * attach under the search fragment and list the topics section. It then taps the search box and
 * checks that this started the recent searches screen with the showRecentSearch flag set. The
 * landing is found by its tag in the search fragment's child manager, and its texts are read from
 * the whole window.
 */
package com.dallenia.community.ui

import android.view.View
import com.velvovan.app.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
class SearchLandingActivityTest {
    private val server = StubServer.start(8080).load(StubServer.DATA_DIR)

    @After
    fun stop() = server.stop()

    @Test
    fun theCommunitySearchShowsTheLandingUnderItsSearchBoxWhichOpensTheSearch() {
        val activity = Robolectric.buildActivity(SearchLandingActivity::class.java,
            SearchLandingActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get()
        // The search fragment sits in R.id.container, and the cast fails the test if another
        // fragment is there.
        val search = activity.supportFragmentManager.findFragmentById(R.id.container) as CommunitySearchFragment
        waitFor { search.childFragmentManager.findFragmentByTag("SearchLandingParentFragment") is SearchLandingFragment }
        // the landing's topics to follow: their section title and the topics, most members first
        waitFor { texts(activity.window.decorView).containsAll(listOf("Topics", "Baby sleep")) }

        activity.findViewById<View>(R.id.et_search).performClick()
        // No wait comes before this, so the tap must start the activity synchronously.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(SearchRecentsActivity::class.java.name, opened.component!!.className)
        assertTrue(opened.getBooleanExtra("showRecentSearch", false))
    }
}
