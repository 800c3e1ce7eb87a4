/*
 * Builds the search landing list from sections that SearchViewModel returns, mapping each
 * section's type string to rows. Trending phrase and post sections each get a title and their
 * items, with a separator before them once the list has rows; topic sections become one
 * suggested-topics row. Topic sections are also written to the local topics table on an IO thread,
 * and only ids not stored yet are inserted. The fragment is the listener for these rows.
 * onMembershipChanged sends a join or leave request through CommunityViewModel2, and on success it
 * logs, records analytics and updates the stored user interests. topicsDao is set in onAttach and
 * both view models in onCreate, before the view exists.
 */
package com.dallenia.community.ui

import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.base2.BaseRecyclerFragment
import app.widget.cache.ModelCache
import com.bumptech.glide.Glide
import com.dallenia.community.data.dtos.TrendingPhrases
import com.dallenia.profile.data.dtos.ParentTownGroup
import com.dallenia.trackerx.data.models.RecommendedPosts
import app.ids.CommunityAnalytics
import com.velvovan.app.R.drawable as DrawableIds
import com.velvovan.app.R.layout as LayoutIds
import com.velvovan.app.R.string as StringIds
import com.velvovan.app.R.id as ViewIds
import dao.TopicsDao
import app.util.storage.DatabaseProvider
import app.viewmodel.BaseRecyclerViewModel
import entity.TopicEntity
import app.community.callback.ObjectEventListener
import app.log.Logger
import app.network.RetrofitFactory
import app.prefs.TickledPrefs
import app.prefs.TickledPrefs as UserPreferences
import app.community.repository.CommunityViewModel2
import app.community.repository.SearchRepository2
import app.community.repository.SearchViewModel
import resource.Error
import resource.Failure
import resource.Success
import app.community.rows.RecommendedPostRow
import app.community.rows.RowSeparatorViewModel
import app.community.rows.SuggestedTopicsRow
import app.community.rows.TitleRowModel
import app.community.rows.TopicSelectItem
import app.community.rows.TrendingModel
import app.common2.NetworkUtils

class SearchLandingFragment : BaseRecyclerFragment(), ObjectEventListener, TopicSelectItem.TopicSelectListener {
    private var followViewModel: CommunityViewModel2? = null
    private lateinit var topicsDao: TopicsDao

    lateinit var searchViewModel: SearchViewModel

    /**
     * A blocked profile returns before any loading state is shown; when offline, the empty state
     * is shown instead of making a request.
     */
    override fun loadData() {
        if (TickledPrefs.isProfileBlocked(requireContext())) return
        if (!NetworkUtils.isNetworkAvailable(requireContext())) {
            showEmptyState()
            return
        }
        showLoading()

        // Each section type is checked with its own if, so a type that matches none of the three
        // strings adds nothing.
        searchViewModel.getSearchTypes().observe(this) { state ->
            when (state) {
                is Success -> {
                    // An empty section list still reaches showContent below, leaving only the rows
                    // already present.
                    if (state.data.isNotEmpty()) {
                        state.data.forEach { searchLanding ->
                            if (searchLanding.type == "trending_phrase") {
                                // The separator depends on the total row count, so the first
                                // section gets none. For example, trending then post gives: title,
                                // phrases, separator, title, posts.
                                if (getTotalCount() > 0)
                                    addItem(RowSeparatorViewModel())
                                addItem(TitleRowModel(searchLanding.label))
                                // Phrases whose title is null are skipped, so a section can show a
                                // title with fewer rows than its items.
                                searchLanding.featureCard?.forEach { item ->
                                    val trendingModel = item as TrendingPhrases
                                    trendingModel.title?.let {
                                        addItem(TrendingModel(trendingModel.isTrending, it, this))
                                    }
                                }
                            }
                            if (searchLanding.type == "topic") {
                                // Store the suggested topics locally in the background
                                io.reactivex.Observable.fromCallable {
                                    val featureCard = searchLanding.featureCard
                                    if (featureCard != null) {
                                        saveTopics(featureCard as List<ParentTownGroup>)
                                    }
                                }
                                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                    .subscribe()
                                // If featureCard is not an ArrayList, the cast gives null and the
                                // row is built with an empty list. The screen width and layout id
                                // are passed in so the row can size its items.
                                addItem(
                                    SuggestedTopicsRow(
                                        searchLanding.label,
                                        searchLanding.featureCard as? ArrayList<ParentTownGroup> ?: ArrayList(),
                                        resources.displayMetrics.widthPixels,
                                        LayoutIds.layout_topics_to_follow, this, this
                                    )
                                )
                            }
                            if (searchLanding.type == "post") {
                                if (getTotalCount() > 0)
                                    addItem(RowSeparatorViewModel())
                                addItem(TitleRowModel(searchLanding.label))
                                searchLanding.featureCard?.forEach { item ->
                                    val recentPostsItem = item as RecommendedPosts
                                    addItem(
                                        RecommendedPostRow(
                                            recentPostsItem, "", this,
                                            Glide.with(this)
                                        )
                                    )

                                }
                            }
                        }
                    }
                    // Swipe refresh is turned off after every response, so reloading goes through
                    // the retry button.
                    showContent()
                    binding.swipeRefreshLayout.isEnabled = false
                }
                is Failure -> {
                    showError(state.exception)
                    binding.swipeRefreshLayout.isEnabled = false
                }
                is Error -> {
                    // Error shows whatever rows exist, while Failure shows the error view with its
                    // exception.
                    showContent()
                    binding.swipeRefreshLayout.isEnabled = false
                }
                else -> {
                }
            }
        }
    }

