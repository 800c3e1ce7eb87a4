/*
 * Builds a recipe landing list inside a recycler-based fragment, with a toolbar, a filter floating
 * button and a section list read from a local bookmark database. onAttach creates a network-backed
 * RecipeInteractor and a database BookmarkRepository. When loadData runs, it waits for the
 * interactor's live data, or skips it when offline, and then calls loadSections. loadSections
 * reads section labels and their recipes on an IO thread, then adds a search item and one header
 * view model per non-empty section on the main thread, or picks an empty or error state. The Rx
 * subscriptions live in a CompositeDisposable that onDestroyView clears, and the filter bottom
 * sheet reports back through the listener callbacks that open the filter activity.
 */
package com.dallenia.recipe.ui

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import animation.showWithTransition
import io.reactivex.android.schedulers.AndroidSchedulers as MainScheduler
import app.base2.BaseRecyclerFragment
import dao.BookmarkRepository
import app.common2.NetworkUtils
import app.common2.WindowStyler
import app.engine.database.recipe.model.CuisineEntity
import app.engine.database.recipe.model.LandingRecipeEntity
import app.engine.database.recipe.model.LandingRecipeSectionLabelEntity
import app.engine.database.recipe.model.RecipeFiltersEntity
import app.log.Logger
import app.network.RetrofitFactory
import com.velvovan.app.R.color as Colors
import com.velvovan.app.R.dimen as Dimens
import com.velvovan.app.R.drawable as Drawables
import com.velvovan.app.R.id as Ids
import com.velvovan.app.R.layout as Layouts
import app.recipe.MenuResourceIds
import app.recipe.RecipeAnalytics
import com.velvovan.app.R.string as Strings
import app.recipe.viewmodel.RecipeSearchItem
import app.recipe.viewmodel.RecipeSectionHeaderViewModel
import resource.Error
import resource.Failure
import resource.Success
import io.reactivex.schedulers.Schedulers as IoScheduler
import app.viewmodel.BaseRecyclerViewModel.Config
import app.util.storage.DatabaseProvider
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.dallenia.recipe.repository.RecipeInteractor
import network.RecipeRepository

/**
 * Acts as the click listener for section headers and as the filter bottom sheet's listener, so the
 * header view models and the sheet call back into this fragment.
 */
