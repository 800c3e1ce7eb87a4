/*
 * Lists kick history as a summary row followed by one numbered row per kick, using
 * BaseRecyclerFragment's list, progress and empty-state handling. onViewCreated builds a
 * ReportInteractor over a repository made from the local database and a Retrofit instance, then
 * reads the optional session id from the arguments. loadData chooses the source: with a session id
 * it observes the session history and passes each result to onHistoryLoaded; without one it
 * observes the stored kick list and passes each result to onHistoryAvailable. Both handlers add
 * rows only while the view model reports no loaded pages, and both then hide the progress
 * indicator.
 */
package com.dallenia.telbedex.ui

import android.os.Bundle
import android.text.format.DateFormat
import android.view.View
import android.widget.Button
import app.engine.database.telbeDex.model.KicksHistoryEntity
import app.base2.BaseRecyclerFragment
import telbedex.bindings.DateUtils
import telbedex.bindings.KickHistoryItem
import telbedex.bindings.SummaryItem
import com.dallenia.telbedex.data.TelbeDexRepository
import com.dallenia.telbedex.data.dtos.KickHistory
import app.common2.NetworkUtils
import app.viewmodel.BaseRecyclerViewModel
import telbedex.TelbeDexTracker
import telbedex.R
import telbedex.ReportInteractor
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import app.network.RetrofitFactory
import resource.Error
import resource.Failure
import resource.Resource
import resource.Success
import app.util.storage.DatabaseProvider

/**
 * Fragment to display kick counter history
 */

class KickHistoryFragment : BaseRecyclerFragment() {


    /**
     * Set by readSessionId from the arguments. In loadData, null selects the stored kick list and
     * any other value selects the session history.
     */
    private var sessionId: String? = null


