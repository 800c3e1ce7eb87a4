/*
 * Shows paged recipe search results for a query and a set of filters passed in as fragment
 * arguments. newInstance stores the query and filter list in a Bundle, and onAttach reads them
 * back and builds the interactor, so onAttach must run before loadData can send a request.
 * loadData turns the query, the page number and the selected filter values into request parameters
 * and observes the result. handleSearchResult turns that result into list rows, a toast or an
 * error screen. The floating button opens a filter sheet, and applying filters there replaces the
 * hosting activity with a new filter activity.
 */
package com.dallenia.recipe.ui

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import animation.hideWithTransition
import animation.showWithTransition
import app.network.RetrofitFactory
import app.engine.database.recipe.model.LandingRecipeEntity
import app.engine.database.recipe.model.RecipeFiltersEntity
import app.base2.BaseRecyclerFragment
import com.bumptech.glide.Glide
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.dallenia.recipe.data.Recipes
import com.dallenia.recipe.data.SearchRecipeList
import com.dallenia.recipe.repository.RecipeInteractor
import com.dallenia.utils.network.Response
import app.common2.NetworkUtils
import app.common2.ToastHelper
import app.common2.WindowStyler
import app.viewmodel.BaseRecyclerViewModel
import app.log.Logger
import network.RecipeRepository
import recipe.R
import app.recipe.RecipeAnalytics
import app.recipe.RecipeEntityMapper
import resource.Error
import resource.Failure
import resource.Resource
import resource.Success
import app.recipe.viewmodel.RecipeTypeTwoViewModel

class RecipeFilterResultFragment : BaseRecyclerFragment(), RecipeFilterBottomSheet.RecipeFilterAppliedListener {

