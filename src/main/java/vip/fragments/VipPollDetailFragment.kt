/*
 * Runs a VIP poll job by showing its polls one at a time in a recycler list, with a progress bar
 * and one button that moves to the next poll or finishes the job. loadData fetches the job, stores
 * the poll list and counters, and shows the poll at index completedPolls. Voting in a row goes
 * through onViewClicked, which records the vote and enables the button. The button's handler
 * either shows the next poll and reports an intermediate submission (page type 2) or reports the
 * final one (page type 1), which opens the reward dialog. completedPolls, pollStarted and the
 * progress LiveData are shared across these steps, and the button label follows progress.
 */
package vip.fragments

import android.app.Application
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModelProvider
import animation.setVisible
import app.base2.BaseRecyclerFragment
import androidx.core.content.ContextCompat
import app.common2.NetworkUtils
import app.common2.ToastHelper
import app.community.callback.ViewClickListener
import app.community.repository.CommunityViewModel2
import app.community.rows.PollViewModel
import app.community.ui.PollViewHelper
import repository.VIPInteractorViewModel as VipInteractorViewModel
import app.log.Logger
import app.network.MoshiProvider
import com.dallenia.utils.network.Response
import app.prefs.TickledPrefs as AppPrefs
import com.velvovan.app.R.color as AppColors
import com.velvovan.app.R.drawable as AppDrawables
import com.velvovan.app.R.layout as AppLayouts
import com.velvovan.app.R.string as AppStrings
import com.velvovan.app.R.dimen as Dimen
import com.velvovan.app.R.id as Id
import resource.Error
import resource.Failure
import resource.Success
import app.widget.cache.ModelCache
import com.google.android.material.button.MaterialButton
import com.dallenia.community.data.models.feed.PollFeed
import vip.VipAnalytics

/**
 * Also acts as the click listener for the poll rows it creates, so votes come back here through
 * onViewClicked.
 */
class VipPollDetailFragment : BaseRecyclerFragment(), ViewClickListener {

    private lateinit var interactor: VipInteractorViewModel
    private var pollRepository: CommunityViewModel2?=null
    /**
     * totalPolls and completedPolls come from the server response; completedPolls also serves as
     * the index into pollList of the poll being shown.
     */
    private var totalPolls = 0
    private var completedPolls = 0
    /**
     * "-1" is kept when no "id" argument is present.
     */
    private var pollId: String = "-1"
    private var paymentType: String = ""
    private var paymentValue: String = ""
    /**
     * Starts at 0 and is pushed on every change of completedPolls; observeProgress redraws the
     * bar, the counter text and the button label from it.
     */
    private var progress: MutableLiveData<Int> = MutableLiveData(0)
    /**
     * Filled in response order by loadData; indices line up with completedPolls.
     */
    private val pollList = mutableListOf<PollFeed>()

    private var toolbar: Toolbar? = null
    private var progressBar: ProgressBar? = null
    private var progressText: AppCompatTextView? = null
    private var titleView: AppCompatTextView? = null
    private var submitButton: MaterialButton? = null

    private var source: String? = null
    private var jobName: String? = null
    private var jobCategory: String? = null

    /**
     * Set after the first successful vote; when true, leaving through the toolbar's home button
     * sets activity result 5.
     */
    private var submitted = false
    /**
     * Guards against counting one poll twice when the user changes the vote; showPoll clears it
     * for each new poll.
     */
    private var pollStarted = false

