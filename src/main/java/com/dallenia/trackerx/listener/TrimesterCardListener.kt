package com.dallenia.trackerx.listener

import android.view.View

/** The trimester card's "next" action, handled by the tracker screen. */
interface TrimesterCardListener {
    fun onNextClick(view: View)
}
