/*
 * Shows a paged list of points-history entries grouped under section headers, beneath a collapsing
 * header that shows balance figures read from cached rewards JSON in preferences. onCreateView
 * sets up the toolbar, view models, adapter and listeners, then calls loadPointsHistory for the
 * first page. Later pages load through loadIfNeeded and the retry paths, which all call
 * loadPointsHistory. Each request runs on the io scheduler and is observed on the main thread.
 * onNext appends models to the shared adapter, onComplete updates the empty state, and onError
 * goes through showError. The observer is kept so onDestroyView can dispose it.
 */
package com.velvovan.rewards.ui

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import animation.gone
import animation.visible
import com.velvovan.rewards.R
import app.res.RewardsAnalytics
import app.items.PointsHistoryItem
import app.items.SectionTitleItem
import app.adapter.PagedModelController
import app.databinding3.FragmentPointsHistoryBinding
import app.common2.NetworkUtils
import app.common2.WindowStyler
import app.log.Logger
import app.network.MoshiProvider
import app.network.RetrofitFactory
import app.prefs.Insets
import app.prefs.TickledPrefs as AppPrefs
import app.base3.BaseFragment
import com.google.android.material.appbar.AppBarLayout
import com.velvovan.rewards.data.dtos.SectionPointHistory
import com.velvovan.rewards.endpoint.RewardsEndPoint
import com.dallenia.utils.network.Response
import com.dallenia.utils.network.Rewards
import io.PageScrollListener
import viewmodel.BaseErrorViewModel
import app.viewmodel.BaseRecyclerViewModel
import app.viewmodel.BaseRecyclerViewModelFactory
import base.R as BaseR
import kotlin.math.abs

/**
 * Fetches and displays points history items
 */
