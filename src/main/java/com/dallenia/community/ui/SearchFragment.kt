/*
 * Runs a tabbed search screen: a search box in the toolbar drives a ViewPager of result pages, and
 * each page takes part by registering a SearchQueryListener through addListener. Typed text, the
 * keyboard search action, voice recognition results and an optional "searchQuery" argument all
 * reach the listener whose list index equals the pager's current item. Along the way, each query
 * is saved through a SearchInteractor backed by the local database. The fragment also shows a
 * thumbs up/down snackbar for result feedback and posts the vote to a remote repository. A
 * thumbs-down that succeeds opens FeedbackBottomSheet, whose success callback comes back to
 * onSuccess.
 */
package com.dallenia.community.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.speech.RecognizerIntent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.CheckedTextView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import app.base3.BaseFragment
import app.common2.AppRater
import app.common2.NetworkUtils
import app.common2.ToastHelper
import app.ids.CommunityAnalytics
import community.R
import app.community.ui.VoiceSearchConfig
import app.util.storage.DatabaseProvider
import app.ui.binding4.MainLayoutBinding
import entity.SearchTerm
import animation.setGone
import app.network.RetrofitFactory
import app.rating.RatingPopUpLauncher
import search.SearchInteractor
import app.community.repository.SearchRepository2
import app.community.repository.SearchRepository
import resource.Error
import resource.Failure
import resource.Resource
import resource.Success
import app.community.rows.SearchResultViewModel
import viewmodel.BaseErrorViewModel
import viewmodel.SearchPagerViewModel
import app.prefs.startVoiceRecognition
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.dallenia.community.data.dtos.search.SearchResultFeedbackResponse

/**
 * Acts as the tab listener for its own TabLayout, as the action listener for result rows that ask
 * to jump to a page, and as the success listener for the feedback bottom sheet.
 */
