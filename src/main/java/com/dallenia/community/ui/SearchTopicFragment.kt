/*
 * Lets the user search for community topics (groups) and pick one for a post. Text typed in the
 * toolbar search field is copied into searchQuery. A change callback on that field waits 700 ms
 * after the last edit and then restarts the list. loadData sends the current text to
 * SearchViewModel and adds one GroupQuestionItem for each group returned. Tapping a group either
 * finishes with it as the chosen topic or offers to follow it, depending on membership. onCreate
 * has to build the search view model before the view loads, and onViewCreated has to inflate the
 * search toolbar before the views inside it are looked up.
 */
package com.dallenia.community.ui

import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import animation.hideKeyboard
import app.base2.BaseRecyclerFragment
import com.bumptech.glide.Glide
import com.dallenia.community.data.dtos.search.SearchTypeResponse
import com.dallenia.profile.data.dtos.ParentTownGroup
import app.common2.NetworkUtils
import app.common2.WindowStyler
import com.velvovan.app.R.color as ColorIds
import com.velvovan.app.R.drawable as DrawableIds
import com.velvovan.app.R.layout as LayoutIds
import com.velvovan.app.R.string as StringIds
import com.velvovan.app.R.id as ViewIds
import app.log.Logger
import app.network.RetrofitFactory
import community.post.PostComposeAnalytics
import community.post.TopicSelectionHelper
import app.community.repository.CommunityViewModel2
import app.community.repository.SearchRepository2
import app.community.repository.SearchViewModel
import resource.Error
import resource.Failure
import resource.Success
import app.community.rows.GroupQuestionItem

class SearchTopicFragment : BaseRecyclerFragment(), GroupQuestionItem.GroupQuestionListener {

    private var searchEditText: AppCompatEditText? = null
    private var clearTextView: AppCompatImageView? = null
    private var speechToTextView: AppCompatImageView? = null
    private lateinit var searchViewModel: SearchViewModel
    /**
     * Copy of the search field text, set to "" when the field is empty; its change callback drives
     * the delayed search.
     */
    var searchQuery: ObservableField<String> = ObservableField("")
    /**
     * Created without a looper argument, so it posts to the looper of the thread that constructs
     * the fragment.
     */
    private val searchHandler = Handler()
    private val searchRunnable = Runnable { searchIfQueryPresent() }
    /**
     * LiveData of the latest search, kept so that its observers can be removed before a new search
     * starts.
     */
    private var searchLiveData: LiveData<*>? = null
    /**
     * Kept so that onDestroyView can detach the callback from searchQuery.
     */
    private var queryChangedCallback: Observable.OnPropertyChangedCallback? = null

    private fun searchIfQueryPresent() {
        if (searchQuery.get() != null) {
            reloadData() // the list base loads the first page again
        }
    }

    /**
     * Reads the text from the edit field itself, not from searchQuery.
     */
    override fun loadData() {
        if (isFragmentInactive()) {
            return
        }

        if (!NetworkUtils.isConnected(requireContext())) {
            showEmptyState()
            return
        }

        // A missing text turns into the string "null", so that value is skipped below too
        val searchText = searchEditText?.text.toString()
        Logger.d("SearchTopicFragment", "searchQuery :$searchText")

        // A request is made only for non-empty text, only while more pages remain, and only when
        // the content is not flagged as empty.
        if (!TextUtils.isEmpty(searchText) && !"null".equals(searchText) && hasMorePages() && !isContentEmpty()) {
            showLoading()

            // Removing the previous observers stops results of an older query from adding rows to
            // the list for the new one.
            searchLiveData?.removeObservers(viewLifecycleOwner)
            val liveData = searchViewModel.searchContent("group", searchText, pageCount.toString())
            searchLiveData = liveData
            liveData.observe(viewLifecycleOwner) {
                when (it) {
                    is Success -> {
                        val data = it.data
                        // A page with no responses ends paging; a single response can add several
                        // cards.
                        if (data.data.isNotEmpty()) {
                            data.data.forEach { response ->
                                addTopicCards(response)
                            }
                        } else {
                            viewModel.setHasMorePages(false)
                        }
                        showContent()
                        hideKeyboard()
                    }
                    is Failure -> {
                        hideKeyboard()
                        showError(it.throwable)
                    }

                    is Error -> {
                        // A server error only shows the current content again, with no error
                        // message.
                        hideKeyboard()
                        showContent()
                    }
                }
            }
        }
    }

    override fun onGroupClicked(group: ParentTownGroup?) {
        Logger.d("SearchTopicFragment", "Search topic selected  :${group?.name}")

        // The provider scoped to this fragment returns the same CommunityViewModel2 on every
        // click; only the helper is created anew each time.
        val communityViewModel = ViewModelProvider(this).get(CommunityViewModel2::class.java)
        val topicSelectionHelper = TopicSelectionHelper(communityViewModel)
        if (topicSelectionHelper.isMember(group)) {
            // A null group gives the id text "null", because toString is called on the null
            // result.
            PostComposeAnalytics.trackSearchedTopic(group?.id.toString(), group?.name, true)
            topicSelectionHelper.finishWithTopic(requireActivity(), group)
        } else {
            PostComposeAnalytics.trackSearchedTopic(group?.id.toString(), group?.name, false)
            topicSelectionHelper.showFollowDialog(requireActivity(), viewLifecycleOwner, group)
        }
    }