    companion object {
        /**
         * The two Bundle keys must match the keys onAttach reads, or the fragment starts with no
         * query and no filters.
         */
        fun newInstance(filterQuery: String, filterEntities: ArrayList<RecipeFiltersEntity>?) : RecipeFilterResultFragment {
            val fragment = RecipeFilterResultFragment()
            val bundle = Bundle()
            bundle.putParcelableArrayList("recipe_filter_entity_list", filterEntities)
            bundle.putString("recipe_filter_query_param", filterQuery)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var fab: FloatingActionButton? = null
    private var mToolbar: Toolbar? = null
    private var recipeInteractor: RecipeInteractor? = null
    private var filterEntities: ArrayList<RecipeFiltersEntity>? = null
    /**
     * Stays null when the arguments hold no query string, and then loadData sends no "q"
     * parameter.
     */
    private var query: String? = ""

    /**
     * Sends a request only when the view model reports more pages and the content is not empty.
     * When the device is offline it shows the empty state and sends nothing.
     */
    override fun loadData() {

        if (isFragmentDetached()) {
            return
        }

        if (viewModel.hasMorePages() && !isContentEmpty()) {

            if (!NetworkUtils.isConnected(requireContext())) {
                showEmptyState()
                return
            }

            showLoading()

            val params = HashMap<String, String>()
            // A null query leaves out "q", but an empty string is still sent as an empty "q"
            // value.
            query?.let { params["q"] = it }
            params["page"] = pageCount.toString()

            // Checkbox filters send their selected keys, slider filters send the selected range
            filterEntities?.forEach { entity ->
                entity.filterData?.let { filters ->
                    var value = ""

                    // A checkbox filter with selected keys veg and quick builds "veg,quick," with
                    // a trailing comma. A slider whose chosen range is 10 to 30 builds "10,30".
                    // Filters of any other type add nothing.
                    filters.forEach {
                        if (entity.type.equals("checkbox", true)) {
                            if (it.isSelected) {
                                value += "${it.key},"
                            }
                        } else if (entity.type.equals("slider", true)) {
                            if (it.isSeekBarSelected) {
                                value += "${it.selectedMinValue},${it.selectedMaxValue}"
                            }
                        }
                    }

                    val key = entity.key
                    // A filter with no key, or with nothing selected, is left out of the request
                    // entirely.
                    if (key != null && !TextUtils.isEmpty(value)) {
                        params[key] = value
                    }
                }
            }

            // Each call registers a new observer, with this fragment as its lifecycle owner. The
            // callback runs only while the fragment's lifecycle is active.
            recipeInteractor?.returnFilterSearchResults(params)?.observe(this) {
                handleSearchResult(it)
            }
        }
    }

    /**
     * A null result, or any Resource that is not Success, Error or Failure, is ignored.
     */
    private fun handleSearchResult(result: Resource<*>?) {

        when (result) {
            is Success -> {

                if (isFragmentDetached()) {
                    return
                }

                // The payload is read as a Response wrapping a SearchRecipeList. Its data and
                // recipe list may each be null.
                val responseModel = result.data as Response<SearchRecipeList>
                responseModel.data?.let { data ->
                    data.recipesList?.let { recipes ->
                        Logger.d("RecipeFilterSearchFrag", "recipe list: $recipes")

                        // Search analytics record the query and the hit count only when the page
                        // has results. Each recipe is mapped to a LandingRecipeEntity and appended
                        // as one row.
                        if (recipes.isNotEmpty()) {
                            RecipeAnalytics.trackSearch(query, recipes.size)

                            recipes.forEach { recipe: Recipes ->
                                val recipeEntity: LandingRecipeEntity =
                                    RecipeEntityMapper.recipeToLanding(recipe)

                                addItem(
                                    RecipeTypeTwoViewModel(
                                        recipeEntity,
                                        "recipe_1",
                                        Glide.with(this)
                                    )
                                )
                            }
                        }
                        // The content is shown even when this page returned an empty list.
                        showContent()
                    }
                } ?: run {
                    // A response with no data marks that no further pages exist, so later loadData
                    // calls send no request.
                    viewModel.setHasMore(false)
                    showContent()
                }
            }
            is Error -> {

                if (isFragmentDetached()) {
                    return
                }

                showContent()
                resetData()
                // The error text comes from the Response carried in the Error. If that text is
                // null, the toast gets a null message.
                val errorMessage: String? = (result.data as Response<*>?)?.message

                ToastHelper.showToast(
                    requireContext(), errorMessage,
                    2
                )
            }
            is Failure -> {

                // This is logged before the detached check, so failures are recorded even after
                // the fragment has left its activity.
                Logger.w(
                    "RecipeFilterSearchFrag",
                    "Failed to provide filter search results",
                    result.exception
                )

                if (isFragmentDetached()) {
                    return
                }

                // Clears the loaded data before showing the error screen for the exception.
                resetData()
                showError(result.exception)
            }
            else -> {}
        }
    }

    override fun createEmptyStateConfig(): BaseRecyclerViewModel.Config {
        return BaseRecyclerViewModel.Config.Builder()
            .setMessage(R.string.recycler_label_no_result)
            .setImage(R.drawable.ic_recipe_error)
            .build()
    }

    /**
     * A new interactor is built on every attach, and the arguments are re-read at the same time.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        recipeInteractor =
            RecipeInteractor(RecipeRepository(context, RetrofitFactory.getRetrofit()))

        arguments?.let {
            filterEntities =
                it.getParcelableArrayList("recipe_filter_entity_list")
            query =
                it.getString("recipe_filter_query_param")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set padding to 0
        binding.recyclerView.setPadding(0, 0, 0, 0)
        // Sets the window background to white behind the list.
        WindowStyler.setWindowBackgroundColor(activity?.window, Color.WHITE)

        // Inflate toolbar layout in the tertiary area
        inflateTertiaryView(R.layout.toolbar)
        // This is null when the inflated toolbar layout has no toolbar id, and then no action bar
        // is set up.
        mToolbar = tertiaryView?.findViewById(R.id.toolbar)

        setHasOptionsMenu(true)
        mToolbar?.let { setSupportActionBar(it) }

        supportActionBar?.let { actionBar ->
            actionBar.setHomeAsUpIndicator(R.drawable.ic_back_arrow)
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setDisplayShowHomeEnabled(true)
            actionBar.title = resources.getString(R.string.recipe_recipes)
        }

        // The button starts with the filter-applied icon. onFiltersReset swaps it for the plain
        // filter icon.
        fab = createFab(R.color.recipe_accent, R.drawable.ic_filter_applied)
        fab?.setOnClickListener { openFilterSheet(it) }

        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Scrolling down hides the button and scrolling up shows it again. The visibility
                // checks stop the same transition from starting on every scroll event.
                if (dy > 0 && fab?.isVisible == true) {
                    fab?.hideWithTransition()
                } else if (dy < 0 && fab?.isVisible != true) {
                    fab?.showWithTransition()
                }
            }
        })
    }

    private fun openFilterSheet(view: View) {
        // The sheet gets the current filters and is marked as not opened from search. The listener
        // is attached right after show, so the sheet reports back to onFiltersApplied and
        // onFiltersReset.
        val filterSheet =
            RecipeFilterBottomSheet.newInstance(filterEntities, isFromSearch = false)
        filterSheet.show(childFragmentManager, "tag_add_post_bs")
        filterSheet.setFilterAppliedListener(this)

        RecipeAnalytics.trackFilters()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            requireActivity().onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onFiltersApplied(
        filterEntities: ArrayList<RecipeFiltersEntity>?,
        filterApplied: Boolean
    ) {
        // The hosting activity is told to finish, and a new filter activity is then started with
        // an empty query and the newly applied filters. finish only requests closing, so the
        // context is still available when the intent is built.
        if (activity != null) activity?.finish()

        val intent = RecipeFilterActivity.newIntent(requireContext(), "", filterEntities)
        startActivity(intent)
    }

    override fun onFiltersReset() {
        fab?.setImageResource(R.drawable.ic_filter_new)
    }

    override fun onResume() {
        super.onResume()

        RecipeAnalytics.trackSearchScreen("RecipeFilterResultFragment")
    }

    /**
     * Retry reloads only when the content is not empty, matching the same check in loadData.
     */
    override fun onClick(v: View) {
        when (v?.id) {
            R.id.btn_retry -> if (!isContentEmpty()) {
                loadData()
            }
        }
    }
}
