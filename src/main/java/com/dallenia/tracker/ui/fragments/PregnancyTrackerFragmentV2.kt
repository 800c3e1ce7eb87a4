package com.dallenia.tracker.ui.fragments

/**
 * The pregnancy tracker tab: the tracker feed's "pregnant" cards.
 */
class PregnancyTrackerFragmentV2 : TrackerCardsFragment() {
    override val trackerType = "pregnant"
}
