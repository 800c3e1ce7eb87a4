/*
 * Shows a list of recent searches and, while text is typed, rows that offer categories to search
 * the text in, all inside the recycler list of BaseRecyclerFragment. A SearchInteractor built in
 * onCreate over the database's search DAO serves every read and write. Each call returns LiveData
 * that the fragment observes to add rows or show a toast. Row clicks come back through two
 * MutableLiveData fields: recent rows forward their query to a RecentSearchFragment parent, and
 * category rows save the term. The parent drives the screen through onQueryChanged, onQueryCleared
 * and onSearchSubmitted, which need onCreate to have set the interactor first.
 */
package com.dallenia.community.ui

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.base2.BaseRecyclerFragment
import app.common2.ToastHelper
import community.R
import app.util.storage.DatabaseProvider
import app.prefs.DividerItemDecoration
import entity.SearchTerm
import animation.hideKeyboard
import app.animation.setBackgroundColorRes
import resource.Error
import resource.Failure
import resource.Resource
import resource.Success
import app.community.rows.SearchCategoryRow
import app.community.rows.SearchHistoryRowModel
import app.community.rows.TitleWithDeleteItem
import search.SearchInteractor
import app.community.repository.SearchRepository

class SearchFragment2 : BaseRecyclerFragment() {

    /**
     * Category names are read from a string array in onViewCreated; until then this stays null and
     * showSuggestions adds no rows.
     */
    private var suggestions: Array<String>? = null
    private lateinit var dividerDecor: DividerItemDecoration
    private lateinit var interactor: SearchInteractor
    /**
     * Holds the LiveData that loadRecentSearches last observed, so the next call can drop that
     * observer first.
     */
    private var recentTermsData: LiveData<Resource<List<SearchTerm>>>? = null

    /**
     * Receives the term of a clicked recent-search row; the other field does the same for category
     * rows.
     */
    private val recentClicks = MutableLiveData<String>()
    private val suggestionClicks = MutableLiveData<String>()

    /**
     * Wraps a lambda as a LiveData Observer so each observe call can pass a block directly.
     */
    class FunctionObserver<T>(private val function: ((T) -> Unit)) : Observer<T> {
        override fun onChanged(value: T) {
            function(value)
        }
    }

