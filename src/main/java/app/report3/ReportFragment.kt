/*
 * Lets the user pick a reason and send a report about a piece of content, a user, or both. The
 * factory methods put the report type, ids and an optional analytics map into the arguments, which
 * onAttach and onCreate copy into fields. onViewCreated sets up the toolbar and starts observing
 * two streams from reportViewModel: loadData asks for the reasons for reportType, and the list
 * observer turns them into selectable rows followed by a comment row. Each row reports taps back
 * through onResult, and the done menu item builds a request map from the chosen row and comment
 * and submits it. The result observer then shows a toast, sends analytics and leaves the screen.
 */
package app.report3

import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import app.common2.NetworkUtils
import app.common2.ToastHelper
import app.listeners.ResultCallback
import app.prefs.TickledPrefs as UserPrefs
import app.report4.ReportCommentRow
import app.report4.ReportReasonRow
import analytics.ReportAnalytics
import com.velvovan.app.R.drawable as ReportDrawables
import com.velvovan.app.R.id as ReportIds
import com.velvovan.app.R.layout as ReportLayouts
import com.velvovan.app.R.menu as ReportMenus
import com.velvovan.app.R.string as ReportStrings
import com.google.android.material.appbar.AppBarLayout
import com.dallenia.report.viewmodels.ReportViewModel
import com.dallenia.utils.network.ResponseModel
import resource.Error
import resource.Failure
import resource.Success

