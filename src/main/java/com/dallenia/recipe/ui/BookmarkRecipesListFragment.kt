/*
 * Shows the user's bookmarked recipes in a paged list, using the network only to decide whether to
 * read them from the local database. When online, loadData asks RecipeInteractor for the current
 * page and passes the result to onBookmarksLoaded. A non-empty page, or any offline call, ends in
 * loadBookmarkPage, which reads the bookmark LiveData from the database on an IO thread and fills
 * the list on the main thread. onAttach must run first, because it builds the interactor and
 * repository that both paths use. bookmarksLiveData holds the one database LiveData currently
 * observed.
 */
package com.dallenia.recipe.ui

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.LiveData
import app.network.RetrofitFactory
import app.base2.BaseRecyclerFragment
import dao.BookmarkRepository
import com.bumptech.glide.Glide
import com.dallenia.recipe.data.BookmarkRecipeList
import com.dallenia.recipe.repository.RecipeInteractor
import com.dallenia.utils.network.Response
import app.common2.NetworkUtils
import app.common2.ToastHelper
import app.common2.WindowStyler
import app.log.Logger
import network.RecipeRepository
import com.velvovan.app.R.drawable as Drawables
import com.velvovan.app.R.id as Ids
import com.velvovan.app.R.layout as Layouts
import app.recipe.RecipeAnalytics
import app.recipe.RecipeEntityMapper
import com.velvovan.app.R.string as Strings
import resource.Error
import resource.Failure
import resource.Resource
import resource.Success
import app.util.storage.DatabaseProvider
import app.recipe.viewmodel.RecipeTypeTwoViewModel
import app.viewmodel.BaseRecyclerViewModel

class BookmarkRecipesListFragment : BaseRecyclerFragment() {

    private var toolbar: Toolbar? = null
    private var recipeInteractor: RecipeInteractor? = null
    private var bookmarkRepository: BookmarkRepository? = null
    /**
     * Holds the database LiveData observed last, so its observers can be removed before a new one
     * takes its place.
     */
    private var bookmarksLiveData: LiveData<*>? = null

    override fun loadData() {
        if (isViewDestroyed()) return

        // Nothing is fetched once load-more is disabled, which the empty-result branches below do.
        if (viewModel.isLoadMoreEnabled()) {
            if (NetworkUtils.isConnected(requireContext())) {
                showLoading()
                // Observes with the fragment as lifecycle owner; the server result only decides
                // the next step, and the items shown come from the database.
                recipeInteractor?.getBookmarkRecipeList(pageCount)?.observe(this) {
                    onBookmarksLoaded(it)

                }
            } else {
                // Offline with refresh false, page 0 reads the database and any other page goes
                // straight to the empty state.
                loadBookmarkPage(pageCount, false)
            }

        }
    }

    private fun onBookmarksLoaded(result: Resource<*>) {
        when (result) {
            is Success<*> -> {
                if (isViewDestroyed()) return

                // These are unchecked casts: a Success whose data is not a Response, or whose body
                // is not a BookmarkRecipeList, throws ClassCastException.
                val responseBody = result.data as Response<*>
                val response = responseBody.data as BookmarkRecipeList?
                response?.bookmarks?.let { bookmarks ->
                    if (bookmarks.isNotEmpty()) {
                        // A non-empty server page triggers a database refresh instead of adding
                        // the server items.
                        loadBookmarkPage(pageCount, true)
                    } else {
                        // Example: an empty list on page 1 shows the loading state and stops
                        // paging; on page 3 it only stops paging.
                        if (pageCount == 1) {
                            showLoadingState()
                        }
                        viewModel.setLoadMoreEnabled(false)
                    }

                } ?: run {
                    // A missing bookmarks list on page 1 shows the loading state but leaves paging
                    // enabled; on later pages it stops paging.
                    if (pageCount == 1) {
                        showLoadingState()
                    } else {
                        viewModel.setLoadMoreEnabled(false)
                    }
                }

            }
            is Error<*> -> {
                Logger.debug("BookmarkRecipesListFrag", "Failed to fetch bookmarked recipe list, error")
                // The debug log above runs even after the view is destroyed; only the UI steps are
                // skipped.
                if (isViewDestroyed()) return
                showContent()
                // The body may be null here, and a null Response passes a null message to
                // ToastHelper.
                val responseModel = result.data as Response<*>?
                val toastMsg = responseModel?.message
                ToastHelper.showToast(requireContext(), toastMsg, 2)
            }
            is Failure<*> -> {
                Logger.debug(
                    "BookmarkRecipesListFrag",
                    "Failed to fetch bookmarked recipe list, failure"
                )
                if (isViewDestroyed()) return
                // A Failure carries its own error, which goes to the base class error view.
                showError(result.error)
            }

        }
    }