    companion object {
        fun create(): SearchFragment2 {
            return SearchFragment2()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //Add option menu
        setHasOptionsMenu(true)

        dividerDecor = DividerItemDecoration(requireContext(), R.drawable.inset_for_divider)

        // Every query and save in this class goes through this interactor, so it must exist before
        // onViewCreated or any call from the parent.
        interactor = SearchInteractor(
            SearchRepository(
                DatabaseProvider.buildDatabase(requireContext()).searchDao()
            )
        )
    }

    /**
     * Up navigation goes back through the activity and hides the keyboard, but the method still
     * returns whatever the base class returns.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                activity?.onBackPressed()
                hideKeyboard()
            }

        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        resetData()
        setBackgroundColorRes(binding.recyclerView, R.color.white)

        suggestions = resources.getStringArray(R.array.community_search_array)

        // Observers bound to viewLifecycleOwner are removed when the view is destroyed, so a
        // recreated view does not add a second click handler.
        recentClicks.observe(viewLifecycleOwner, FunctionObserver<String> {
            forwardQueryToParent(it)
        })

        suggestionClicks.observe(viewLifecycleOwner, FunctionObserver<String> {
            searchFor(it)
        })
    }

    override fun loadData() {
        loadRecentSearches()
    }

    override fun onClick(v: View?) {
    }

    /**
     * On Success this only resets the shown rows through resetPaging and never reads the count
     * itself; Failure and Error leave the list unchanged.
     */
    fun clearRecentSearchRows() {
        interactor.getSearchCount().observe(this, FunctionObserver<Resource<Int>> { result ->
            when (result) {
                is Success<*> -> {
                    resetPaging()
                }
                is Failure -> {

                }
                is Error -> {

                }
            }
        })
    }

    fun loadRecentSearches() {
        resetPaging()
        showLoading()
        // Dropping the previous observer stops an earlier load from adding its rows again next to
        // this one.
        recentTermsData?.removeObservers(this)
        interactor.getRecentSearchTerms()
            .also { recentTermsData = it }
            .observe(this, FunctionObserver<Resource<List<SearchTerm>>> { result ->
                when (result) {
                    is Success -> {
                        val terms = result.data
                        // When terms exist, a title row comes first, then the last five terms of
                        // the list, last one first; for terms a to g the rows are g, f, e, d, c.
                        // An empty list adds no rows but still shows content.
                        if (terms.isNotEmpty()) {
                            addItem(
                                TitleWithDeleteItem(
                                    getString(R.string.community_srch_label_recent_search),
                                    this
                                )
                            )
                            // at most five terms, in reverse order
                            terms.asReversed().take(5).forEach {
                                addItem(SearchHistoryRowModel(it.term, this.recentClicks))
                            }
                        }
                        showContent()
                        // The loader is hidden only on Success.
                        viewModel?.apply {
                            getLoaderVisibility().set(View.GONE)
                        }
                    }
                    is Failure -> {
                        // A Failure shows both a toast and the error view, while an Error below
                        // shows only the toast.
                        ToastHelper.showToast(
                            requireContext(),
                            getString(R.string.recycler_something_went_wrong),
                            2
                        )
                        showError(result.error)
                    }
                    is Error -> {
                        ToastHelper.showToast(
                            requireContext(),
                            getString(R.string.recycler_something_went_wrong),
                            2
                        )
                    }
                }
            })

    }

    /**
     * Only a RecentSearchFragment parent receives the query; with any other parent the click does
     * nothing.
     */
    private fun forwardQueryToParent(query: String) {
        val parent = this.parentFragment
        if (parent is RecentSearchFragment) {
            parent.onSearchQuery(query)
        }
    }

    private fun searchFor(query: String) {
        // The result is not used, so the term is saved but the list is not reloaded here.
        interactor.saveSearchTerm(SearchTerm(query)).observe(viewLifecycleOwner, FunctionObserver<Resource<List<SearchTerm>>> {

        })
    }

    /**
     * Because of the safe call on context, nothing is built or started when the fragment has no
     * context.
     */
    fun openSearchResults(query: String) {
        val bundle = Bundle()
        bundle.putString("searchQuery", query)
        context?.startActivity(SearchRecentsActivity.createIntent(requireActivity(), bundle))
    }

    /**
     * Rows are cleared before saving. On Success the recent list is fetched again and rebuilt. A
     * Failure toast is skipped once the fragment is detached, but an Error toast is shown
     * regardless.
     */
    fun submitSearch(searchTerm: String) {
        resetPaging()
        interactor.saveSearchTerm(SearchTerm(searchTerm))
            .observe(this, FunctionObserver<Resource<List<SearchTerm>>> { result ->
                when (result) {
                    is Success<*> -> {
                        loadRecentSearches()
                    }
                    is Failure -> {
                        if (!isFragmentDetached()) {
                            ToastHelper.showToast(
                                requireContext(),
                                getString(R.string.recycler_something_went_wrong),
                                2
                            )
                        }
                    }
                    is Error -> {
                        ToastHelper.showToast(
                            requireContext(),
                            getString(R.string.recycler_something_went_wrong),
                            2
                        )
                    }
                }
            })
    }

    fun showSuggestions(searchTerm: String) {
        resetPaging()
        // The divider is added only while the list holds fewer than two decorations, so repeated
        // calls stop adding it once that count is reached.
        if (binding.recyclerView.itemDecorationCount < 2) {
            binding.recyclerView.addItemDecoration(dividerDecor)
        }
        // Each suggestion gives one row carrying its index. For two suggestions the rows have
        // indexes 0 and 1, and each label is the "in" string, a space and the suggestion.
        suggestions?.forEachIndexed { index, s ->
            addItem(
                SearchCategoryRow(
                    searchTerm, getString(R.string.community_label_in) + " $s",
                    index, suggestionClicks
                )
            )
        }
    }

    /** The parent's search box: typed text lists where to search it, empty text the recent searches. */
    fun onQueryChanged(query: String) = showSuggestions(query)

    /**
     * An emptied search box brings back the recent searches.
     */
    fun onQueryCleared() = loadRecentSearches()

    /**
     * Submission only opens the results screen; it does not save the term.
     */
    fun onSearchSubmitted(query: String) = openSearchResults(query)

}
