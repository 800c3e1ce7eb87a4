package com.dallenia.tracker.ui.fragments

/**
 * The baby tracker tab: the tracker feed's "baby" cards.
 */
class KidsTrackerFragment : TrackerCardsFragment() {
    override val trackerType = "baby"
}