class RecipeFragment : BaseRecyclerFragment(), RecipeSectionHeaderViewModel.SectionClickListener,
    RecipeFilterBottomSheet.RecipeFilterAppliedListener {

    private var toolbar: Toolbar? = null
    private var filterButton: FloatingActionButton? = null
    /**
     * Stays null until onAttach runs, so every use goes through safe calls.
     */
    private var recipeInteractor: RecipeInteractor? = null
    /**
     * Read only inside loadSections' IO callable. If it is still null there, the callable returns
     * null, which RxJava 2 turns into an error, and the error handler runs instead of the data
     * handler.
     */
    private var repository: BookmarkRepository? = null
    /**
     * clear() disposes the current subscriptions but keeps the container usable, so loads after
     * the view is recreated can still add to it.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    companion object Factory {
        fun create(): RecipeFragment {
            return RecipeFragment()
        }
    }

    /**
     * Both dependencies are rebuilt on every attach. requireContext() is valid here because
     * super.onAttach has already run.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        recipeInteractor = RecipeInteractor(
            RecipeRepository(
                context,
                RetrofitFactory.retrofit
            )
        )
        repository = DatabaseProvider
            .buildDatabase(requireContext())
            .bookmarkRepository()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        WindowStyler.setWindowBackgroundColor(
            activity?.window,
            Color.WHITE
        )
        inflateTertiaryView(Layouts.toolbar)
        // Converts the half vertical margin to whole pixels by truncation, for example 8.75
        // becomes 8, and applies it to the top and bottom of the list only.
        val dp8 = resources.getDimension(Dimens.activity_vertical_margin_half)
            .toInt()
        binding.recyclerView.setPadding(
            0,
            dp8,
            0,
            dp8
        )
        binding.recyclerView.setBackgroundColor(Color.WHITE)
        filterButton =
            createFab(
                Colors.recipe_accent,
                Drawables.ic_filter_new
            )
        // Each tap opens a new bottom sheet and logs an analytics event. The listener is set right
        // after show() so that onFiltersApplied and onFiltersReset reach this fragment.
        filterButton?.setOnClickListener {
            val recipeFilterFragment = RecipeFilterBottomSheet.newInstance(
                null,
                false
            )
            recipeFilterFragment.show(
                childFragmentManager,
                "tag_add_post_bs"
            )
            recipeFilterFragment.setFilterAppliedListener(this)
            RecipeAnalytics.trackFilters()
        }

        // Without this call the fragment's onCreateOptionsMenu and onOptionsItemSelected would not
        // be invoked.
        setHasOptionsMenu(true)
        toolbar =
            tertiaryView?.findViewById<Toolbar>(Ids.toolbar)
        // The action bar setup runs only when the toolbar is found inside the inflated tertiary
        // view.
        toolbar?.let {
            setSupportActionBar(it)
            val actionBar = supportActionBar;
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true)
                actionBar.setDisplayShowHomeEnabled(true)
                val upArrow: Int =
                    Drawables.ic_back_arrow
                actionBar.setHomeAsUpIndicator(upArrow)
                actionBar.setTitle(
                    resources.getString(Strings.recipe_recipes)
                )
            }
        }

        resetData()

        // Hide the filter button while scrolling down, show it again while scrolling up
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(
                recyclerView: RecyclerView,
                dx: Int,
                dy: Int
            ) {
                super.onScrolled(recyclerView, dx, dy)

                // A positive dy means the list is moving toward later items. For example, dy = 12
                // with the button visible sets it to GONE at once, dy = -5 with it hidden shows it
                // with a transition, and dy = 0 changes nothing. The visibility checks stop each
                // branch from repeating on every scroll event.
                if (dy > 0 && filterButton?.visibility == View.VISIBLE) {
                    Logger.logFormat(
                        "RecipeFragment",
                        "animateGone dy %d, isVisible %b",
                        dy,
                        filterButton?.visibility == View.VISIBLE
                    )
                    filterButton?.visibility = View.GONE
                } else if (dy < 0 && filterButton?.visibility != View.VISIBLE) {
                    Logger.logFormat(
                        "RecipeFragment",
                        "animateVisible dy %d isVisible %b",
                        dy,
                        filterButton?.visibility == View.VISIBLE
                    )
                    filterButton?.showWithTransition()
                }
            }
        })
    }

    /**
     * Supplies the message and icon that the base class shows when the list has nothing to
     * display.
     */
    override fun createEmptyStateConfig(): Config {
        return Config.Builder()
            .setMessage(Strings.community_label_coming_soon)
            .setIcon(Drawables.ic_recipe_error)
            .build()
    }

    /**
     * Exits early once the view is gone. Paging is reset before canLoadMore is checked. When
     * offline, it goes straight to the locally stored sections, tagged "no network", and never
     * subscribes to the interactor.
     */
    override fun loadData() {
        if (isViewDestroyed) {
            return
        }
        viewModel.resetPaging()
        if (viewModel.canLoadMore()) {
            if (!NetworkUtils.isConnected(requireContext())) {
                loadSections("no network")
                return
            }

            showLoadingState()

            // Removes earlier observers first, so repeated calls such as retries do not pile up
            // observers that would each call loadSections again.
            recipeInteractor?.recipeStateLiveData?.removeObservers(this)
            recipeInteractor?.recipeStateLiveData?.observe(this) { state ->
                when (state) {
                    is Success -> {
                        if (isViewDestroyed) {
                            return@observe
                        }
                        loadSections("")
                    }

                    is Error -> {
                        // Error shows the content before loading sections tagged as a failure.
                        // Failure loads them with the same tag but skips showContent.
                        showContent()
                        loadSections("something went wrong")
                    }

                    is Failure -> loadSections("something went wrong")
                }
            }
        }
    }

    /**
     * Only the retry button is handled, and it reruns the whole load.
     */
    override fun onClick(view: View) {
        if (view.id == Ids.btn_retry) {
            loadData()
        }
    }

    override fun onCreateOptionsMenu(
        menu: Menu,
        inflater: MenuInflater
    ) {
        inflater.inflate(
            MenuResourceIds.recipe_menu,
            menu
        )
    }

    /**
     * Home acts as back and consumes the event. The bookmark item starts its activity but still
     * returns the superclass result.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                activity?.onBackPressed()
                return true
            }

            Ids.menu_bookmark ->
                startActivity(
                    BookmarkRecipesListActivity.newIntent(
                        requireContext()
                    )
                )
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Hands the clicked section's items and label entity to the cuisine recipe screen.
     */
    override fun onSectionClicked(
        entityList: List<Any>,
        pageSectionEntity: LandingRecipeSectionLabelEntity
    ) {
        startActivity(
            CuisineRecipeActivity.newIntent(
                requireContext(),
                entityList,
                pageSectionEntity
            )
        )
    }

    override fun onResume() {
        super.onResume()

        RecipeAnalytics.trackRecipeHomeScreen(
            RecipeFragment::class.java.simpleName
        )
    }

    override fun onDestroyView() {
        // Disposes the pending loads before the view goes away, so their callbacks do not touch
        // views that no longer exist.
        disposables.clear()
        super.onDestroyView()
    }

    /**
     * Opens the filter results screen with an empty string and the chosen filters, which may be
     * null. isFromSearch is not passed on.
     */
    override fun onFiltersApplied(
        recipeFiltersEntity: ArrayList<RecipeFiltersEntity>?,
        isFromSearch: Boolean
    ) {
        startActivity(
            RecipeFilterActivity.newIntent(
                requireContext(),
                "",
                recipeFiltersEntity
            )
        )
    }

    /**
     * Puts the default filter icon back when the sheet reports a reset.
     */
    override fun onFiltersReset() {
        Logger.log(
            "RecipeFragment",
            "recipe clear"
        )
        filterButton?.setImageResource(Drawables.ic_filter_new)
    }

    /**
     * errorMessage only matters when no section has data. It then chooses between the empty state
     * and the error state.
     */
    private fun loadSections(errorMessage: String) {

        val disposable = io.reactivex.Observable.fromCallable<List<LandingRecipeSectionLabelEntity>> {
            repository?.landingSections
        }
            .map {
                // LinkedHashMap keeps the label order from the repository, so the sections appear
                // in that order.
                val dataMap =
                    LinkedHashMap<LandingRecipeSectionLabelEntity, Any>()

                // Sections marked "category" look up recipes by the label's type. All others look
                // up by label text, and a null label is skipped. A section whose lookup returns
                // null or an empty list never enters the map. For example, three labels where one
                // has no recipes give two sections.
                if (it.isNotEmpty()) {
                    it.forEach { labelEntity ->

                        when (labelEntity.section) {
                            "category" -> {
                                val recipeListData =
                                    repository?.getRecipesByCategory(labelEntity.type.toString())
                                if (!recipeListData.isNullOrEmpty()) {
                                    dataMap[labelEntity] = recipeListData
                                }
                            }

                            else -> {
                                labelEntity.label?.let { label ->
                                    val recipeListData = repository?.getRecipesByLabel(label)
                                    if (!recipeListData.isNullOrEmpty()) {
                                        dataMap[labelEntity] = recipeListData
                                    }
                                }
                            }
                        }
                    }
                }
                dataMap
            }
            .observeOn(MainScheduler.mainThread())
            .subscribeOn(IoScheduler.io())
            .subscribe(
                { dataMap ->
                    when {
                        // No sections available
                        dataMap.isEmpty() -> {
                            // Set Empty ViewContentState
                            if (viewModel.getItemCount() == 0) {
                                // With an empty list and no sections, an empty message or "no
                                // network" shows the empty state and "something went wrong" shows
                                // the error state. Any other string shows neither, but the filter
                                // button is still hidden.
                                when {
                                    // No error message
                                    TextUtils.isEmpty(errorMessage) ->
                                        showEmptyState()

                                    // Check for network error
                                    errorMessage == "no network" ->
                                        showEmptyState()

                                    // Check for server error
                                    errorMessage == "something went wrong" -> {
                                        showError(Throwable(errorMessage))
                                    }

                                }
                                filterButton?.visibility = View.GONE
                            } else {
                                // Items already in the list stay in place, so only the button and
                                // the loading indicator change.
                                filterButton?.visibility = View.VISIBLE
                                hideLoading()
                            }
                        }

                        // Sections available
                        else -> {
                            filterButton?.visibility = View.VISIBLE

                            // The search item is added before the sections, and the sections
                            // follow in map order.
                            addItem(RecipeSearchItem())
                            dataMap.forEach { (labelEntity, data) ->

                                when (labelEntity.type?.trim()) {
                                    "cuisine" -> {
                                        addItem(
                                            RecipeSectionHeaderViewModel(
                                                labelEntity,
                                                data as ArrayList<CuisineEntity>,
                                                this,
                                                requireActivity()
                                            )
                                        )
                                    }
                                    "stage" -> {
                                        addItem(
                                            RecipeSectionHeaderViewModel(
                                                labelEntity,
                                                data as ArrayList<CuisineEntity>,
                                                this,
                                                requireActivity()
                                            )
                                        )
                                    }
                                    else -> {
                                        addItem(
                                            RecipeSectionHeaderViewModel(
                                                labelEntity,
                                                data as ArrayList<LandingRecipeEntity>,
                                                this,
                                                requireActivity()
                                            )
                                        )
                                    }
                                }

                            }
                            showContent()
                        }
                    }
                },
                { throwable ->
                    Logger.logError(
                        "RecipeFragment",
                        "Failed to fetch cuisine and stage data from DB",
                        throwable
                    )
                    // The error is always logged, but the UI is touched only while the view still
                    // exists.
                    if (isViewDestroyed) {
                        return@subscribe
                    }
                    showError(throwable)
                }
            )
        // Registering the subscription lets onDestroyView cancel a load that is still running.
        disposables.add(disposable)
    }
}
