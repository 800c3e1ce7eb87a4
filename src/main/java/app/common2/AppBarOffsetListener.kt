package app.common2

import com.google.android.material.appbar.AppBarLayout

/**
 * Reports whether an AppBarLayout is expanded, collapsed or in between while it scrolls.
 */
abstract class AppBarOffsetListener : AppBarLayout.OnOffsetChangedListener {
    /** Int: Idle state  */
    @JvmField
    var idleState = 0

    /** Int: Expanded state  */
    val expandedState = 1

    /** Int: Collapsed state  */
    val collapsedState = 2

    /**
     * Starts idle, so the first offset callback reports expanded or collapsed unless it lands
     * exactly on the threshold.
     */
    @JvmField
    var mCurrentState = idleState

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val abs: Int = Math.abs(verticalOffset)
        val totalScrollRange = appBarLayout.getTotalScrollRange()
        // Collapsed fraction: an offset of -160 over a 200 px range gives 0.8, which matches
        // neither test and maps to idle. A zero range with zero offset gives NaN, which also lands
        // on idle.
        val value = abs * 1.0f / totalScrollRange

        if (value < 0.8f) {
            // onStateChanged fires only when the state actually changes, not on every offset.
            if (mCurrentState != expandedState) onStateChanged(appBarLayout, expandedState)
            mCurrentState = expandedState
        } else if (value > 0.8f) {
            if (mCurrentState != collapsedState) onStateChanged(appBarLayout, collapsedState)
            mCurrentState = collapsedState
        } else {
            if (mCurrentState != idleState) onStateChanged(appBarLayout, idleState)
            mCurrentState = idleState
        }
    }

    /**
     * Override to notify when AppBarLayout state has changed
     */
    abstract fun onStateChanged(appBarLayout: AppBarLayout, state: Int)
}
