package com.dallenia.tracker.ui.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base3.BaseFragment
import app.duedate.ui.DueDateHelper
import com.dallenia.duedate.CalculateDueDateActivity
import com.dallenia.tracker.ui.AddEditKidActivity
import com.dallenia.tracker.ui.HealingOnBoardingActivity
import com.dallenia.tracker.ui.TrackerActivity
import com.velvovan.app.R
import app.prefs.TickledPrefs as UserPrefs

/**
 * The tracker screen's page: the tab of the tracker type it is given (else the user's), the
 * healing tab when healing is on; it opens the healing onboarding first when asked to.
 */
class TrackerFragment : BaseFragment(), DueDateHelper.OnDueDateActionListener {

    private val dueDateHelper by lazy { DueDateHelper(this) }

    companion object {
        /** Null when the tracker is turned off. */
        fun newInstance(
            minThreeDeeApi: Int, trackerEnabled: Boolean, trackerType: String?, enableHealing: Boolean, healingOnboarding: Boolean
        ): TrackerFragment? = if (!trackerEnabled) null else TrackerFragment().apply {
            arguments = Bundle().apply {
                putString("tracker_type", if (enableHealing) "healing" else trackerType)
                putBoolean("healing_onboarding", healingOnboarding)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.activity_base, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (savedInstanceState != null) return
        if (requireArguments().getBoolean("healing_onboarding")) {
            startActivity(HealingOnBoardingActivity.newIntent(requireContext()))
        }
        val type = requireArguments().getString("tracker_type") ?: UserPrefs.getTrackerType(requireContext())
        val tab = when (type) {
            "healing" -> HealingTrackerFragment()
            "pregnant" -> PregnancyTrackerFragmentV2()
            // A user with no kid and no pregnancy first picks the tracker to start.
            else -> if (UserPrefs.getLastKidId(requireContext()) > 0) KidsTrackerFragment() else TrackerCreateProfileFragment.createInstance()
        }
        childFragmentManager.beginTransaction().replace(R.id.container, tab).commit()
    }

    // The create-profile page's choices: add a kid, add a pregnancy, start healing mode, and show
    // the user's tracker anew once one is set.
    fun openCymeVioSetup() =
        startActivityForResult(AddEditKidActivity.newIntent(requireContext(), -1, true, "tracker_cymeVio"), 423)

    fun openPregnancyProfileSetup() = startActivityForResult(CalculateDueDateActivity.createIntent(requireContext()), 735)

    fun openHealingMode() = startActivity(HealingOnBoardingActivity.newIntent(requireContext()))

    fun reloadTracker(trackerType: String) = (activity as? TrackerActivity)?.onComplete()

    /** The calculator's due date is posted as the baby status screen posts it; saving it shows the tracker anew. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            735 -> dueDateHelper.onActivityResult(data)
            423 -> reloadTracker("baby")
        }
    }

    // Once saved, the due date reaches TrackerActivity (the Callback2), which shows the tracker anew.
    override fun onDueDatePicked(milliseconds: Long, from: String?) {}

    override fun onDueDateDeleted() {}
}
