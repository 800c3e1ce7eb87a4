package com.dallenia.telbedex.state

/** Where a kick mark is drawn on the counter circle: the top-left corner of its icon. */
data class MarkedKicks(val xValue: Float, val yValue: Float)
