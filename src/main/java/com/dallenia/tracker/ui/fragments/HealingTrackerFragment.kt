package com.dallenia.tracker.ui.fragments

/**
 * The healing tracker tab: the tracker feed's "healing" cards.
 */
class HealingTrackerFragment : TrackerCardsFragment() {
    override val trackerType = "healing"
}