class ReportFragment : BaseReportFragment(),
    ResultCallback {
    var reportType: String? = null
    var contentId = 0
    var userId = 0

    /**
     * Null emissions and null events from take() are ignored. On Success one ReportReasonRow is
     * added per reason, in response order, with this fragment as its callback so taps reach
     * onResult; the comment row is always added last. If the response body is null no rows are
     * added, but loading is still cleared and the content shown. An Error passes its ResponseModel
     * message on, which is null when there is no model.
     */
    private fun observeReportList() {

        reportViewModel.getList().observe(viewLifecycleOwner) { result ->
            if (result != null) {
                val event = result.take()
                if (event != null) {
                    when (event) {
                        is Success -> {
                            if (isFragmentInvalid()) return@observe
                            val body = event.data.response
                            if (body != null) {
                                var i = 0
                                val count = body.size
                                while (i < count) {
                                    val resp = body[i]
                                    val reportRow = ReportReasonRow(resp, this)
                                    addItem(reportRow)
                                    i++
                                }
                                // The comment row is kept in a field so onOptionsItemSelected can
                                // read the typed comment when submitting.
                                commentModel = ReportCommentRow()
                                addItem(commentModel!!)
                            }
                            viewModel.setLoading(false)
                            showContent()
                        }
                        is Error -> {
                            val error: ResponseModel? = event.data
                            showError(Exception(error?.message))
                        }
                        is Failure -> {
                            showError(Exception(event.throwable))
                        }
                    }
                }
            }
        }

    }

    private var toolbar: Toolbar? = null
    private var selectedReport: ReportReasonRow? = null
    private var commentModel: ReportCommentRow? = null
    var eventMap: HashMap<String, Any>? = null


    /**
     * Only newContentInstance and newUserContentInstance put "event_map", so a fragment built by
     * newUserInstance keeps eventMap null and sends no submit analytics.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        if (args != null) {
            this.eventMap = args.getSerializable("event_map") as HashMap<String, Any>?
        }
    }

    /**
     * getInt returns 0 for a missing key, so a user-only instance has contentId 0 and a
     * content-only instance has userId 0.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val args = arguments
        if (args != null) {
            reportType = args.getString("report_type")
            contentId = args.getInt("content_id")
            userId = args.getInt("user_id")

        }
    }

    /**
     * Nothing is requested unless the fragment is valid and the view model allows loading. When
     * offline, the empty state is shown instead of sending a request.
     */
    override fun loadData() {
        if (isFragmentInvalid()) return

        if (viewModel.canLoad()) {
            if (!NetworkUtils.isConnected(requireContext())) {
                showEmptyState()
                return
            }
            if (viewModel.canLoad()) {
                loadIfNeeded()
                reportViewModel.fetchReportReasons(reportType)
            }

        }
    }

    /**
     * Scroll flags of 0 keep the toolbar fixed while the list scrolls. Both observers are
     * registered against viewLifecycleOwner, so they stop when the view is destroyed.
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        inflateTertiaryView(ReportLayouts.toolbar)
        toolbar = tertiaryView?.findViewById(ReportIds.toolbar)
        val params =
            toolbar?.layoutParams as AppBarLayout.LayoutParams
        params.scrollFlags = 0
        toolbar?.layoutParams = params
        clearData()
        disableRefresh()
        val tlbr = toolbar
        if (tlbr != null) {
            setSupportActionBar(tlbr)
            val actionBar = getSupportActionBar()
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true)
                actionBar.setDisplayShowHomeEnabled(true)
                actionBar.setHomeAsUpIndicator(ReportDrawables.ic_back_arrow)
                actionBar.setTitle(getString(ReportStrings.community_report))
            }
        }
        observeReportList()
        observeReportResult()
    }

    override fun onClick(v: View) {
        if (v.id == ReportIds.btn_retry) {
            if (!isContentEmpty()) {
                loadData()
            }
        }
    }

    /**
     * Keeps a single selection. Tapping A then B leaves A false and B true. Tapping the same row
     * again clears and then resets the same flag, so it stays selected.
     */
    override fun onResult(result: ReportReasonRow) {
        selectedReport?.selected?.set(false)
        selectedReport = result
        selectedReport?.selected?.set(true)

    }

    /**
     * The owner is the fragment itself, so ReportViewModel lives in this fragment's own
     * ViewModelStore rather than the activity's.
     */
    private val viewStoreOwner by lazy(LazyThreadSafetyMode.NONE) { this }
    private val reportViewModel by createViewModelLazy(
        ReportViewModel::class,
        { viewStoreOwner.viewModelStore },
        {

            // The fragment's own default creation extras are used, with Empty as the fallback when
            // the owner does not provide defaults.
            val defaultViewModelCreationExtras: CreationExtras =
                (viewStoreOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                    ?: CreationExtras.Empty
            defaultViewModelCreationExtras

        },
        {
            val defaultViewModelProviderFactory: ViewModelProvider.Factory =
                (viewStoreOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: this.defaultViewModelProviderFactory
            defaultViewModelProviderFactory
        })

    /**
     * Only Success closes the screen. Error and Failure show the same generic toast and leave the
     * screen open, so the user can submit again.
     */
    private fun observeReportResult() {
        reportViewModel.getReportResult()
            .observe(viewLifecycleOwner) { result ->
                val event = result.take()
                if (event != null) {
                    if (event is Success) {
                        if (isFragmentInvalid()) {
                            return@observe
                        }
                        ToastHelper.showToast(
                            requireContext(),
                            getString(ReportStrings.community_reported),
                            3
                        )
                        val eventMap = eventMap
                        if (eventMap != null) {
                            // This overwrites any incoming "report_type" with the text of the
                            // selected reason, or with an empty string when no reason is
                            // available.
                            eventMap["report_type"] =
                                selectedReport?.report?.reason ?: ""
                            eventMap["reported_user_id"] = eventMap["reported_user_id"] as Any
                            // The "report_selection_type" value chooses the tracker. Any other
                            // value tracks neither submit event, but the community report below is
                            // still tracked whenever reportType is set.
                            when (eventMap["report_selection_type"]) {
                                "report_post" -> ReportAnalytics
                                    .trackReportSubmit(eventMap)

                                "report_user" -> ReportAnalytics
                                    .trackUserReportSubmit(eventMap)

                            }

                            reportType?.let { ReportAnalytics.trackCommunityReport(it) }

                        }
                        // The back press happens after the toast and analytics, so it runs even
                        // when eventMap is null.
                        activity?.onBackPressed()

                    } else if (event is Error) {
                        if (isFragmentInvalid()) {
                            return@observe
                        }
                        ToastHelper.showToast(
                                requireContext(),
                                getString(ReportStrings.recycler_something_went_wrong),
                                2
                        )
                    } else if (event is Failure) {
                        if (isFragmentInvalid()) {
                            return@observe
                        }
                        ToastHelper.showToast(
                            requireContext(),
                            getString(ReportStrings.recycler_something_went_wrong),
                            2
                        )
                    }
                }

            }
    }


    /**
     * The shared menu's done item is retitled, so this screen shows the report label on it.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(ReportMenus.choose_topic_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
        val done = menu.findItem(ReportIds.action_topic_done)
        done.setTitle(getString(ReportStrings.community_report))
    }

    /**
     * The done item submits only when a reason is selected, the fragment is valid and the device
     * is online. Each blocked case shows its own toast.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == ReportIds.action_topic_done) {
            if (selectedReport != null) {
                if (isFragmentInvalid()) {
                    return super.onOptionsItemSelected(item)
                }
                if (!NetworkUtils.isConnected(requireContext())) {
                    ToastHelper.showToast(
                        requireContext(),
                        getString(ReportStrings.recycler_internet_msg),
                        1
                    )

                    return super.onOptionsItemSelected(item)
                }
                val report = selectedReport?.report
                val comment = commentModel?.getComment()
                val map = HashMap<String, String?>()
                map["reasonId"] = report?.id.toString()
                map["comment"] = comment
                // reportType must have been supplied through the arguments, because a null value
                // throws here.
                map["type"] = reportType!!
                // entityId and entityReasonId depend on the report type
                when {
                    // The type is matched ignoring case, so "Answer_User" takes this branch:
                    // entityReasonId is set to the content id and entityId to the user id.
                    reportType.equals(
                        "question_user",
                        true
                    ) || reportType.equals(
                        "answer_user",
                        true
                    ) -> {
                        map["entityReasonId"] = contentId.toString()
                        map["entityId"] = userId.toString()
                    }
                    reportType.equals(
                        "user",
                        true
                    ) -> {
                        // For a user report, entityId is the reported user and entityReasonId is
                        // the signed-in user's id read from UserPrefs. In the else branch the map
                        // has no entityReasonId key at all.
                        map["entityId"] = userId.toString()
                        map["entityReasonId"] = UserPrefs.getUserId(requireContext()).toString()
                    }
                    else -> {
                        map["entityId"] = contentId.toString()
                    }
                }
                // The outcome arrives asynchronously through the observer set up in
                // observeReportResult.
                reportViewModel.submitReport(map)

            } else {
                // No reason has been chosen yet, so the user is asked to select one and nothing is
                // sent.
                if (isFragmentInvalid()) {
                    return super.onOptionsItemSelected(item)
                }
                ToastHelper.showToast(
                    requireContext(),
                    getString(ReportStrings.community_select_report_reason),
                    2
                )
            }
        } else if (item.itemId == android.R.id.home) {
            // The toolbar's up arrow acts as the system back action.
            requireActivity().onBackPressed()
        }
        // Every path ends by returning the superclass result, including items handled above.
        return super.onOptionsItemSelected(item)
    }

    /**
     * Each factory stores "report_type" and differs only in which ids and analytics map it adds.
     * Omitted ints read back as 0, and an omitted map reads back as null.
     */
    companion object Factory {
        fun newUserInstance(
            userId: Int,
            reportType: String?
        ): ReportFragment {
            val args = Bundle()
            args.putString(
                "report_type",
                reportType
            )
            args.putInt(
                "user_id", userId
            )
            val fragment = ReportFragment()
            fragment.arguments = args
            return fragment
        }


        fun newContentInstance(
            contentId: Int,
            reportType: String?,
            eventMap: HashMap<String, Any>?
        ): ReportFragment {
            val args = Bundle()
            args.putString(
                "report_type",
                reportType
            )
            args.putInt(
                "content_id", contentId
            )
            args.putSerializable(
                "event_map", eventMap
            )
            val fragment = ReportFragment()
            fragment.arguments = args
            return fragment
        }

        fun newUserContentInstance(
            userId: Int,
            contentId: Int,
            reportType: String?,
            eventMap: HashMap<String, Any>?
        ): ReportFragment {
            val args = Bundle()
            args.putString(
                "report_type",
                reportType
            )
            args.putInt(
                "user_id", userId
            )
            args.putInt(
                "content_id", contentId
            )
            args.putSerializable(
                "event_map", eventMap
            )
            val fragment = ReportFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