    companion object {

        /**
         * Stores the id under the same "session_id" key that readSessionId reads. A null id is
         * stored too and reads back later as null.
         */
        fun newInstance(sessionId: String?): KickHistoryFragment {
            val fragment = KickHistoryFragment()
            val args = Bundle()
            args.putString("session_id", sessionId)
            fragment.arguments = args
            return fragment
        }

        /**
         * Builds the list from a session history. Rows are added only when getPageCount is below
         * 1, so a result that arrives after a page has loaded only hides the progress indicator.
         * The summary row carries reportedKicks and the session start time, reformatted to the
         * device's 12- or 24-hour clock; if startTime is null, the summary time stays null.
         */
        private fun onHistoryLoaded(fragment: KickHistoryFragment, result: Resource<KickHistory>) {
            when (result) {
                is Success -> {
                    if (fragment.viewModel.getPageCount() < 1) {
                        val history = result.data

                        if (history.history.isNotEmpty()) {
                            var time: String? = null
                            val formatter12 = "hh:mm:ss a"
                            val formatter24 = "HH:mm:ss"

                            // The output pattern follows the device clock setting. With the
                            // standard pattern letters, 14:05:09 renders as 14:05:09 under
                            // HH:mm:ss and as 02:05:09 PM under hh:mm:ss a.
                            if (DateFormat.is24HourFormat(fragment.context)) {
                                // When filterNotNull returns an empty list, the summary start time shows
                                // "--:--" instead of a formatted time.
                                if (history.history.filterNotNull().isNotEmpty()) {
                                    time = history.startTime?.let {
                                        DateUtils.convertTime(
                                            it,
                                            "yyyy-MM-dd HH:mm:ss", formatter24
                                        )
                                    }
                                } else {
                                    time = "--:--"
                                }

                            } else {
                                if (history.history.filterNotNull().isNotEmpty()) {
                                    time = history.startTime?.let {
                                        DateUtils.convertTime(
                                            it,
                                            "yyyy-MM-dd HH:mm:ss", formatter12
                                        )
                                    }
                                } else {
                                    time = "--:--"
                                }
                            }

                            fragment.addItem(SummaryItem(title = history.reportedKicks, summary = time))

                            // Rows count down from the number of non-null entries. With 3 entries the rows
                            // read "3", "2", "1". The size is taken after filterNotNull is applied.
                            val lastIndex = history.history.filterNotNull().size

                            // Null entries are skipped. An entry whose startTime is null or empty
                            // gets placeholder text instead of a parsed time.
                            history.history.filterNotNull().forEachIndexed { index, it ->
                                val formatter12 = "hh:mm:ss a"
                                val formatter24 = "HH:mm:ss"
                                val time = if (DateFormat.is24HourFormat(fragment.context)) {
                                    if (!it.startTime.isNullOrEmpty()) {
                                        DateUtils.convertTime(
                                            it.startTime,
                                            "yyyy-MM-dd HH:mm:ss", formatter24
                                        )

                                    } else {
                                        "00:00"
                                    }
                                } else {
                                    if (!it.startTime.isNullOrEmpty()) {
                                        DateUtils.convertTime(
                                            it.startTime,
                                            "yyyy-MM-dd HH:mm:ss", formatter12
                                        )
                                    } else "--:--"
                                }


                                fragment.addItem(
                                    KickHistoryItem(
                                        label = (lastIndex - index).toString(),
                                        time = time,
                                        kickType = it.type
                                    )
                                )
                            }
                        }

                        // Also reached when history is empty, so the content state is shown with
                        // no rows added.
                        fragment.showContent()
                    }
                    fragment.setProgressVisible(false)
                }

                is Failure -> {
                    // A Failure hides progress and passes its throwable to showError, while an
                    // Error result only hides progress.
                    fragment.setProgressVisible(false)
                    fragment.showError(result.throwable)
                }

                is Error -> {
                    fragment.setProgressVisible(false)
                }
            }
        }

        /**
         * Builds the list from the stored kick entities, with the same first-page guard as
         * onHistoryLoaded, after dropping null entities. The summary row takes kicksReported from
         * the first entity. Its time comes from the startTime of the last entity, but only when
         * that entity has a non-empty kickTimeStamp; otherwise the summary shows a placeholder.
         */
        private fun onHistoryAvailable(
            fragment: KickHistoryFragment,
            result: Resource<List<KicksHistoryEntity>>
        ) {
            when (result) {
                is Success -> {
                    if (fragment.viewModel.getPageCount() < 1) {
                        val list = result.data.filterNotNull()
                        if (list.isNotEmpty()) {
                            // Index of the final entity. With 4 entities this is 3, so list[3]
                            // supplies the summary time.
                            val lastIndex = list.size - 1
                            val formatter12 = "hh:mm:ss a"
                            val formatter24 = "HH:mm:ss"
                            var time = "--:--"

                            if (DateFormat.is24HourFormat(fragment.context)) {
                                if (list[lastIndex].kickTimeStamp.isNotEmpty()) {
                                    time = DateUtils.convertTime(
                                        list[lastIndex].startTime,
                                        "yyyy-MM-dd HH:mm:ss", formatter24
                                    )
                                }
                            } else {
                                if (list[lastIndex].kickTimeStamp.isNotEmpty()) {
                                    time = DateUtils.convertTime(
                                        list[lastIndex].startTime,
                                        "yyyy-MM-dd HH:mm:ss", formatter12
                                    )
                                } else {
                                    time = "00:00"
                                }
                            }

                            fragment.addItem(
                                SummaryItem(
                                    title = list[0].kicksReported,
                                    summary = time
                                )
                            )

                        }

                        // Whether a row's time is formatted depends on the row's own timestamp.
                        // Numbering counts down from list.size, so
                        // with 4 entries the rows read "4" to "1".
                        list.forEachIndexed { index, it ->
                            val formatter12 = "hh:mm:ss a"
                            val formatter24 = "HH:mm:ss"
                            var time = "--:--"

                            if (DateFormat.is24HourFormat(fragment.context)) {
                                if (it.kickTimeStamp.isNotEmpty()) {
                                    time = DateUtils.convertTime(
                                        it.kickTimeStamp,
                                        "yyyy-MM-dd HH:mm:ss", formatter24
                                    )
                                }
                            } else {
                                if (it.kickTimeStamp.isNotEmpty()) {
                                    time = DateUtils.convertTime(
                                        it.kickTimeStamp,
                                        "yyyy-MM-dd HH:mm:ss", formatter12
                                    )
                                } else {
                                    time = "00:00"
                                }
                            }

                            fragment.addItem(
                                KickHistoryItem(
                                    label = (list.size - index).toString(),
                                    time = time,
                                    kickType = it.kickType
                                )
                            )
                        }

                        // Also runs when the list is empty, which shows the content state with no
                        // rows added.
                        fragment.showContent()
                    }
                    fragment.setProgressVisible(false)
                }

                is Failure -> {
                    // A Failure here only hides progress and, unlike in onHistoryLoaded, shows no
                    // error.
                    fragment.setProgressVisible(false)
                }

                is Error -> {
                    fragment.setProgressVisible(false)
                }
            }
        }
    }


