/*
 * Shows one checklist item as a page and sends the user's check or uncheck of it to the server,
 * reporting the outcome. newInstance stores the item and its page position in the arguments,
 * onAttach reads them back, and onCreateView binds a ChecklistItemViewModel that calls back into
 * this fragment as its listener. onItemAction builds an update from the stored tracker type and
 * last kid id, observes the view model's updateResult and then sends the update. On success it
 * informs the toggle callback and page listener, shows a reward or success message and tracks the
 * click; on Error or Failure it flips the item's checked flag back.
 */
package app.checklist

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.base3.BaseFragment
import app.common2.DeepLinkRouter
import app.common2.NetworkUtils
import app.common2.SnackbarHelper
import app.common2.ToastHelper
import app.common2.TextLinkifier
import app.databinding.FragmentChecklistItemBinding
import app.log.Logger
import app.prefs.TickledPrefs as UserPrefs
import com.velvovan.app.R.layout as LayoutIds
import com.velvovan.app.R.string as StringIds2
import app.tracker.cards.CheckListCardViewModel
import app.tracker.cards.ChecklistItemViewModel
import checklist.ChecklistTracker
import checklist2.CheckListItemListener
import checklist2.ToggleCallback
import com.dallenia.checklist.data.models.CheckListItem
import resource.Error
import resource.Failure
import resource.Success
import checklist.viewmodel.CheckListViewModel

class CheckListItemFragment : BaseFragment(), CheckListItemListener {

    /**
     * Set only from arguments in onAttach; when it is null, onCreateView binds no item view model.
     */
    private var checkListItem: CheckListItem? = null
    private var listener: CheckListCardViewModel.PageSelectionListener? = null
    var binding: FragmentChecklistItemBinding? = null
        private set
    /**
     * Null only when there are no arguments, because Bundle.getInt gives 0 for a missing key.
     */
    var position: Int? = null
        private set

    lateinit var viewModel: CheckListViewModel

    override fun onItemAction(
        checkListItem: CheckListItem,
        callback: ToggleCallback?,
        checkListType: String
    ) {
        if (isFragmentInvalid()) return
        // Offline: only a toast is shown, so nothing is sent and the callback is not called.
        if (!NetworkUtils.isConnected(requireContext())) {
            ToastHelper.showToast(
                requireContext(),
                getString(StringIds2.recycler_internet_msg),
                Toast.LENGTH_LONG
            )
            return
        }

        val trackerType = UserPrefs.getTrackerType(requireContext())
        // The pair's first value is used as the tracked type and its second value is what gets
        // sent.
        val update =
            viewModel.buildUpdate(trackerType, UserPrefs.getLastKidId(requireContext()).toString(), checkListItem)

        // Observers left from earlier taps are removed first, so a single result is not handled
        // once for every tap.
        viewModel.updateResult.removeObservers(viewLifecycleOwner)
        viewModel.updateResult.observe(viewLifecycleOwner) {
            // A result whose take() returns null is ignored.
            val consumable = it?.take() ?: return@observe
            when (consumable) {
                is Success -> {
                    callback?.onToggled(checkListItem.checked)
                    position?.let {
                        listener?.onPageSelected(it)
                    }
                    // Messages and done-tracking happen only when the item ends up checked. A
                    // reward snackbar, whose action opens the reward link, is used when the
                    // response has a reward and the view exists; otherwise a success toast that
                    // deep-links to the checklist is shown.
                    if (checkListItem.checked) {
                        val rewardUpdate = consumable.data.rewardUpdate
                        val snackBarParent = binding?.root
                        if (rewardUpdate != null && snackBarParent != null) {
                            SnackbarHelper.showRewardSnackbar(
                                snackBarParent,
                                rewardUpdate
                            ) { _ -> rewardUpdate.targetUrl?.let { url -> TextLinkifier.onUrlSpanClicked(snackBarParent, url) } }
                        } else {
                            SnackbarHelper.showToastByType(
                                snackBarParent, getString(StringIds2.tracker_lbl_checklist_success_toast_title),
                                3,
                                getString(StringIds2.tracker_lbl_checklist_success_toast_subtitle)
                            ) { DeepLinkRouter.navigate(requireContext(), "checklist", null, false, "tracker") }
                        }
                        ChecklistTracker.trackChecklistDone(checkListItem.value)
                    }
                    // The click is tracked for both checking and unchecking.
                    ChecklistTracker.trackChecklistClick(
                        update.first,
                        "multiple",
                        checkListItem.itemId.toString()
                    )
                }
                is Error -> {
                    if (!isFragmentInvalid()) {
                        // The item already holds the requested state, so it is flipped back and
                        // reported so the view matches the server.
                        checkListItem.checked = !checkListItem.checked
                        callback?.onToggled(checkListItem.checked)
                        ToastHelper.showToast(
                            requireContext(),
                            consumable.data?.message ?: getString(StringIds2.recycler_something_went_wrong),
                            Toast.LENGTH_LONG
                        )
                    }
                }
                is Failure -> {
                    if (!isFragmentInvalid()) {
                        // Same revert as for Error, with the exception logged and a generic
                        // message.
                        checkListItem.checked = !checkListItem.checked
                        callback?.onToggled(checkListItem.checked)
                        Logger.error(
                            "CheckListItemFragment",
                            "Exception at checkListUpdateLiveData",
                            consumable.exception
                        )
                        ToastHelper.showToast(
                            requireContext(),
                            getString(StringIds2.recycler_something_went_wrong),
                            2
                        )
                    }
                }
            }
        }
        // Sent only after the observer is attached, so the result is not missed.
        viewModel.sendUpdate(update.second)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Read here so the item and position exist before onCreateView binds them.
        checkListItem = arguments?.getParcelable("parcel")
        position = arguments?.getInt("position")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, LayoutIds.fragment_checklist_item, container, false)
        // The view model is scoped to this fragment, so each page has its own updateResult.
        viewModel = ViewModelProvider(this).get(CheckListViewModel::class.java)
        checkListItem?.also {
            binding?.viewModel = ChecklistItemViewModel(it, this)
            binding?.executePendingBindings()
        }

        return binding?.root
    }

    fun setPageSelectionListener(listener: CheckListCardViewModel.PageSelectionListener) {
        this.listener = listener
    }

    companion object Factory {
        /**
         * The keys "parcel" and "position" must match the ones read in onAttach.
         */
        fun newInstance(checkListItem: CheckListItem, position: Int) = CheckListItemFragment().run {
            arguments = Bundle().apply {
                putParcelable("parcel", checkListItem)
                putInt("position", position)
            }
            this
        }
    }
}