    // Shows the bookmarks stored in the local database
    fun loadBookmarkPage(page: Int, refresh: Boolean) {
        // Only page 0 or a refresh reads the database; for example, page 2 with refresh false
        // shows the empty state without a query.
        if (page != 0 && !refresh) {
            showEmptyState()
        } else {
            io.reactivex.Observable
                .fromCallable {
                    // Runs on the IO scheduler; with RxJava 2 a null return, as when
                    // bookmarkRepository is unset, reaches BookmarkRecipesErrorLogger instead of
                    // being emitted.
                    bookmarkRepository?.getBookmarks(true)
                }
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({

                    // The previous LiveData is detached first, so earlier database queries stop
                    // pushing lists into this fragment.
                    bookmarksLiveData?.removeObservers(this)
                    bookmarksLiveData = it
                    it?.observe(this) { list ->
                        if (!list.isNullOrEmpty()) {
                            // Every non-empty emission resets paging before it adds each stored
                            // bookmark again.
                            resetPaging()
                            list.forEach { recipe ->
                                val recipeItem = RecipeEntityMapper.bookmarkToLanding(recipe)
                                // Each bookmark is mapped to a landing item and wrapped with a
                                // Glide request manager tied to this fragment.
                                addItem(RecipeTypeTwoViewModel(recipeItem, "recipe_1", Glide.with(this)))
                            }
                            showContent()
                        } else {
                            if (refresh) {
                                // Example: a refresh that finds the database empty on page 1
                                // resets paging, shows the loading state and stops paging; on a
                                // later page it stops paging and keeps the current content.
                                if (pageCount == 1) {
                                    resetPaging()
                                    showLoadingState()
                                    viewModel.setLoadMoreEnabled(false)
                                } else {
                                    viewModel.setLoadMoreEnabled(false)
                                    showContent()
                                }
                            } else {
                                // A non-refresh read of page 0 with no stored bookmarks shows the
                                // empty state.
                                showEmptyState()
                            }
                        }
                    }
                }, BookmarkRecipesErrorLogger).let { io.reactivex.disposables.CompositeDisposable().add(it) }
        }
    }

    /**
     * Supplies the no-result message and error image for the base class empty state.
     */
    override fun createEmptyStateConfig(): BaseRecyclerViewModel.Config {
        val config = BaseRecyclerViewModel.Config
            .Builder()
            .message(Strings.recycler_label_no_result)
            .image(Drawables.ic_recipe_error)
            .build()
        return config
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        recipeInteractor = RecipeInteractor(RecipeRepository(context, RetrofitFactory.getRetrofit()))
        // Calling requireContext here works because super.onAttach has already attached the
        // fragment.
        bookmarkRepository = DatabaseProvider.buildDatabase(requireContext()).bookmarkRepository()
    }

    override fun onClick(v: View) {
        // Retry reloads the data.
        if (v.id == Ids.btn_retry) {
            loadData()
        }
    }

    override fun onResume() {
        super.onResume()
        // Tracks the screen under the fragment's simple class name.
        val name = BookmarkRecipesListFragment::class.java.simpleName
        RecipeAnalytics.trackBookmarksScreen(name)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        inflateTertiaryView(Layouts.toolbar)
        binding.recyclerView.setPadding(0, 0, 0, 0)
        WindowStyler.setWindowBackgroundColor(activity?.window, Color.WHITE)
        toolbar = tertiaryView?.findViewById(Ids.toolbar)
        binding.recyclerView.removeItemSpacing()
        // Existing items are cleared before the toolbar is set up, and resetData runs last, after
        // the view is fully configured.
        clearData()
        toolbar?.let {
            setToolbar(it)
            supportActionBar?.apply {
                setDisplayHomeAsUpEnabled(true)
                setDisplayShowHomeEnabled(true)
                setHomeAsUpIndicator(Drawables.ic_back_arrow)
                setTitle(resources.getString(Strings.recipe_bookmarks))
            }
        }
        resetData()
    }

    companion object {

        /**
         * Takes no arguments; everything the fragment needs is built in onAttach.
         */
        fun newInstance(): BookmarkRecipesListFragment {
            return BookmarkRecipesListFragment()
        }
    }
}