class SearchFragment:
    BaseFragment(),
    TabLayout.OnTabSelectedListener,
    SearchResultViewModel.SearchActionListener,
    FeedbackBottomSheet.SuccessListener{
    /**
     * Set in onCreateView; every view access goes through safe calls on this nullable reference.
     */
    private var binding: MainLayoutBinding? = null
    /**
     * Read from the "tabIndex" argument in onAttach and applied to the pager 500 ms after the view
     * is built; stays 0 when the argument is absent.
     */
    private var initialTabIndex = 0
    /**
     * Tab titles from resources. setupTabs indexes this list by tab position, so it needs at least
     * as many entries as the adapter has pages.
     */
    private lateinit var mSearchLabelTabs: ArrayList<String>
    private lateinit var mSearchParamTabs: ArrayList<String>
    private var searchEditText: AppCompatEditText? = null
    private var clearButton: AppCompatImageView? = null
    /**
     * Indexed by page position: the listener added first serves page 0, and so on. Dispatch is
     * skipped for any page whose index is not yet covered.
     */
    private val listeners = ArrayList<SearchQueryListener>()
    /**
     * True between starting voice recognition and the first dispatched search or the recognition
     * result. While true, text changes are dispatched as editor searches.
     */
    private var speechPending = false
    private var speechButton: AppCompatImageView? = null
    private lateinit var interactor: SearchInteractor

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let {
            // Only a present key overrides the default of 0, so a missing argument is not read as
            // 0 by accident.
            if (it.containsKey("tabIndex")) {
                val index = it.getInt("tabIndex")
                initialTabIndex = index
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super so the fragment receives onPrepareOptionsMenu and
        // onOptionsItemSelected, which apply the argument query and handle the back arrow.
        setHasOptionsMenu(true)

        super.onCreate(savedInstanceState)
        // Repository
        val db = DatabaseProvider.buildDatabase(requireContext())
        val repository = SearchRepository(db.searchDao())
        // Must be initialised here, before any text change can reach observeSuggestions, because
        // the field is lateinit.
        interactor =  SearchInteractor(repository)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_search_fragment,
            container,
            false
        )
        // Both view models are scoped to this fragment and handed to the layout through data
        // binding.
        val viewModel = ViewModelProvider(this).get(SearchPagerViewModel::class.java)
        val errorViewModel = ViewModelProvider(this).get(BaseErrorViewModel::class.java)

        binding?.viewModel = viewModel
        binding?.errorLayout?.viewModel = errorViewModel

        mSearchLabelTabs = ArrayList(
            resources.getStringArray(R.array.community_search_array).asList()
        )
        mSearchParamTabs = ArrayList(
            resources.getStringArray(R.array.community_search_array_param).asList()
        )

        binding?.toolbar?.let {
            setToolbar(it)
            it.title = ""
            actionBar()?.title = ""
            actionBar()?.setDisplayHomeAsUpEnabled(true)
            actionBar()?.setHomeAsUpIndicator(R.drawable.ic_back_arrow)
        }

        // Needs the label arrays loaded just above, because it does nothing when the label list is
        // empty.
        setupSearchViews()
        // setupTabs has already forced page 0, so this delayed assignment is what moves the pager
        // to the requested tab. The Handler posts on the main thread's looper.
        Handler().postDelayed({
            binding?.viewPager?.currentItem = initialTabIndex
        }, 500)
        
        binding?.executePendingBindings()

        return binding?.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tabs start hidden; callers can reveal them through showTabs.
        showTabs(false)
        // Leaves at most one voice entry point. On API 23 or lower both are hidden. With the
        // "extended_floating_button" position only the floating button remains. Otherwise only the
        // microphone in the search box remains.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            // Voice search is hidden on API 23 and below
            val btnVoiceSearch = view.findViewById<View>(R.id.img_speech_to_text)
            btnVoiceSearch.setGone()
            binding?.voiceFab?.let {
                it.setGone()
            }
        } else if (VoiceSearchConfig.getVoiceSearchPosition() == "extended_floating_button") {
            val btnVoiceSearch = view.findViewById<View>(R.id.img_speech_to_text)
            btnVoiceSearch.setGone()
        } else {
            binding?.voiceFab?.let {
                it.setGone()
            }
        }
    }

    fun showTabs(show: Boolean) {
        if (show) {
            binding?.tabLayout?.visibility = View.VISIBLE
        } else {
            binding?.tabLayout?.visibility = View.GONE
        }
    }

    private fun setupSearchViews() {
        // Guards against being called once the fragment is no longer attached.
        if (isDetachedOrDestroyed()) {
            return
        }

        // With no labels nothing is wired: no adapter, no click handlers and no text watcher.
        if (mSearchLabelTabs.isNotEmpty()) {
            // The adapter receives both parallel arrays under these keys.
            val bundle = Bundle().apply {
                putStringArrayList("key_community_page_label", mSearchLabelTabs)
                putStringArrayList("key_community_page_param", mSearchParamTabs)
            }
            binding?.errorLayout?.errorContainer?.visibility = View.GONE
            searchEditText = binding?.searchWidget?.etSearch
            clearButton = binding?.searchWidget?.imgClear
            speechButton = binding?.searchWidget?.imgSpeechToText

            searchEditText?.hint = getString(R.string.community_search)

            searchEditText?.setOnEditorActionListener { textView, i, keyEvent ->
                onSearchEditorAction(textView, i, keyEvent)
            }

            setupTabs(bundle)

            searchEditText?.clearFocus()

            clearButton?.setOnClickListener { v ->
                onClearClick(v)
            }

            speechButton?.setOnClickListener { v ->
                onSpeechClick(v)
            }
            binding?.voiceFab?.setOnClickListener { v -> onExtendedFabClick(v) }

            searchEditText?.addTextChangedListener(object:TextWatcher{
                // Every edit, including programmatic setText from clearing, voice or the argument
                // query, ends up in performSearch. Only a pending voice search is dispatched as an
                // editor search.
                override fun afterTextChanged(s: Editable) {
                    if (speechPending) {
                        performSearch(true)
                    } else {
                        performSearch(false)
                    }
                }

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                }
            })
        }
    }

    private fun onClearClick(view: View) {
        // The watcher fires on this change, but performSearch ignores empty text, so no query is
        // sent.
        searchEditText?.setText("")
    }

    private fun onSpeechClick(view: View) {
        speechPending = true
        CommunityAnalytics.trackTargetClick("search_box_speech_button", "results")
        // onActivityResult handles request code 10, the same value passed here.
        startVoiceRecognition(10)
    }
    private fun onExtendedFabClick(view: View) {
        speechPending = true
        CommunityAnalytics.trackTargetClick("extended_floating_button", "results")
        startVoiceRecognition(10)
    }

    private fun onSearchEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            performSearch(true)
        }
        // Returning false leaves the action unconsumed, so the keyboard's default handling still
        // runs after the search is dispatched.
        return false
    }

    private fun setupTabs(bundle: Bundle?) {
        val adapter = SearchPagerAdapter(childFragmentManager, bundle)
        binding?.viewPager?.adapter = adapter
        binding?.viewPager?.currentItem = 0
        // This listener is added before setupWithViewPager, which links tab selection and page
        // changes.
        binding?.tabLayout?.addOnTabSelectedListener(this)
        binding?.tabLayout?.setTabRippleColor(null)
        binding?.tabLayout?.setupWithViewPager(binding?.viewPager)
        val inflater = LayoutInflater.from(context)
        binding?.tabLayout?.let { tabLayout ->
            for (i in 0 until tabLayout.tabCount) {
                // Each tab gets a CheckedTextView, whose checked state marks the selected tab. The
                // tab callbacks and updateTabSelection cast the custom view to this type.
                val checkedTextView = inflater.inflate(
                    R.layout.tab_text_view,
                    null
                ) as CheckedTextView //add a layout for each view
                checkedTextView.text = mSearchLabelTabs[i]
                checkedTextView.isChecked = false
                // The tag holds the tab's position.
                checkedTextView.tag = i
                val tab: TabLayout.Tab? = tabLayout.getTabAt(i)
                tab?.customView = checkedTextView
            }
            binding?.viewPager?.let { viewPager ->
                val currentTab: TabLayout.Tab? = tabLayout.getTabAt(viewPager.currentItem)
                if (currentTab != null) {
                    (currentTab.customView as CheckedTextView).isChecked = true
                }
            }
        }

        // With the limit equal to the label count, the pager creates and keeps every page rather
        // than only the neighbours of the current one.
        binding?.viewPager?.offscreenPageLimit = mSearchLabelTabs.size
    }

    override fun onSelected(target: String) {
        // Maps a result type to a fixed page, ignoring case: "Post" and "POST" both go to page 1.
        // Unknown names leave the pager unchanged, and page 0 is never chosen here.
        when {
            target.equals("post", ignoreCase = true) -> {
                binding?.viewPager?.currentItem = 1
            }
            target.equals("article", ignoreCase = true) -> {
                binding?.viewPager?.currentItem = 2
            }
            target.equals("product", ignoreCase = true) -> {
                binding?.viewPager?.currentItem = 3
            }
            target.equals("user", ignoreCase = true) -> {
                binding?.viewPager?.currentItem = 4
            }
            target.equals("activity", ignoreCase = true) -> {
                binding?.viewPager?.currentItem = 5
            }
            target.equals("food", ignoreCase = true) -> {
                binding?.viewPager?.currentItem = 6
            }
            target.equals("medicine", ignoreCase = true) -> {
                binding?.viewPager?.currentItem = 7
            }
        }
    }


    override fun onResume() {
        super.onResume()
        // Re-syncs the checked state of the tab views with the pager.
        updateTabSelection()
    }

    private fun updateTabSelection() {
        val tabCount = binding?.tabLayout?.tabCount ?: return
        for (i in 0 until tabCount) {
            // The cast is not nullable, so every tab must carry the custom view set in setupTabs.
            val checkedTextView = binding?.tabLayout?.getTabAt(i)?.customView as CheckedTextView
            val viewPager = binding?.viewPager
            checkedTextView.isChecked = (viewPager != null && i == viewPager.currentItem)
        }
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        // Resends the current, non-empty text to the listener at the pager's current item as an
        // editor search, provided that page has registered a listener.
        if (listeners.size > 0 && listeners.size > binding?.viewPager?.currentItem!!) {
            if (!TextUtils.isEmpty(searchEditText?.text.toString())) {
                if (binding  != null) {
                    listeners[binding?.viewPager?.currentItem!!].onSearchQuery(
                        (searchEditText?.text.toString()),
                        true
                    )
                }
            }
        }
        val customView = tab.customView
        if (customView != null) {
            (customView as CheckedTextView).isChecked = true
        }
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
        val customView = tab.customView
        if (customView != null) {
            (customView as CheckedTextView).isChecked = true
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        val customView = tab.customView
        if (customView != null) {
            (customView as CheckedTextView).isChecked = false
        }
    }

    private fun performSearch(isCalledFromEditor: Boolean) {
        // Nothing happens for empty text or when the current page has no listener yet. Otherwise
        // the term is saved before the page is notified.
        if (!TextUtils.isEmpty(searchEditText?.text.toString())) {
            if (listeners.size > binding?.viewPager?.currentItem!!) {
                // Runs on every qualifying text change, so typing "tea" saves "t", "te" and "tea"
                // in turn.
                observeSuggestions(searchEditText?.text.toString())
                listeners[binding?.viewPager?.currentItem!!].onSearchQuery(
                    searchEditText?.text.toString(),
                    isCalledFromEditor
                )
                // Cleared only after a dispatch; onActivityResult clears it as well for request
                // 10.
                speechPending = false
            }
        }
    }

    /**
     * Ignores every emission; observing is only what keeps the save LiveData active.
     */
    private val noOpObserver = Observer<Resource<List<SearchTerm>>> { }

    private fun observeSuggestions(query: String) {
        val copy: LiveData<Resource<List<SearchTerm>>> = interactor.saveSearchTerm(SearchTerm(query))
        // Tied to viewLifecycleOwner, so observation ends with the view.
        copy.observe(viewLifecycleOwner, noOpObserver)
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == android.R.id.home) {
            // The toolbar's up arrow acts as the system back action.
            requireActivity().onBackPressed()
            return true
        }
        return false
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)

        // Runs whenever the menu is prepared, and each run writes the argument query back into the
        // box. The setText triggers the watcher, and 200 ms later the query is sent again to the
        // current page as an editor search.
        arguments?.let {
            val query = it.getString("searchQuery")
            query?.let { q ->
                if (!TextUtils.isEmpty(q)) {
                    searchEditText?.setText(q)
                    // Puts the cursor after the last character, for example at 5 for "apple".
                    searchEditText?.setSelection(q.length)
                    Handler().postDelayed({
                        applyQueryToCurrentPage(q)
                    }, 200)
                } else {
                    searchEditText?.setSelection(0)
                }
            }
        }
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for request code 10 that carries data is applied. The first
        // entry of the recognition results list is used.
        if (requestCode == 10 && resultCode == Activity.RESULT_OK && data != null) {
            val result: ArrayList<String>? =
                data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
            if (result != null && !result.isEmpty()) {
                // The watcher sees speechPending still true and dispatches this text with
                // isCalledFromEditor set to true.
                searchEditText?.setText(result[0])

                if (TextUtils.isEmpty(result[0])) {
                    searchEditText?.setSelection(0)
                } else {
                    searchEditText?.setSelection((result[0].length))
                }
            }
        }
        // Cleared even on cancel or empty results, so later typing is not treated as a submitted
        // search.
        if (requestCode == 10) {
            speechPending = false
        }
    }

    /**
     * Implemented by result pages; isCalledFromEditor is true for explicit submissions, voice, tab
     * switches and argument queries.
     */
    interface SearchQueryListener{
        fun onSearchQuery(query: String, isCalledFromEditor: Boolean)
    }

    /**
     * Duplicates are not checked, and registration order defines which page each listener serves.
     */
    fun addListener(listener: SearchQueryListener) {
        listeners.add(listener)
    }

    companion object {

        /**
         * The bundle may carry "tabIndex" and "searchQuery", read in onAttach and
         * onPrepareOptionsMenu.
         */
        fun newInstance(bundle: Bundle?): Fragment {
            return SearchFragment().apply {
                arguments = bundle
            }
        }
    }

    private fun applyQueryToCurrentPage(query: String) {
        if (isDetachedOrDestroyed()) {
            return
        }

        if (listeners.size > 0) {
            // -1 stands for a missing binding or pager, and no listener is called for it.
            val current = binding?.viewPager?.currentItem ?: -1
            if (current != -1 && current < listeners.size) {
                listeners[current].onSearchQuery(query, true)
            }
        }
    }

    /**
     * Called both by the bottom sheet and directly after a successful thumbs-up.
     */
    override fun onSuccess() {
        if(isDetachedOrDestroyed()) return
        ToastHelper.showToast(requireContext() , getString(R.string.feedback_search_valueble_feedback), 3)
    }


    fun showFeedbackSnackbar(
        feedbackContentTitle: String,
        feedbackContentHint: String,
        categoryType: String,
        categorySubType: String,
        content: String,
    ){
        // Without a pager there is no anchor, so no snackbar is shown.
        val mainViewPager: ViewPager = binding?.viewPager ?: return
        // Indefinite duration, so the bar stays until a thumb button dismisses it or something
        // else does.
        val snackbar = Snackbar.make(mainViewPager, "", Snackbar.LENGTH_INDEFINITE)

        val snackbarLayout = snackbar.view as Snackbar.SnackbarLayout
        snackbarLayout.setBackgroundColor(Color.WHITE)
        val inflater = LayoutInflater.from(requireContext())
        val customSnackView: View = inflater.inflate(R.layout.row_feedback, null)


        val btnThumbsUp = customSnackView.findViewById<AppCompatImageView>(R.id.img_up)
        val btnThumbsDown = customSnackView.findViewById<AppCompatImageView>(R.id.img_down)
        val titleTextView = customSnackView.findViewById<AppCompatTextView>(R.id.txt_title)

        btnThumbsUp.setOnClickListener{
            onFeedbackUpClick(snackbar, feedbackContentHint,categoryType, categorySubType, content, it)
        }
        btnThumbsDown.setOnClickListener{
            onFeedbackDownClick(snackbar,feedbackContentHint, categoryType, categorySubType, content, it)
        }

        titleTextView.text = feedbackContentTitle

        snackbarLayout.setPadding(0, 0, 0, 0)
        // The custom row is inserted first and the default padding is removed, so the row fills
        // the white bar.
        snackbarLayout.addView(customSnackView, 0)
        snackbar.show()
    }

    private fun onFeedbackUpClick(
        snackbar: Snackbar,
        feedbackContentHint: String,
        categoryType: String,
        categorySubType: String,
        content: String,
        view: View
    ) {
        snackbar.dismiss()

        // "1" is a plain thumbs-up. When the user is eligible for a rating prompt the status
        // becomes "2"; sendFeedback still reports "1" to the server but then shows no success
        // toast.
        var thumbStatus = "1"
        if (AppRater.isEligibleForRating(requireContext())){
            val ratingPopUpLauncher =
                RatingPopUpLauncher(
                    activity,
                    "community search"
                )
            ratingPopUpLauncher.onError("community search")
            thumbStatus = "2"
        }
        sendFeedback(feedbackContentHint, categoryType,
            categorySubType, content, thumbStatus)


    }

    private fun onFeedbackDownClick(snackbar: Snackbar, feedbackContentHint: String, categoryType: String,
                                    categorySubType: String, content: String, view: View) {
        snackbar.dismiss()
        // "0" marks a thumbs-down; if the request succeeds, the bottom sheet opens.
        sendFeedback(feedbackContentHint, categoryType,
            categorySubType, content, "0")
    }

    private fun sendFeedback(feedbackContentTitle: String, categoryType: String,
        categorySubType: String, content: String, thumbStatus: String){
        // The first parameter receives the hint from both callers and is passed on to the bottom
        // sheet.
        if(isDetachedOrDestroyed()) return

        // When offline, a toast is shown and no request is made.
        if (!NetworkUtils.isConnected(requireContext())) {
            ToastHelper.showToast(requireContext() , getString(R.string.recycler_internet_msg), 1)
            return
        }

        // A thumbs-up that opened the rating pop-up ("2") is reported as a plain thumbs-up
        val request = HashMap<String, String>().apply {
            put("c_type", categoryType)
            put("c_sub_type", categorySubType)
            put("content", content)
            put("thumb_status", if (thumbStatus == "2") "1" else thumbStatus)
        }

        // A new interactor over the Retrofit-backed repository is built for each submission.
        val viewmodel = SearchInteractor(SearchRepository2(RetrofitFactory.getRetrofit()))
        val response: LiveData<Resource<SearchResultFeedbackResponse>> = viewmodel.submitFeedback(request)

        // Observed with the fragment itself as lifecycle owner. The attachment check guards
        // emissions that arrive after the fragment leaves.
        response.observe(this , Observer{ loader ->
            if (isDetachedOrDestroyed()) return@Observer

            if (loader is Success) {
                // Status "2" matches neither branch, so a rating-prompt thumbs-up ends silently on
                // success.
                if (thumbStatus == "1"){
                    onSuccess()
                }else if (thumbStatus == "0"){
                    // The response payload and the hint text seed the bottom sheet.
                    val feedbackBottomSheet = FeedbackBottomSheet.newInstance(loader.data.data, feedbackContentTitle)

                    feedbackBottomSheet.show(childFragmentManager, "tag_search_feedback_bs")
                    // The listener is set after show, and its onSuccess shows the thank-you toast.
                    feedbackBottomSheet.setListener(this@SearchFragment)
                }
            } else if (loader is Failure) {
                // Failure and Error both show the same generic message.
                ToastHelper.showToast(requireContext(), getString(R.string.recycler_something_went_wrong), 2)
            } else if (loader is Error){
                ToastHelper.showToast(requireContext(), getString(R.string.recycler_something_went_wrong), 2)
            }
        })
    }
}
