/*
 * Loads a paged list of contests from the server and shows each one as a ContestItem row in the
 * base recycler fragment. loadData builds a query from the page number and a live or expired
 * status, then subscribes an RxJava observer on the io scheduler with delivery on the main thread.
 * onNext adds rows, and onComplete shows the content and, on page 1 in live mode, inserts a winner
 * banner at the top. The mode is read from the arguments in onAttach, so it must be set before any
 * load, and onStop disposes any request still pending.
 */
package contest.detail

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.base2.BaseRecyclerFragment
import com.bumptech.glide.Glide
import com.dallenia.contest.data.ContestListResponse
import com.dallenia.contest.data.ContestListEndPoint
import com.dallenia.utils.network.Response
import app.common2.NetworkUtils
import contest.Analytics
import contest.R
import app.contest.ui.ContestItem
import app.contest.ui.WinnerBannerItem
import app.log.Logger
import app.network.RetrofitFactory
import app.selection.SelectionListener
import app.viewmodel.BaseRecyclerViewModel

class ContestListFragment : BaseRecyclerFragment() {

    /**
     * Holds the most recent request so onStop can dispose it; each loadData call replaces it.
     */
    private var contestListCall: io.reactivex.observers.DisposableObserver<Response<ContestListResponse>>? = null
    /**
     * Set only when the host activity implements SelectionListener, otherwise null; it is handed
     * to every ContestItem so item taps reach the host.
     */
    private var callback: SelectionListener? = null

    private var toolbar: Toolbar? = null
    /**
     * True lists live contests and adds the winner banner on page 1; false lists expired contests
     * with no banner.
     */
    private var showWinnerBanner: Boolean = true
    private var contestSource: String = "explore TAP"

    /*Load data
    * Get current page data from server*/
    override fun loadData() {
        // Once an empty page has cleared the view model's load-more flag, further scroll or retry
        // triggers make no request.
        if (!viewModel.canLoadMore()) {
            return
        }
        // With no network connection the empty state is shown and no request is made.
        if (!NetworkUtils.isNetworkAvailable(requireContext())) {
            showEmptyState()
            return
        }
        showLoading()
        val queryMap = HashMap<String, String>()
        queryMap["page"] = pageCount.toString()
        // For example, newInstance sets the flag to false, so the first query is page=1 with
        // contest_status=expired.
        if (showWinnerBanner) {
            queryMap["contest_status"] = "live"
        } else {
            queryMap["contest_status"] = "expired"
        }
        val call = RetrofitFactory.getRetrofit().create(ContestListEndPoint::class.java)
            .fetchContests(queryMap)

        // The observer is stored in the field before subscribing, so this same instance can be
        // disposed from onStop.
        contestListCall = object : io.reactivex.observers.DisposableObserver<Response<ContestListResponse>>() {
            override fun onComplete() {
                //Required to show data
                showContent()

                //For page 1 add winner banner to top if it is enabled
                if (pageCount == 1 && showWinnerBanner) {
                    val bannerItem = WinnerBannerItem()
                    // Position 0 places the banner above the contest rows that onNext has already
                    // added.
                    bindItemHolder(bannerItem, 0)
                }

            }

            override fun onNext(response: Response<ContestListResponse>) {
                //Verify view is alive
                if (isDetachedOrDestroyed) return
                //Verify response is not null
                if (response.data == null) return

                val list = response.data?.contestList
                if (list.isNullOrEmpty()) {
                    //set loading flag as false to stop further call
                    viewModel.setCanLoadMore(false)
                    // An empty first page means there are no contests at all, so pull-to-refresh
                    // is switched off.
                    if (pageCount == 1) {
                        disableRefresh()

                        //Turn off nested scrolling of the empty list shortly after
                        Handler().postDelayed({
                            binding.recyclerView.isNestedScrollingEnabled = false
                        }, 50)
                    }
                    return
                }
                //Iterate item list to show it to UI
                list.forEach {
                    // Each row uses this fragment's Glide request manager, so its image loads
                    // follow the fragment lifecycle.
                    val contestItem =
                        ContestItem(
                            requireContext(),
                            it,
                            Glide.with(this@ContestListFragment),
                            showWinnerBanner
                        )
                    contestItem.listener = callback
                    addItem(contestItem)
                }
            }

            // Failures are logged and passed to the base error view, whose retry button leads back
            // to onClick.
            override fun onError(throwable: Throwable) {
                Logger.e("ContestListFragment", "Failed to fetch all contests ", throwable)
                showError(throwable)
            }
        }

        // The request runs on the io scheduler, and the callbacks that change the view run on the
        // main thread.
        call.subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeWith(contestListCall!!)
    }

