/*
 * Narrows which nested scrolls this SwipeRefreshLayout takes: only when enabled, not refreshing
 * and on the vertical axis.
 */
package com.dallenia.recycler.view.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.view.ViewCompat

class SwipeRefreshLayout : androidx.swiperefreshlayout.widget.SwipeRefreshLayout {
  /**
   * The contexts are asserted non-null, so passing null throws.
   */
  constructor(context: Context?) : super(context!!)
  constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)

  override fun onStartNestedScroll(child: View, target: View, nestedScrollAxes: Int): Boolean {

    var handled = false
    if (isEnabled && !super.isRefreshing()) {
      // A horizontal-only nested scroll masks to 0 and is refused.
      handled = nestedScrollAxes and ViewCompat.SCROLL_AXIS_VERTICAL != 0
    }
    return handled
  }
}
