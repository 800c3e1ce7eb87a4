/*
 * Shows one page of community search results for a single tab, chosen by the page parameter in the
 * fragment arguments, in a recycler managed by BaseRecyclerFragment. The parent SearchFragment
 * sends queries through onSearchQuery. A forced query calls reloadData and then loadData, which
 * fetches the current page from SearchViewModel and turns each result group into rows. On the
 * "all" tab each group becomes one grouped row and paging stops after one page. On other tabs each
 * feature card becomes its own typed row, with food and activity permission badges set first. Row
 * taps come back through onEvent, and feedback content from a response is shown as a snackbar on
 * the next onResume.
 */
package com.dallenia.community.ui

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import app.base2.BaseRecyclerFragment
import app.community.callback.ObjectEventListener
import com.bumptech.glide.Glide
import com.dallenia.activities.data.entities.ActivityEntity
import com.dallenia.community.data.dtos.FeedbackContent
import com.dallenia.community.data.models.RecommendedArticle
import com.dallenia.community.data.dtos.search.SearchTypeResponse
import com.dallenia.food.data.models.Food
import com.dallenia.medicines.data.dtos.MedicineItem
import com.dallenia.products.v2.data.dtos.ProductSubCategoryDetailEntityV2
import com.dallenia.profile.data.dtos.RecommendedUser
import com.dallenia.trackerx.data.models.RecommendedPosts
import com.velvovan.app.R.color as ColorIds
import app.ids.CommunityAnalytics
import com.velvovan.app.R.dimen as DimenIds
import com.velvovan.app.R.drawable as DrawableIds
import com.velvovan.app.R.string as StringIds
import com.velvovan.app.R.id as ViewIds
import app.common2.NetworkUtils
import core.CoreApp
import app.prefs.Insets
import animation.hideKeyboard
import app.animation.setBackgroundColorRes
import app.network.RetrofitFactory
import app.community.repository.SearchRepository2
import app.community.repository.SearchViewModel
import resource.Error
import resource.Failure
import resource.Success
import app.community.rows.ActivitySearchResultModel
import app.community.rows.FoodSearchRowModel
import app.community.rows.MedicineRowModel
import app.community.rows.ProductRow
import app.community.rows.RecommendedPostRow
import app.community.rows.RecommendedUserModel
import app.community.rows.SearchResultArticleModel
import app.community.rows.SearchResultViewModel
import com.velvovan.app.R.drawable as DrawableResources
import app.viewmodel.BaseRecyclerViewModel