    companion object Factory {

        /**
         * Packs the id and source into the arguments bundle that onAttach reads back.
         */
        fun newInstance(id: String, source: String?): VipPollDetailFragment {
            val fragment = VipPollDetailFragment()
            val args = Bundle()
            args.putString("id", id)
            args.putString("source", source)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Reads the arguments before the view exists so pollId is ready for loadData and the analytics
     * calls.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.apply {
            pollId = getString("id") ?: "-1"
            source = getString("source")
            jobName = getString("job_name")
            jobCategory = getString("job_category")

        }
    }

    /**
     * The interactor uses a SavedStateViewModelFactory tied to this fragment; both view models are
     * scoped to this fragment, not the activity.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val application = requireContext().applicationContext as Application
        interactor =
            ViewModelProvider(
                this,
                SavedStateViewModelFactory(application, this)
            ).get(VipInteractorViewModel::class.java)


        pollRepository =
            ViewModelProvider(this).get(CommunityViewModel2::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        inflateTertiaryView(AppLayouts.toolbar_poll)
        inflatePrimaryView(AppLayouts.lyt_submit_button)
        toolbar = tertiaryView?.findViewById(Id.toolbar)
        progressBar = tertiaryView?.findViewById(Id.progress_bar)
        progressText = tertiaryView?.findViewById(Id.text_progress)
        titleView = tertiaryView?.findViewById(Id.title)
        submitButton = primaryView?.findViewById(Id.btn_submit)
        // observeProgress uses viewLifecycleOwner, so it must run here rather than in onCreate;
        // the views it writes to are looked up first.
        resetData()
        observeProgress()
        setupSubmitButton()
        activity?.window?.setBackgroundDrawable(
            ColorDrawable(
                ContextCompat.getColor(
                    requireContext(),
                    AppColors.white
                )
            )
        )
        binding.recyclerView.setPadding(
            resources.getDimension(Dimen.card_padding).toInt(),
            resources.getDimension(Dimen.card_padding).toInt(),
            resources.getDimension(Dimen.card_padding).toInt(), 0
        )
        binding.recyclerView.addItemDecoration(CardSpacingDecoration())
        toolbar?.let {
            setToolbar(it)
            actionBarCompat?.apply {
                setDisplayHomeAsUpEnabled(true)
                setDisplayShowHomeEnabled(true)
                setHomeAsUpIndicator(AppDrawables.ic_back_arrow)
                title = ""
            }
        }
        titleView?.text =
            getString(AppStrings.vip_polls_title)
        setHasOptionsMenu(true)
    }

    /**
     * Leaving through the home button counts as a failed job in analytics, reporting how many
     * polls were done.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            VipAnalytics.instance.trackVipJobFail(
                pollId, totalPolls, completedPolls,
                "VipPollDetailsFragment"
            )
            if (submitted) {
                requireActivity().setResult(5)
            }
            requireActivity().onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onClick(v: View?) {
        if (v?.id == Id.btn_retry && !isContentEmpty()) {
            loadData()
        }
    }

    override fun onResume() {
        super.onResume()
        VipAnalytics.instance.trackVipJobDetailVisit(
            source,
            pollId,
            null,
            null,
            "poll survey",
            "VipPanelDetailFragment"
        )
    }

    /**
     * Offline with nothing loaded shows the empty state; offline with content already shown still
     * goes on to the request.
     */
    override fun loadData() {
        if (isFragmentDetached()) {
            return
        }

        if (viewModel.isContentEmpty()) {
            if (!NetworkUtils.isConnected(requireContext())) {
                showEmptyState()
                return
            }
        }

        showLoading()
        interactor.fetchVipPollDetail(pollId).observe(viewLifecycleOwner) { result ->
            if (result is Success) {
                // Missing counts fall back to 0 and a missing payment type to an empty string,
                // which makes showSubmissionDialog choose neither branch.
                totalPolls = result.data.data?.totalPolls ?: 0
                completedPolls = result.data.data?.completedPolls ?: 0
                paymentType = result.data.data?.paymentType ?: ""
                paymentValue = result.data.data?.paymentValue.toString()
                // Every poll is done: show the last one again
                if (completedPolls == totalPolls) {
                    completedPolls--
                }
                // Example: total 3 with 1 completed sets progress to 1 and shows pollList[1], the
                // second poll.
                progress.setValue(completedPolls)
                // Polls are appended to pollList, not replacing its contents.
                result.data.data?.pollList?.forEach {
                    pollList.add(it)
                }
                if (pollList.isNotEmpty()) {
                    // An index outside pollList, for example when the server's counts disagree
                    // with the list size, is caught here, logged with both sizes, and shown as a
                    // generic error toast.
                    try {
                        showPoll(pollList[completedPolls])
                    } catch (e: Exception) {
                        Logger.error("VipPollDetailFragment", e.message)
                        Logger.debug(
                            "VipPollDetailFragment",
                            "totalPolls: $totalPolls " + "size of poll list ${pollList.size}"
                        )
                        ToastHelper.showToast(
                            requireContext(),
                            getString(AppStrings.recycler_something_went_wrong),
                            2
                        )
                    }
                }
                // The button is made visible only after a successful load.
                submitButton?.setVisible()
                showContent()
            } else if (result is Error) {
                // Error carries a server message that is also shown as a toast; Failure carries a
                // throwable that is only logged.
                showError(Throwable(result.data?.message))
                Logger.debug("VipPollDetailFragment", "Error - ${result.data?.message}")
                ToastHelper.showToast(requireContext(), result.data?.message, 2)


            } else if (result is Failure) {
                showError(result.throwable)
                Logger.debug("VipPollDetailFragment", "Failure - ${result.throwable}")
            }
        }
    }

    /**
     * Called by a poll row when the user picks choices; it sends the vote and updates this
     * fragment's progress state from the reply.
     */
    override fun onViewClicked(view: View, pollStateModel: PollViewModel) {
        if (isFragmentDetached()) {
            return
        }

        if (!NetworkUtils.isConnected(requireContext())) {
            ToastHelper.showToast(
                requireContext(),
                getString(AppStrings.recycler_internet_msg),
                1
            )
            return
        }

        // Choice ids are sent as one comma-separated string; with nothing selected the method
        // sends no vote.
        val selectedIdsString =
            pollStateModel.selectedChoiceIds.toList().joinToString(",")

        if (!TextUtils.isEmpty(selectedIdsString)) {
            // The row's selected index is set to the last id in the selection, converted with
            // toInt.
            pollStateModel.selectedRowIndex.set(pollStateModel.selectedChoiceIds[pollStateModel.selectedChoiceIds.size - 1].toInt())
            pollRepository?.votePoll(
                pollStateModel.feed?.topic?.id?.toString().let { it.toString() },
                selectedIdsString
            )?.observe(
                viewLifecycleOwner
            ) { event ->
                val result = event.take()
                // A null from take() means there is no result to handle, so nothing happens.
                if (result != null) {
                    if (result is Success) {

                        if (!isFragmentDetached()) {

                            // Only the first successful vote on the current poll moves the
                            // counter. Example: with 1 of 3 done, voting moves progress to 2, and
                            // voting again on the same poll leaves it at 2.
                            if (!this.pollStarted) {
                                this.pollStarted = true
                                incrementCompletedPolls()
                            }
                            submitted = true
                            enableSubmit()
                            // The vote answers with the poll as the feed's dto; the row reads the model.
                            val moshi = MoshiProvider.getMoshi()
                            val poll = moshi.adapter(PollFeed::class.java).fromJsonValue(
                                moshi.adapter(com.dallenia.community.data.dtos.feed.PollFeed::class.java).toJsonValue(result.data.data))
                            pollStateModel.onPollVoteResponse(view, Response(poll))
                        }

                    } else if (result is Error) {
                        Logger.debug("VipPollDetailFragment", "Error - ${result.data?.message}")
                        ToastHelper.showToast(
                            requireContext(),
                            result.data?.message,
                            2
                        )
                    } else if (result is Failure) {
                        Logger.logException("VipPollDetailFragment", "Failure", result.throwable)
                    }
                }
            }
        }
    }

    /**
     * Each change goes through progress so the progress bar and button label stay in step with the
     * counter.
     */
    private fun incrementCompletedPolls() {
        completedPolls++
        progress.setValue(completedPolls)
    }

    /**
     * The button is disabled at once so repeated taps cannot send more than one submission;
     * showPoll or a failed submission enables it again.
     */
    private fun setupSubmitButton() {
        submitButton?.setOnClickListener {
            disableSubmit()
            // Example with 3 polls: after voting on the second, completedPolls is 2, so
            // pollList[2] is shown and page type 2 is sent. After the third vote it is 3, so page
            // type 1 finishes the job.
            if (completedPolls < totalPolls) {
                try {

                    showPoll(pollList[completedPolls])
                } catch (e: Exception) {
                    Logger.error("VipPollDetailFragment", e.message)
                    Logger.debug(
                        "VipPollDetailFragment",
                        "totalPolls: $totalPolls " + "size of poll list ${pollList.size}"
                    )
                    ToastHelper.showToast(
                        requireContext(),
                        getString(AppStrings.recycler_something_went_wrong),
                        2
                    )
                }
                // Sent even when showing the next poll threw, so the server still hears of the
                // finished page.
                loadPollPage(2)
            } else {
                loadPollPage(1)
            }
        }
    }

    /**
     * Example: data 2 with totalPolls 3 gives a bar at 2 of 3 and the "next" label; data 3
     * switches the label to "completed".
     */
    private fun observeProgress() {
        progress.observe(viewLifecycleOwner) { data ->
            progressText?.text =
                String.format(
                    getString(
                            AppStrings.vip_poll_progress
                    ), data, totalPolls
                )
            // max is read from totalPolls on each emission, so an emission before loadData sets
            // the total uses 0.
            progressBar?.max = totalPolls
            progressBar?.progress = data
            submitButton?.let {
                if (data < totalPolls) {
                    it.text =
                        getString(AppStrings.community_btn_next)
                } else {
                    it.text =
                        getString(AppStrings.vip_btn_completed)
                }
            }
        }
    }

    /**
     * pageType 2 reports an intermediate page and 1 the final submission; only page type 1 has a
     * success action.
     */
    private fun loadPollPage(pageType: Int) {
        if (isFragmentDetached()) {
            return
        }
        // Offline only shows a toast; the button stays as the caller left it.
        if (!NetworkUtils.isConnected(requireContext())) {
            ToastHelper.showToast(
                requireContext(),
                getString(AppStrings.recycler_internet_msg),
                2
            )
        } else {
            interactor.vipPollSubmission(pollId, pageType).observe(viewLifecycleOwner) { result ->
                if (result is Success) {
                    if (pageType == 1) {
                        VipAnalytics.instance.trackVipJobComplete(
                            pollId,
                            totalPolls,
                            "VipPollDetailsFragment"
                        )
                        showSubmissionDialog()
                    }
                } else if (result is Failure) {

                    // On failure or error the button is enabled again so the user can retry, and
                    // the job is tracked as failed.
                    enableSubmit()
                    Logger.debug("VipPollDetailFragment", "Poll Submission Failure: ${result.throwable}")
                    VipAnalytics.instance.trackVipJobFail(
                        pollId,
                        totalPolls,
                        completedPolls,
                        "VipPollDetailsFragment"
                    )

                } else if (result is Error) {

                    enableSubmit()
                    Logger.logException("VipPollDetailFragment", "Error", Throwable(result.data?.message))
                    VipAnalytics.instance.trackVipJobFail(
                        pollId,
                        totalPolls,
                        completedPolls,
                        "VipPollDetailsFragment"
                    )
                    ToastHelper.showToast(requireContext(), result.data?.message, 2)
                }
            }
        }
    }

    /**
     * isActivated and isEnabled are always changed together, so the button's look matches whether
     * it can be tapped.
     */
    private fun disableSubmit() {
        submitButton?.isActivated = false
        submitButton?.isEnabled = false
    }

    private fun enableSubmit() {
        submitButton?.isActivated = true
        submitButton?.isEnabled = true
    }

    /**
     * Each new poll starts with voting allowed once more, and the button stays disabled until a
     * vote lands. A poll the server marks as already voted counts at once and enables the button.
     */
    private fun showPoll(poll: PollFeed) {
        pollStarted = false
        disableSubmit()
        resetPaging()
        if (poll.alreadyVoted == 1) {
            incrementCompletedPolls()
            enableSubmit()
        }
        // The row is given this fragment as its click listener, so its votes reach onViewClicked;
        // ModelCache.nextId supplies its id.
        val item = PollViewHelper.createPollView(
            poll,
            this,
            null,
            ModelCache.nextId,
            true,
            this
        )
        item?.let { addItem(it) }
    }

    /**
     * Sets the VIP credit preference flag before the dialog, then picks the dialog's image and
     * text by payment type.
     */
    private fun showSubmissionDialog() {
        AppPrefs.instance.setVipCreditUpdated(requireContext(), true)
        var image = -1
        var message = ""
        var showMessage = false
        // "vipcredits" uses a fixed message and shows it; "points" fills paymentValue into its
        // message but passes showMessage as false. Any other type leaves the image at -1 and the
        // message empty.
        if (paymentType == "vipcredits") {
            message = getString(AppStrings.vip_credtis_created_to_account)
            image = AppDrawables.ic_success_redeem
            showMessage = true
        } else if (paymentType == "points") {
            image = AppDrawables.ic_vip_submission_dialog
            message = String.format(
                    getString(AppStrings.vip_points_created_to_account),
                    paymentValue
            )
        }
        // Shown through childFragmentManager, so the dialog belongs to this fragment.
        PanelSubmissionDialog.newInstance(
            pollId,
            getString(AppStrings.vip_poll_submission_title),
            message,
            image,
            true,
            showMessage
        ).show(
            childFragmentManager,
            "VipPollDetailFragment"
        )
    }

}
