/*
 * Shows a confirmation dialog for leaving healing mode and, on the user's confirmation, asks the
 * activity-scoped TrackerViewModel to leave it, observing the result. The flow is: onAttach
 * fetches the view model, onCreateView inflates the layout and wires the two buttons, and a leave
 * click checks connectivity, shows progress and observes the request. handleLeaveResult then hides
 * progress, notifies the optional listener, may open ShareExperienceActivity, and closes the
 * dialog. Each result branch first checks that the fragment is still attached and not being
 * removed.
 */
package app.checklist

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider

import app.databinding.HealingModeLeaveBinding

import animation.setGone
import animation.setVisible

import app.common2.NetworkUtils
import app.common2.ToastHelper
import app.common2.TrackerHelper
import app.log.Logger
import app.resources2.CymeVioAnalytics
import com.velvovan.app.R.layout as LayoutIds
import com.velvovan.app.R.string as StringIds2
import com.velvovan.app.R.style as StyleIds
import app.tracker.repository.TrackerViewModel

import com.dallenia.trackerx.data.models.HealingModeLeaveResponse
import com.dallenia.trackerx.ui.activities.ShareExperienceActivity

import resource.Error
import resource.Failure
import resource.Resource
import resource.Success

/**
 * Dialog for leaving healing mode
 */
class HealingModeLeaveDialog : DialogFragment() {
    /**
     * Assigned in onCreateView, so the click handlers and result handling must only run once the
     * view exists.
     */
    private lateinit var mBinding: HealingModeLeaveBinding
    /**
     * Scoped to the host activity rather than this dialog, so it outlives the dialog and is shared
     * with other fragments of that activity.
     */
    private lateinit var kidInteractor: TrackerViewModel
    /**
     * Not kept in arguments, so a fragment recreated by the system has no listener until
     * setListener is called again.
     */
    private var listener: HealingModeLeaveListener? = null

    /**
     * Called only when a successful response carries tracker info.
     */
    interface HealingModeLeaveListener {
        fun onHealingModeLeft()
    }

    fun setListener(listener: HealingModeLeaveListener) {
        this.listener = listener
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        kidInteractor = ViewModelProvider(requireActivity())[TrackerViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, StyleIds.customDailog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = DataBindingUtil.inflate(
            inflater, 
            LayoutIds.fragment_healing_mode_leave_dialog,
            container, 
            false
        )
        // Method references keep the click logic in named functions below.
        mBinding.leave.setOnClickListener(::onLeaveClick)
        mBinding.cancel.setOnClickListener(::onCancelClick)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the cancel button starts in the activated state.
        mBinding.leave.isActivated = false
        mBinding.cancel.isActivated = true
    }

    private fun onLeaveClick(view: View) {
        // When offline, a toast is shown and the dialog stays open with no progress shown.
        if (!NetworkUtils.isNetworkAvailable(requireContext())) {
            ToastHelper.showToast(requireContext(), getString(StringIds2.recycler_internet_msg), 1)
            return
        }

        mBinding.progress.setVisible()
        val tracker = TrackerHelper.getTrackerActivity(requireContext())
        // Observing with viewLifecycleOwner stops delivery once the dialog's view is destroyed.
        kidInteractor.leaveHealingMode(tracker).observe(viewLifecycleOwner) { result ->
            handleLeaveResult(result)
        }
    }

    private fun handleLeaveResult(result: Resource<*>) {
        when (result) {
            is Success<*> -> {
                // Recorded before the attachment check, so it is logged even if the dialog has
                // already gone.
                CymeVioAnalytics.trackHealingProfile("Healing Mode Disabled")
                
                // The result can arrive after the dialog is closing; requireContext would throw if
                // it were no longer attached.
                if (!isDetached && !isRemoving && context != null) {
                    mBinding.progress.setGone()
                    // Assumes a successful result holds a HealingModeLeaveResponse; any other type
                    // throws ClassCastException here.
                    val response = result.data as HealingModeLeaveResponse
                    // The two checks are independent: a response with no tracker info but a URL
                    // still opens the share screen without notifying the listener.
                    if (response.trackerInfo != null) {
                        listener?.onHealingModeLeft()
                    }
                    val url = response.targetFetchFromUrl
                    if (url != null) {
                        startActivity(ShareExperienceActivity.createIntent(requireContext(), url))
                    }
                    dismiss()
                }
            }

            is Failure<*> -> {
                if (!isDetached && !isRemoving && context != null) {
                    mBinding.progress.setGone()
                    Logger.error("HealingLeaveDialogFrag", "Exception at leaveHealingMode", result.error)
                    ToastHelper.showToast(requireContext(), getString(StringIds2.recycler_something_went_wrong), 2)
                    dismiss()
                }
            }

            is Error<*> -> {
                // Unlike a failure, this branch closes the dialog without logging or a toast.
                if (!isDetached && !isRemoving && context != null) {
                    mBinding.progress.setGone()
                    dismiss()
                }
            }
        }
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    companion object {
        fun newInstance() = HealingModeLeaveDialog()
    }
}