open class PointsHistoryFragment : BaseFragment(), PageScrollListener,
    View.OnClickListener, PointsHistoryItem.PointsListener {
    /**
     * Assigned in onCreateView. The companion's updateToolbarForOffset and every callback read it
     * too, so none of them may run before the view is created.
     */
    private lateinit var binding: FragmentPointsHistoryBinding
    private var adapter : PagedModelController? = null
    private var context: Context? = null
    /**
     * Reassigned on each request. onDestroyView disposes whichever observer was assigned last.
     */
    private var pointsHistoryObserver: io.reactivex.observers.DisposableObserver<Response<List<SectionPointHistory>>>? = null
    private lateinit var baseErrorViewModel: BaseErrorViewModel
    private lateinit var baseRecyclerViewModel: BaseRecyclerViewModel

    companion object {

        fun newInstance():
                PointsHistoryFragment {
            return PointsHistoryFragment()
        }

        /**
         * Shows the balance points and a filled toolbar while the app bar is collapsed
         */
        fun updateToolbarForOffset(
            oldOffset: Int,
            fragment: PointsHistoryFragment,
            rewardObj: Rewards?,
            appBarLayout: AppBarLayout,
            offset: Int
        ) {
            // Repeated offsets are skipped. AppBarLayout reports 0 when fully expanded and
            // negative values while collapsing. Any nonzero offset, such as -1 after a one-pixel
            // scroll, takes the else branch, so the filled style appears as soon as the bar leaves
            // its expanded position.
            if(oldOffset != offset){
                when(abs(offset)){
                    0 ->{
                        fragment.binding.txtTitle.text = fragment.getString(R.string.rewards_points_history)
                        fragment.binding.txtBalancePoints.visibility = View.GONE
                        fragment.binding.toolbar.setBackgroundColor(Color.TRANSPARENT)
                    }
                    else -> {
                        fragment.binding.txtBalancePoints.visibility = View.VISIBLE
                        // When rewardObj is null the balance view is still made visible, but its
                        // text is not set here.
                        rewardObj?.let { rewardsBean ->
                            fragment.binding.txtBalancePoints.text =
                                "${fragment.getString(R.string.rewards_label_balance_points)} ${rewardsBean.activePoints}"
                        }

                        fragment.binding.toolbar.setBackgroundColor(
                            ContextCompat.getColor(
                                fragment.requireContext(),
                                R.color.points_new_color
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Passed to baseErrorViewModel in onCreateView to describe the no-results state.
     */
    fun buildEmptyState(): BaseErrorViewModel.ErrorState {
        return BaseErrorViewModel.ErrorState
                .ErrorStateBuilder()
                .setMessage(BaseR.string.recycler_label_no_result)
                .setIcon(BaseR.drawable.ic_error_outline_black)
                .build()
    }

    fun loadPointsHistory() {
        // A false or null result, including a null adapter, goes to the else branch. That branch
        // only clears the loading state and starts no request.
        if (adapter?.hasMore() == true) {
            // The "no network" text matters: showError matches it case-insensitively and calls
            // adapter.retry instead of handleError and loadNext.
            if(!NetworkUtils.isNetworkAvailable(requireContext())) {
                showError("no network")
                return
            }
            // Hides any full-screen error left by an earlier failed page before the new request
            // starts.
            binding.layoutError.errorView.visibility = View.GONE
            resetPage()
            val endpoint = RetrofitFactory.getRetrofit()
                .create(RewardsEndPoint::class.java)
            // The adapter's current page number is sent to the endpoint as a string.
            val pointsHistoryRequest =
                endpoint.fetchPointsHistory(adapter?.getPage().toString())
            pointsHistoryObserver =
                object : io.reactivex.observers.DisposableObserver<Response<List<SectionPointHistory>>>() {
                    override fun onComplete() {
                        adapter?.setLoading(false)
                        updateEmptyState()

                    }

                    // Results that arrive after the fragment stops being active, or that carry
                    // null data, append nothing. onComplete still follows.
                    override fun onNext(response: Response<List<SectionPointHistory>>) {
                        if (isNotActive()) {
                            return
                        }
                        if (response.data == null) {
                            return
                        }
                        response.data?.let {

                            // An empty page ends paging, so the next loadPointsHistory call takes
                            // the else branch.
                            if (it.isEmpty()) {
                                adapter?.setHasMore(false)
                            } else {
                                for (pointHistory in it) {
                                    val section: String? = pointHistory.section
                                    if (section != null) {
                                        if (section.isNotEmpty()) {
                                            // recyclerView.tag holds the last section header
                                            // appended and survives across pages. If page 1 ends
                                            // in "March" and page 2 starts with "March", only one
                                            // header is added. Entries with a null section are
                                            // skipped entirely. An empty section adds its items
                                            // without a header.
                                            if (binding.recyclerView.tag?.toString() != section) {
                                                // Keeps the pinned section label in step with the
                                                // newest header appended.
                                                binding.txtSectionTitle.text = section
                                                adapter?.appendModel(
                                                    SectionTitleItem(
                                                        section
                                                    )
                                                )
                                                binding.recyclerView.tag = section
                                            }
                                        }
                                        pointHistory.data?.let { data ->

                                            for (pointsHistoryItem in data) {
                                                // Each row carries its section as its title, which
                                                // the scroll listener later copies into
                                                // txtSectionTitle.
                                                adapter?.appendModel(
                                                    PointsHistoryItem(
                                                        section,
                                                        pointsHistoryItem,
                                                        this@PointsHistoryFragment
                                                    )
                                                )
                                            }
                                        }
                                    }

                                }
                            }

                        }


                    }

                    // A throwable's toString normally lacks "no network", so showError takes its
                    // handleError and loadNext branch.
                    override fun onError(throwable: Throwable) {
                        Logger.error("RewardDetailFragment", "Failed to fetch points history", throwable)
                        showError(throwable.toString())
                    }
                }
            // Subscribing on io keeps the network call off the main thread. observeOn puts the
            // callbacks on the main thread, where they touch views.
            pointsHistoryRequest
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(pointsHistoryObserver!!)
        } else {
            // Reached when there are no more pages, so the trailing loading row is removed instead
            // of a new request starting.
            adapter?.setLoading(false)
            adapter?.removeLoadingModel()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
    }

    /**
     * Only the error layout's retry button is registered with this listener, in onCreateView.
     */
    override fun onClick(v: View?) {
        if (v?.id == R.id.btn_retry) {
            loadPointsHistory()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setHasOptionsMenu(true)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_points_history, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil
            .inflate(inflater, R.layout.fragment_points_history, container, false)
        setSupportActionBar(binding.toolbar)
        getSupportActionBar()?.setHomeAsUpIndicator(R.drawable.ic_back_arrow)
        binding.toolbar.navigationIcon?.setColorFilter(
            ContextCompat.getColor(requireContext(), R.color.white),
            PorterDuff.Mode.SRC_ATOP
        )
        getSupportActionBar()?.setDisplayHomeAsUpEnabled(true)
        getSupportActionBar()?.setTitle("")
        WindowStyler.setActivityStatusBarColor(requireActivity(), R.color.points_new_color)

        // The factory receives this fragment. The model is scoped to the fragment, so
        // updateEmptyState gets this same instance for its loader and content visibility.
        baseRecyclerViewModel = ViewModelProvider(this, BaseRecyclerViewModelFactory(this)).get(BaseRecyclerViewModel::class.java)
        baseErrorViewModel = ViewModelProvider(this).get(
            BaseErrorViewModel::class.java
        )
        baseErrorViewModel.setErrorState(buildEmptyState())

        // The adapter's retry callback leads back to loadPointsHistory through onRetryClicked.
        adapter = PagedModelController {
            onRetryClicked(it)
        }

        binding.recyclerView.bindListApi(adapter)
        // Registers this fragment as the PageScrollListener. Its loadIfNeeded override starts the
        // next page load.
        binding.recyclerView.pageScrolledListener = this
        val padding = resources.getDimension(R.dimen.card_padding).toInt()
        binding.recyclerView.addItemDecoration(
            Insets(
                0,
                padding,
                0, padding
            )
        )
        binding.layoutError.setViewModel(baseErrorViewModel)
        binding.layoutError.btnRetry.setOnClickListener(this)
        // The cached rewards JSON may be absent or fail to parse. In both cases rewardObj is null
        // and the active points show "--".
        var rewards = AppPrefs.getRewards(requireContext())
        val rewardObj = rewards?.let { rewardsJson ->
            try {
                MoshiProvider.getMoshi().adapter(Rewards::class.java).fromJson(rewardsJson)
            } catch (e: Exception) {
                null
            }
        }

        rewardObj?.let {
            // An empty or null activePoints also shows "--".
            if (!TextUtils.isEmpty(it.activePoints)) {
                binding.txtActivePoints.text = it.activePoints
            } else {
                binding.txtActivePoints.text = "--"
            }
            // The expiring-points text and warning icon are shown only together, and only when the
            // value is non-empty.
            if (!TextUtils.isEmpty(it.expiringPoints)) {
                binding.txtExpiringPoints.visible()
                binding.imgWarning.visible()
                binding.txtExpiringPoints.text = it.expiringPoints
            } else {
                binding.txtExpiringPoints.gone()
                binding.imgWarning.gone()
            }
        } ?: let {
            binding.txtActivePoints.text = "--"
        }
        // Captured and updated by the listener below. Starting at -1 differs from the expanded
        // offset 0, so the first callback at 0 still applies the expanded style.
        var lastOffset = -1
        binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, offset ->
            updateToolbarForOffset(lastOffset,this,rewardObj,appBarLayout, offset)
            lastOffset = offset

        })
        binding.toolbar.navigationIcon?.setColorFilter(
            ContextCompat.getColor(this.requireContext(), R.color.white),
            PorterDuff.Mode.SRC_ATOP
        )
        // Must come after the adapter is created. With a null adapter the hasMore check would fail
        // and no request would start.
        loadPointsHistory()

        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // The cast throws if the recycler's layout manager is not a LinearLayoutManager.
                val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
                // Runs on scroll-state changes rather than on every scrolled pixel, so the pinned
                // label follows the first visible row whenever scrolling starts or settles.
                val position = layoutManager.findFirstVisibleItemPosition()
                adapter?.getModels()?.let {
                    // A position beyond the end of the model list is ignored.
                    if (it.isNotEmpty() && it.size > position) {
                        val currentModel = it[position]
                        if (currentModel is PointsHistoryItem) {
                            binding.txtSectionTitle.text = currentModel.title
                        } else if (currentModel is SectionTitleItem) {
                            binding.txtSectionTitle.text = currentModel.sectionLabel
                        }
                    }
                }

            }
        })

        return binding.root

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The up arrow shown by setDisplayHomeAsUpEnabled arrives as android.R.id.home.
            android.R.id.home -> {
                activity?.onBackPressed()
                true
            }
            // Records an analytics event before opening the reward history screen.
            R.id.action_reward_history -> {
                RewardsAnalytics.trackRedeemHistoryView()
                RewardHistoryActivity.start(requireContext())
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        RewardsAnalytics.trackPointsHistoryScreen("PointsHistoryFragment")
    }

    override fun onDestroyView() {
        // Disposing before the view goes away keeps late onNext, onComplete or onError calls from
        // touching the destroyed binding.
        pointsHistoryObserver?.dispose()
        super.onDestroyView()
    }

    /**
     * Collapses the app bar and stops the loading indicator before choosing a recovery path from
     * the message text.
     */
    fun showError(message: String?) {
        if(isNotActive()) return
        adapter?.setLoading(false)
        binding.appBarLayout.setExpanded(false)
        when {
            message?.contains("no network", true) == true -> {
                adapter?.retry()
            }
            else -> {
                adapter?.handleError()
                adapter?.loadNext()
            }

        }
        // Page 0 means nothing has been shown yet, so the full-screen error view appears. On later
        // pages the list stays visible.
        adapter?.getPage()?.let {
            if(it == 0){
                binding.layoutError.errorView.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Called from onComplete after each successful request.
     */
    fun updateEmptyState(){
        if(isNotActive()) return
        adapter?.removeLoading()
        // The elvis fallback runs whenever the left side is null, which includes a null adapter or
        // a non-empty one. It then hides the loader and shows the content.
        adapter?.takeIf { a->
            a.isEmpty()
        }?.showEmpty() ?: run {
            baseRecyclerViewModel.getLoaderVisibility().set(View.GONE)
            baseRecyclerViewModel.getContentVisibility().set(View.VISIBLE)
        }

    }

    /**
     * Skips the load while a request is in flight, so repeated scroll callbacks do not start
     * duplicate requests for the same page.
     */
    override fun loadIfNeeded() {
        adapter?.takeIf {
            !(it.isLoading())
        }?.let {
            loadPointsHistory()
        }

    }

    /**
     * The clicked view is ignored, and every retry reloads from the adapter's current page.
     */
    private fun onRetryClicked(v: View?) {
        loadPointsHistory()
    }

    fun getRecyclerViewModel(): BaseRecyclerViewModel {
        return baseRecyclerViewModel
    }

    fun getAdapter(): PagedModelController? {
        return adapter
    }

    /**
     * Called by loadPointsHistory just before each request is built.
     */
    fun resetPage() {
        adapter?.showLoadingMore(-1)
    }

}
