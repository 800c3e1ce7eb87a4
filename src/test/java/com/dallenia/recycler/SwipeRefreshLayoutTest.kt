/*
 * Checks that SwipeRefreshLayout accepts a nested scroll only on the vertical axis, and refuses
 * every one while refreshing or disabled; one layout and child are reused, and each state is
 * undone before the next check.
 */
package com.dallenia.recycler

import android.view.View
import androidx.core.view.ViewCompat
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SwipeRefreshLayoutTest {

    @Test
    fun claimsOnlyVerticalNestedScrollsAndNoneWhileRefreshingOrDisabled() {
        val context = RuntimeEnvironment.getApplication()
        val layout = SwipeRefreshLayout(context)
        val child = View(context)
        assertTrue(layout.onStartNestedScroll(child, child, ViewCompat.SCROLL_AXIS_VERTICAL))
        assertFalse(layout.onStartNestedScroll(child, child, ViewCompat.SCROLL_AXIS_HORIZONTAL))

        layout.isRefreshing = true
        assertFalse(layout.onStartNestedScroll(child, child, ViewCompat.SCROLL_AXIS_VERTICAL))

        // Refreshing is cleared first, so the last refusal can come only from the disabled state.
        layout.isRefreshing = false
        layout.isEnabled = false
        assertFalse(layout.onStartNestedScroll(child, child, ViewCompat.SCROLL_AXIS_VERTICAL))
    }
}
