/*
 * Binds a SuggestedTopicsRow holding two topics to one recycler view, then to a second. It checks
 * that the second view gets an adapter holding both topics.
 */
package app.community.rows

import androidx.fragment.app.FragmentActivity
import com.dallenia.profile.data.dtos.ParentTownGroup
import com.dallenia.recycler.view.customviews.CustomRecyclerview
import com.velvovan.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SuggestedTopicsRowTest {

    @Test
    fun aRowBoundAgainToAnotherListShowsItsTopicsThere() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val groups = listOf(
            ParentTownGroup(11, 0, 0, "topic", "Pregnancy", null, null, "pregnancy", 0, null, null, null, "", null),
            ParentTownGroup(12, 0, 0, "topic", "Baby sleep", null, null, "baby-sleep", 0, null, null, null, "", null)
        )
        val row = SuggestedTopicsRow("Topics", groups, 1080, R.layout.layout_topics_to_follow, null, null)
        // The first binding's view is dropped; only the rebinding onto a new view is checked.
        SuggestedTopicsRow.bindRecyclerView(CustomRecyclerview(activity), row)

        val recycled = CustomRecyclerview(activity)
        SuggestedTopicsRow.bindRecyclerView(recycled, row)

        // A count of 2 shows the row's topics were set on the new view and not only on the first.
        assertEquals(2, recycled.getAdapter()?.itemCount)
    }
}
