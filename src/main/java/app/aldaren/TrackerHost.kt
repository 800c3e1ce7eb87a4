package app.aldaren

import android.os.Bundle
import app.common2.TrackerHelper
import com.dallenia.checklist.viewholders.TrackerDeepLinkTabModel
import com.dallenia.tracker.ui.fragments.TrackerCardsFragment
import tracker.TrackerViewModel
import app.prefs.TickledPrefs as UserPrefs

/**
 * A tab of the tracker's deep link pager: the cards of its tab's stage (a week of pregnancy, a
 * stage of the baby's age), from the tracker's generic cards.
 */
class TrackerHost : TrackerCardsFragment() {
    private val tab get() = requireArguments().getParcelable<TrackerDeepLinkTabModel>("tab")!!
    override val trackerType get() = tab.trackerType

    companion object {
        fun newInstance(tab: TrackerDeepLinkTabModel, deepLinkUrl: String) = TrackerHost().apply {
            arguments = Bundle().apply {
                putParcelable("tab", tab)
                putString("deeplink_url", deepLinkUrl)
            }
        }
    }

    override fun fetchCards() = TrackerViewModel().fetchGenericCards(
        tab.trackerType, tab.duration, tab.sequence.toString(), "1", "",
        if (TrackerHelper.isPregnantType(tab.trackerType)) "" else UserPrefs.getLastKidId(requireContext()).toString()
    )
}
