/*
 * A swipe-to-refresh layout that accepts a nested scroll only while enabled, not already
 * refreshing and with the vertical axis involved. A null context throws at construction.
 */
package com.dallenia.recycler

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.view.ViewCompat

class SwipeRefreshLayout : androidx.swiperefreshlayout.widget.SwipeRefreshLayout {

    constructor(context: Context?) : super(context!!)

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)

    override fun onStartNestedScroll(child: View, target: View, nestedScrollAxes: Int):
            Boolean {
        return isEnabled && !isRefreshing && (nestedScrollAxes and ViewCompat.SCROLL_AXIS_VERTICAL) != 0
    }

}