class SearchResultsFragment : BaseRecyclerFragment(), SearchFragment.SearchQueryListener, ObjectEventListener {
    private lateinit var searchViewModel: SearchViewModel
    private var pageParam: String? = null
    /**
     * The query starts empty rather than null, so loadData reaches its empty check and fetches
     * nothing until the parent supplies a query.
     */
    private var query: String? = ""
    /**
     * Holds feedback from the latest response until the next onResume shows it once and clears it.
     */
    private var feedbackContent: FeedbackContent? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let {
            // Without this argument pageParam stays null, and loadData returns before making any
            // request.
            pageParam = it.getString("key_community_page_param")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each onCreate builds a new repository and view model directly around the shared Retrofit
        // instance.
        searchViewModel = SearchViewModel(SearchRepository2(
            RetrofitFactory.retrofit
        ))
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            // Retry calls loadData again with the stored query and the current page count.
            ViewIds.btn_retry -> loadData()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                requireActivity().onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }
    override fun onResume() {
        super.onResume()
        feedbackContent?.let {
            pageParam?.let { page ->
                query?.let { searchQuery ->
                    val title = it.title
                    val inputHint = it.inputHint
                    // The snackbar needs both a title and an input hint. If either is missing, or
                    // the page or query is null, nothing is shown, but the feedback is still
                    // cleared below so it is never offered twice.
                    if (title != null && inputHint != null) {
                        (parentFragment as SearchFragment).showFeedbackSnackbar(title,
                            inputHint, "search", page, searchQuery)
                    }
                }
            }

            feedbackContent = null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.apply {
            setBackgroundColorRes(this, ColorIds.search_background)
            setPadding(0, 0, 0, 0)
            // An empty tag marks the list as not yet holding a query, so onSearchQuery treats any
            // non-empty query as new.
            tag = ""
            addItemDecoration(
                Insets(
                    0,
                    0,
                    0,
                    this@SearchResultsFragment.resources.getDimension(DimenIds.card_padding).toInt()
                )
            )
        }

        (parentFragment as SearchFragment?)?.addListener(this)
        // The keyboard is hidden 500 ms after view creation rather than at once.
        Handler().postDelayed({
            hideKeyboard()
        }, 500)
    }
    override fun onEvent(target: Any, targetType: String) {
        // Every row tap is logged with the tab and current query before navigating, whatever the
        // target type.
        CommunityAnalytics.trackSearchSuggestionClick(pageParam, query)
        // A user target must be the user id as a String; a target of any other type is only
        // logged.
        if (targetType == "user") {
            if (target is String) {
                startActivity(
                    ProfileActivity.newIntent(
                        requireContext(),
                        target
                    )
                )
            }
        } else if (targetType == "activity" && target is ActivityEntity) {
            // A null category is sent as an empty string and the id as text, so id 42 becomes
            // "42".
            startActivity(
                // the activity's details, screen 58 of the screen table
                (requireActivity().application as CoreApp).createIntent(58)
                    .putExtra("extra_category", target.categoryName ?: "").putExtra("extra_id", target.id.toString())
            )
        }
    }

    override fun createEmptyStateConfig(): BaseRecyclerViewModel.Config {
        return BaseRecyclerViewModel.Config.Builder()
            .setMessage(StringIds.community_search_no_result)
            .setImage(DrawableIds.ic_no_result)
            .build()
    }

    override fun loadData() {
        // A request already in flight blocks a second call, so a repeated retry or page request
        // cannot add the same page twice.
        if (isLoading()) return
        (parentFragment as SearchFragment).showTabs(true)
        // The tabs are shown before these guards, so they appear even when no request is made.
        val pageParam = pageParam ?: return
        if (!NetworkUtils.isConnected(requireContext())) {
            // When offline, the empty state is shown rather than the error view.
            showEmptyState()
            return
        }
        val query = query ?: return
        // The tag records the query being loaded; onSearchQuery compares against it to ignore a
        // repeat of the same query.
        binding.recyclerView.tag = query
        // An empty query or exhausted paging stops here, but only after the tag is updated.
        if (TextUtils.isEmpty(query) || !viewModel.canLoadMore()) return
        showLoading()
        CommunityAnalytics.trackSearch(query)

        // The page number comes from the base fragment and is sent as text, so page 2 becomes "2".
        // The observer is tied to the fragment's lifecycle, not the view's.
        searchViewModel.searchContent(pageParam, query, "$pageCount")
            .observe(this) { resource ->
                when (resource) {
                    is Success -> {
                        // An empty page turns paging off. Only an empty first page is reported as
                        // a no-results search.
                        if (resource.data.data.isEmpty()) {
                            if (pageCount == 1) {
                                CommunityAnalytics.trackNoSearchResults(pageParam, query)
                            }
                            viewModel.setCanLoadMore(false)
                        } else {
                            for (searchTypeResponse in resource.data.data) {

                                // The "all" tab shows one grouped row per result type
                                if (pageParam == "all") {
                                    addItem(
                                        SearchResultViewModel(
                                            searchTypeResponse, query,
                                            parentFragment as SearchResultViewModel.SearchActionListener, this,
                                            Glide.with(this)
                                        )
                                    )
                                } else {

                                    addFeatureCards(searchTypeResponse, query)
                                }
                            }
                            // The "all" tab loads exactly one page, since its grouped rows already
                            // summarise every type.
                            if (pageParam == "all") {
                                viewModel.setCanLoadMore(false)
                            }
                        }
                        // Only non-null feedback replaces the stored value, and onResume shows it.
                        resource.data.feedbackContent?.let {
                            feedbackContent = it
                        }

                        showContent()
                        (parentFragment as SearchFragment).hideKeyboard()
                    }
                    is Error -> {
                        (parentFragment as SearchFragment).hideKeyboard()
                        // Error keeps any rows already added and shows the content, while Failure
                        // below shows the error view with its retry button.
                        showContent()
                    }
                    is Failure -> {
                        (parentFragment as SearchFragment).hideKeyboard()
                        showError(resource.throwable)
                    }
                }
            }

    }

    override fun onSearchQuery(query: String, force: Boolean) {
        val tag = binding.recyclerView.tag
        // A null tag blocks every query, and a query equal to the tag is ignored. A new query
        // without force only updates the stored query, which the next loadData call will use.
        if (tag != null && tag != query) {
            this.query = query
            if (force) {
                reloadData()
                loadData()
            }
        }
    }

    /**
     * Each card is cast to the model class for its group's type, so a card of any other class
     * throws ClassCastException. Groups with a null card list or an unlisted type add no rows.
     */
    private fun addFeatureCards(searchTypeResponse: SearchTypeResponse, query: String) {

        searchTypeResponse.featureCard?.let { list ->
            for (i in list.indices) {
                when (searchTypeResponse.type) {
                    "article" -> {
                        addItem(SearchResultArticleModel((list[i] as RecommendedArticle), query, this, Glide.with(this)))
                    }
                    "food" -> {
                        val food: Food = list[i] as Food
                        val permissions = food.permissions
                        // A food whose permission list is null is skipped entirely; it is not
                        // added as a row without badges.
                        if (permissions != null) {
                            for (permissionEntity in permissions) {
                                val permission = permissionEntity.permission
                                if (permission != null) {
                                    // Permission text is matched ignoring case, so "Cautious" gets
                                    // the cautious badge. Any value outside these four keeps
                                    // whatever badge it already had.
                                    if (permission.equals(
                                            "cautious",
                                            ignoreCase = true
                                        )
                                    ) {
                                        permissionEntity.badge = DrawableResources.ic_cautious
                                    } else if (permission.equals(
                                            "not_allowed",
                                            ignoreCase = true
                                        )
                                    ) {
                                        permissionEntity.badge = DrawableResources.ic_not_allowed
                                    } else if (permission.equals(
                                            "little_allowed",
                                            ignoreCase = true
                                        )
                                    ) {
                                        permissionEntity.badge = DrawableResources.ic_little_allowed
                                    } else if (permission.equals(
                                            "allowed",
                                            ignoreCase = true
                                        )
                                    ) {
                                        permissionEntity.badge = DrawableResources.ic_allowed
                                    }
                                }
                            }
                            // The food row is added once, after all of its badges have been set.
                            addItem(FoodSearchRowModel(requireContext(), food, query, this, Glide.with(this)))
                        }
                    }
                    "activity" -> {
                        val activityEntity: ActivityEntity = list[i] as ActivityEntity
                        val permissionEntities = activityEntity.permissionEntities
                        // As with food, an activity with a null permission list is not added at
                        // all.
                        if (permissionEntities != null) {
                            for (permissionEntity in permissionEntities) {
                                // Unlike the food list, this list may contain null entries, which
                                // are skipped one by one.
                                if (permissionEntity != null) {
                                    val permission = permissionEntity.permission
                                    if (permission != null) {
                                        if (permission.equals(
                                                "cautious",
                                                ignoreCase = true
                                            )
                                        ) {
                                            permissionEntity.badge = DrawableResources.ic_cautious
                                        } else if (permission.equals(
                                                "not_allowed",
                                                ignoreCase = true
                                            )
                                        ) {
                                            permissionEntity.badge = DrawableResources.ic_not_allowed
                                        } else if (permission.equals(
                                                "little_allowed",
                                                ignoreCase = true
                                            )
                                        ) {
                                            permissionEntity.badge = DrawableResources.ic_little_allowed
                                        } else if (permission.equals(
                                                "allowed",
                                                ignoreCase = true
                                            )
                                        ) {
                                            permissionEntity.badge = DrawableResources.ic_allowed
                                        }
                                    }
                                }
                            }
                            addItem(ActivitySearchResultModel(requireContext(), activityEntity, query, this, Glide.with(this)))
                        }
                    }
                    "medicine" -> {
                        val medicineItem: MedicineItem = list[i] as MedicineItem
                        // Medicine rows get the query and this fragment as listener but no Glide
                        // request manager.
                        addItem(MedicineRowModel(medicineItem, query, this))

                    }
                    "product" -> {
                        val product = list[i] as ProductSubCategoryDetailEntityV2.ProductList
                        // Product rows get neither the query nor this fragment as listener. They
                        // are tagged with the fixed source "appSearch".
                        addItem(ProductRow(product, Glide.with(this), "appSearch"))
                    }
                    "post" -> {
                        addItem(RecommendedPostRow(list[i] as RecommendedPosts, query, this, Glide.with(this)))
                    }
                    "user" -> {
                        addItem(RecommendedUserModel(list[i] as RecommendedUser, query, this, Glide.with(this)))
                    }
                }
            }
        }
    }

    companion object {

        /**
         * The bundle should carry key_community_page_param, which onAttach reads; without it,
         * loadData never requests anything.
         */
        fun create(bundle: Bundle): SearchResultsFragment {
            val fragment = SearchResultsFragment()
            fragment.arguments = bundle
            return fragment
        }

    }

}