    /**
     * Each element of featureCard must be a ParentTownGroup, or the cast throws; a null
     * featureCard adds nothing.
     */
    private fun addTopicCards(response: SearchTypeResponse) {
        response.featureCard?.let {
            Logger.d("SearchTopicFragment", "Number of topics found :" + it.size)
            for (i in it.indices) {
                addItem(GroupQuestionItem(it[i] as ParentTownGroup, this, Glide.with(this)))
            }
        }
    }

    private fun setupToolbar() {
        tertiaryView?.findViewById<Toolbar>(ViewIds.toolbar)?.let { toolbar ->
            setToolbar(toolbar)
            getSupportActionBar()?.apply {
                setDisplayHomeAsUpEnabled(true)
                setDisplayShowHomeEnabled(true)
                setHomeAsUpIndicator(DrawableIds.ic_back_arrow)
                // The empty title leaves the toolbar space to the search field.
                title = ""
            }
        }
    }

    private fun setupSearchView() {
        // These views exist only after the search toolbar layout is inflated; before that each
        // lookup returns null and the calls below do nothing.
        searchEditText = tertiaryView?.findViewById(ViewIds.et_search)
        speechToTextView = tertiaryView?.findViewById(ViewIds.img_speech_to_text)
        clearTextView = tertiaryView?.findViewById(ViewIds.clear_text)
        clearTextView?.setOnClickListener(this)
        searchEditText?.setHint(StringIds.community_topic_search)
        searchEditText?.setFocusableInTouchMode(true)
        searchEditText?.setFocusable(true)
        searchEditText?.setClickable(false)
        searchEditText?.requestFocus()

        // Speech input is hidden on this screen.
        speechToTextView?.setVisibility(View.GONE)

        searchEditText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            // For example, clearing the field hides the clear icon and sets searchQuery to "",
            // which cancels any pending search in the change callback.
            override fun afterTextChanged(text: Editable) {
                if (TextUtils.isEmpty(text)) {
                    clearTextView?.setVisibility(View.GONE)
                    searchQuery.set("")
                } else {
                    clearTextView?.setVisibility(View.VISIBLE)
                    searchQuery.set(text.toString())
                }
            }
        })
    }

    override fun onClick(view: View?) {
        when {
            view != null && view.id == ViewIds.clear_text -> {
                // Emptying the field triggers afterTextChanged, so the query resets through the
                // same path as deleting the text by hand.
                searchEditText?.setText("")
            }
            view != null && view.id == ViewIds.btn_retry -> {
                // Retry loads only when the content is not flagged as empty, the same condition
                // loadData checks.
                if (!isContentEmpty()) {
                    loadData()
                }
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // Built directly from a Retrofit instance, so each fragment instance has its own
        // SearchViewModel.
        searchViewModel = SearchViewModel(SearchRepository2(RetrofitFactory.getRetrofit()))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                requireActivity().onBackPressed()
                // Home goes back and consumes the event, so the superclass never receives it.
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before setupSearchView and setupToolbar, because both look up their views in
        // this inflated layout.
        inflateTertiaryView(LayoutIds.toolbar_search)
        setupSearchView()
        setupToolbar()
        WindowStyler.setWindowBackgroundDrawable(requireContext(), activity?.window, ColorIds.white)
        val callback = object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                if (!TextUtils.isEmpty(searchQuery.get())) {
                    // Debounce typing: search only after 700 ms without further changes
                    searchHandler.removeCallbacks(searchRunnable)
                    // For example, typing "abc" quickly reposts the runnable on each letter, so a
                    // single search runs 700 ms after "c".
                    searchHandler.postDelayed(searchRunnable, 700)
                } else {
                    searchHandler.removeCallbacks(searchRunnable)
                    // An empty query cancels any pending search and reloads at once; loadData then
                    // skips the request because the field text is empty.
                    reloadData()
                }
            }
        }
        queryChangedCallback = callback
        searchQuery.addOnPropertyChangedCallback(callback)
    }

    override fun onDestroyView() {
        // searchQuery belongs to the fragment, not the view, so without this removal each
        // recreated view would add another callback and the old ones would keep scheduling
        // searches.
        queryChangedCallback?.let { searchQuery.removeOnPropertyChangedCallback(it) }
        queryChangedCallback = null
        super.onDestroyView()
    }

    companion object {
        /**
         * Takes no arguments; the search text comes only from the search field.
         */
        fun newInstance(): Fragment {
            return SearchTopicFragment()
        }
    }
}