    /**
     * Created in onViewCreated and used by loadData, so loadData must not run before onViewCreated
     * has set it.
     */
    private lateinit var mInteractor: ReportInteractor
    private lateinit var mButtonRetry: Button

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Database and Retrofit feed the repository, and the repository backs the interactor that
        // loadData queries.
        val telbeDexDatabase = DatabaseProvider.buildDatabase(requireActivity())
        val retrofit = RetrofitFactory.getRetrofit()
        val repository = TelbeDexRepository.create(telbeDexDatabase, retrofit)
        mInteractor = ReportInteractor(repository)

        // The session id and the interactor are both set before super.onViewCreated, so any
        // loading started from there already sees them.
        readSessionId()
        resetData()
        super.onViewCreated(view, savedInstanceState)

        // The retry button sends its clicks to this fragment's onClick.
        mButtonRetry = view.findViewById(R.id.btn_retry)
        mButtonRetry.setOnClickListener(this)
    }

    override fun onResume() {
        super.onResume()
        val className = KickHistoryFragment::class.java.simpleName
        // Logs a screen view, tagged with this class's simple name, each time the fragment
        // resumes.
        TelbeDexTracker.logKickResultsScreen(className)
    }

    override fun loadData() {
        // Skips a second load while one is already in progress, which would otherwise attach
        // another observer.
        if (isLoading()) {
            return
        }

        // When offline, the empty state is shown and no request is made, and progress is never
        // turned on.
        if (!NetworkUtils.isConnected(requireContext())) {
            showEmptyState()
            return
        }

        setProgressVisible(true)

        if (sessionId != null) {
            // sessionId is a mutable property, so the null check above cannot smart-cast it and !!
            // is used instead. Nothing between the check and this call changes the value.
            mInteractor.getSessionHistory(sessionId!!, loading = null)
                .observe(viewLifecycleOwner) { onHistoryLoaded(this@KickHistoryFragment, it) }
        } else {
            // getKicksHistory is called inside a coroutine bound to the view lifecycle. The
            // LiveData it returns is observed with the same owner, so both stop when the view is
            // destroyed.
            viewLifecycleOwner.lifecycleScope.launch {
                val data = mInteractor.getKicksHistory()

                data.observe(viewLifecycleOwner) {
                    onHistoryAvailable(this@KickHistoryFragment, it)
                }
            }
        }
    }

    override fun onClick(view: View?) {
        // Retry reloads only when the list has no rows.
        if (getTotalCount() == 0) {
            loadData()
        }
    }

    /**
     * Read the arguments passed to this fragment
     */
    private fun readSessionId() {
        sessionId = arguments?.getString("session_id")
    }

    /**
     * Supplies the title and icon for the base class's empty state, which loadData shows when
     * there is no network.
     */
    override fun createEmptyStateConfig(): BaseRecyclerViewModel.Config {
        return BaseRecyclerViewModel.Config.Builder()
            .setTitle(R.string.kick_counter_no_logs_found)
            .setIcon(R.drawable.ic_no_logs_found)
            .build()
    }
}
