/*
 * Checks the display state that DailyRewardItem derives from its index, the week length and the
 * last claimed index.
 */
package app.items

import android.view.View
import com.velvovan.rewards.data.dtos.CheckingPoints
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DailyRewardItemTest {
    private val points = CheckingPoints("Day", "10", 10)

    @Test
    fun theDayAfterTheLastClaimIsTodayAndTheRestAreStillToCome() {
        // Seven items with indexes 0 to 6, a total of 7 and a last claimed index of 2.
        val week = (0 until 7).map { DailyRewardItem(it, 7, 2, points) }
        // Only index 3, the day after the claim at 2, is marked as today.
        assertEquals(listOf(3), week.indices.filter { week[it].todayVisibility.get() == View.VISIBLE })
        // completed is false through index 2 and true from index 3 on.
        assertEquals(listOf(false, false, false, true, true, true, true), week.map { it.completed.get() })
        assertEquals(View.VISIBLE, week[0].lastVisibility.get())

        // When the last item itself is the claimed one, neither its last marker nor a today marker
        // shows.
        val lastClaimed = DailyRewardItem(6, 7, 6, points)
        assertEquals(View.GONE, lastClaimed.lastVisibility.get())
        assertEquals(View.GONE, lastClaimed.todayVisibility.get())
    }
}