    override fun createEmptyStateConfig(): BaseRecyclerViewModel.Config {
        return BaseRecyclerViewModel.Config.Builder()
            .setMessage(StringIds.recycler_label_no_result)
            .setIcon(DrawableIds.ic_error_outline_black)
            .build()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Built in onAttach so that the background write started in loadData finds the dao already
        // set.
        topicsDao =
            DatabaseProvider.buildDatabase(requireContext()).topicDao()
    }

    /**
     * Called only off the main thread. Topics whose id is already stored are left unchanged, and
     * imageV2 is passed into two of the entity's constructor arguments.
     */
    private fun saveTopics(list: List<ParentTownGroup>) {
        list.forEach {
            if (topicsDao.getTopic(it.id) == null) {
                val topic = TopicEntity(
                    it.id, it.member, it.url, it.imageV2, it.name, it.description, it.slug,
                    it.background, it.totalQuestions, it.type, it.totalMembers,
                    it.imageV2, it.gradientStart, it.gradientEnd
                )
                topicsDao.insert(topic)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's home button behaves like the system back action.
        if (item.itemId == android.R.id.home) {
            requireActivity().onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed so that onOptionsItemSelected receives the home item.
        setHasOptionsMenu(true)
        followViewModel = ViewModelProvider(this)[CommunityViewModel2::class.java]
        // Built directly rather than through ViewModelProvider, so each fragment instance gets a
        // new SearchViewModel and repository.
        searchViewModel = SearchViewModel(SearchRepository2(RetrofitFactory.getRetrofit()))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        resetData()
        binding.recyclerView.setPadding(0, 0, 0, 0)
    }

    /**
     * A view with no id, or a null view, returns at once, and retry taps are ignored while a load
     * is running.
     */
    override fun onClick(v: View?) {
        when (v?.id ?: return) {
            ViewIds.btn_retry -> {
                if (!isLoading()) {
                    loadData()
                }
            }
        }
    }

    override fun onMembershipChanged(isJoined: Boolean, groupId: String, groupName: String) {
        // Offline, the change is dropped without a request or any message to the user.
        if (!NetworkUtils.isNetworkAvailable(requireContext())) return
        followViewModel?.setGroupJoinStatus(isJoined, groupId)?.let {
            // Only a non-null result from take() is handled. Success updates interests by group
            // name, and it does so only after the server accepts the change.
            it.observe(viewLifecycleOwner) { value ->
                value.take()?.let { state ->
                    when (state) {
                        is Success -> {
                            if (isJoined) {
                                Logger.log(
                                    "SearchLandingFragment",
                                    "trackFollowTopicClick"
                                )
                                CommunityAnalytics.trackFollowTopic(groupId, groupName)
                                UserPreferences.addUserInterest(requireContext(), groupName)
                            } else {
                                Logger.log(
                                    "SearchLandingFragment",
                                    "trackUnfollowTopicClick"
                                )
                                UserPreferences.removeUserInterest(requireContext(), groupName)
                                CommunityAnalytics.trackUnfollowTopic(groupId, groupName)
                            }
                        }
                        is Failure -> {
                            Logger.logException(
                                "SearchLandingFragment",
                                "returnOnTopicFollowUnfollow Exception",
                                state.exception
                            )
                        }

                        is Error -> {
                            Logger.logError(
                                "SearchLandingFragment",
                                "returnOnTopicFollowUnfollow Error",
                                state.data?.message
                            )
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    /**
     * Every event is reported as a screen open named by type, whatever the target is.
     */
    override fun onEvent(target: Any, type: String) {
        CommunityAnalytics.openScreen(type)
    }

    companion object {
        fun newInstance(): SearchLandingFragment {
            return SearchLandingFragment()
        }
    }
}