    //Create empty state view config, which will show if there is no data in list
    override fun createEmptyStateConfig(): BaseRecyclerViewModel.Config {
        return BaseRecyclerViewModel.Config.Builder()
            .setEmptyText(R.string.contest_no_contest_running)
            .setIconRes(R.drawable.ic_contest)
            .build()
    }

    private fun setupToolbar(toolbar: Toolbar?) {
        // Does nothing if the toolbar view was not found; the title shows the live or completed
        // wording depending on the mode.
        toolbar?.run {
            setSupportActionBar(this)
            supportActionBar?.let { actionBar ->
                actionBar.setDisplayHomeAsUpEnabled(true)
                actionBar.setHomeAsUpIndicator(R.drawable.ic_back_arrow)
                actionBar.setTitle(
                    if (showWinnerBanner) getString(R.string.contest) else getString(R.string.contest_completed)
                )
            }
        }
    }

    /*android native call back*/
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is SelectionListener) {
            this.callback = context
        }
        contestSource = arguments?.getString("contest_source") ?: "explore TAP"
        // When there are no arguments or the key is absent, the list stays in live mode.
        showWinnerBanner = arguments?.getBoolean("show_contest_winner_banner", true) ?: true
    }

    override fun onResume() {
        super.onResume()
        Analytics.trackScreenView("ContestListFragment")
    }

    override fun onStop() {
        super.onStop()
        // After disposal, onNext and onComplete no longer touch a stopped view; an observer that
        // is already disposed is left alone.
        if (contestListCall != null && !contestListCall!!.isDisposed) {
            contestListCall?.dispose()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val padding = resources.getDimension(R.dimen.card_padding).toInt()
        binding.recyclerView.setPadding(0, padding, 0, 0)
        // Replaces the base list's vertical spacing with ItemSpacingDecoration, and the top
        // padding above matches the card_padding gap.
        binding.recyclerView.removeItemDecoration(binding.recyclerView.mVerticalSpaceItemDecoration)
        binding.recyclerView.addItemDecoration(ItemSpacingDecoration())
        // The toolbar is inflated into the base fragment's tertiary view slot and looked up there.
        inflateTertiaryView(R.layout.toolbar)
        toolbar = tertiaryView?.findViewById(R.id.toolbar)
        setupToolbar(toolbar)
    }

    private inner class ItemSpacingDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val spacing = resources.getDimension(R.dimen.card_padding).toInt()
            // Adds a card_padding gap below every item, including the last one.
            outRect.set(0, 0, 0, spacing)
        }
    }

    /**
     * Retry loading when the retry button is clicked
     */
    override fun onClick(view: View) {
        if(view.id == R.id.btn_retry){
            loadData()
        }
    }

    companion object Factory {
        /*Call this method to create fragment with no parameter*/
        fun newInstance(): ContestListFragment {
            val fragment = ContestListFragment()
            val bundle = Bundle()
            // This puts the list in expired mode with no winner banner.
            bundle.putBoolean("show_contest_winner_banner", false)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Leaves show_contest_winner_banner unset, so onAttach falls back to live mode with the
         * banner.
         */
        fun newInstanceWithSource(source: String): ContestListFragment {
            val fragment = ContestListFragment()
            val bundle = Bundle()
            bundle.putString("contest_source", source)
            fragment.arguments = bundle
            return fragment
        }
    }
}
