/*
 * Hosts a search box above a child SearchFragment2 and forwards typed or spoken queries to it.
 * onCreate builds the child fragment before onViewCreated binds the views, adds the child to the
 * container and wires the listeners, so the child exists before any text event reaches it.
 * Non-empty text changes go to onQueryChanged and empty text goes to onQueryCleared. The search
 * key and onSearchQuery both call submitSearch and then onSearchSubmitted. Voice recognition is
 * started with request code 10, and its first result is written into the box.
 */
package com.dallenia.community.ui

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.speech.RecognizerIntent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import app.base3.BaseFragment
import app.community.repository.SearchRepository
import app.community.repository.SearchViewModel
import app.community.ui.VoiceSearchConfig
import app.ids.CommunityAnalytics
import com.velvovan.app.R.drawable as DrawableIds
import com.velvovan.app.R.layout as LayoutIds
import com.velvovan.app.R.string as StringIds
import com.velvovan.app.R.id as ViewIds
import app.prefs.startVoiceRecognition
import app.util.storage.DatabaseProvider
import animation.addChildFragment
import animation.setGone
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton

class RecentSearchFragment : BaseFragment()  {
    private lateinit var toolbar: Toolbar
    private var searchEditText: AppCompatEditText? = null
    private lateinit var clearButton: AppCompatImageView
    private lateinit var speechMic: AppCompatImageView
    private lateinit var extendedVoiceBtn: ExtendedFloatingActionButton
    private lateinit var searchViewModel: SearchViewModel
    /**
     * This is created in onCreate and added in onViewCreated; calls made before onCreate would
     * throw because it is lateinit.
     */
    private lateinit var childFragmentSearch: SearchFragment2


    companion object {
        fun newInstance() = RecentSearchFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(LayoutIds.fragment_recent_search_parent, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews(view)
        setupToolbar()
        setupHint()

        if (isViewDestroyed) return

        // The transaction is committed only when addChildFragment returns one.
        addChildFragment(ViewIds.container, childFragmentSearch)
            ?.commit()

        // Check Android OS
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            // Devices on API 23 or lower lose both microphone controls. On newer devices, the
            // configured position keeps either the extended button or the inline icon, never both.
            view.findViewById<View>(ViewIds.img_speech_to_text).setGone()
            extendedVoiceBtn.setGone()
        } else if (VoiceSearchConfig.getVoiceSearchPosition() == "extended_floating_button") {
            view.findViewById<View>(ViewIds.img_speech_to_text).setGone()
        } else {
            extendedVoiceBtn.setGone()
        }

        setupSearchListeners()

        // A "start_listener" argument set to true opens voice recognition as soon as the view is
        // ready.
        if (arguments?.getBoolean("start_listener") == true) {
            startVoiceRecognition(10)
        }

        speechMic.setOnClickListener {
            CommunityAnalytics.trackTargetClick("search_box_speech_button","recent search")
            startVoiceRecognition(10)
        }

        extendedVoiceBtn.setOnClickListener {
            CommunityAnalytics.trackTargetClick("extended_floating_button","recent search")
            startVoiceRecognition(10)

        }
    }

    /**
     * The child fragment and view model are created here, before onViewCreated needs them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        val context = this.requireContext()
        val searchDao = DatabaseProvider.buildDatabase(context).searchDao()
        val repository = SearchRepository(searchDao)
        searchViewModel = SearchViewModel(repository)
        childFragmentSearch = SearchFragment2.create()
    }


    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results for request code 10 with RESULT_OK and non-null data are used.
        if (requestCode == 10 && resultCode == Activity.RESULT_OK && data != null) {
            val result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
            if (!result.isNullOrEmpty()) {
                // Only the first recognition candidate is used.
                val spokenText = result[0]
                // Setting the text fires the text watcher, so spoken text reaches the child
                // through onQueryChanged like typed text.
                searchEditText?.setText(spokenText)
            }
        }
    }

    private fun bindViews(view: View) {
        toolbar = view.findViewById(ViewIds.toolbar)
        searchEditText = view.findViewById(ViewIds.et_search)
        clearButton = view.findViewById(ViewIds.img_clear)
        speechMic = view.findViewById(ViewIds.img_speech_to_text)
        extendedVoiceBtn = view.findViewById(ViewIds.btn_voice_eFab)
    }

    private fun setupToolbar() {
        setToolbar(toolbar)
        actionBar()?.setDisplayHomeAsUpEnabled(true)
        actionBar()?.setHomeAsUpIndicator(DrawableIds.ic_back_arrow)
    }

    /**
     * The caret goes to the end of the text, so "cats" gives selection 4, and empty text gives 0.
     */
    fun setSearchText(title: String) {
        searchEditText?.setText(title)
        if (TextUtils.isEmpty(title)) {
            searchEditText?.setSelection(0)
        } else {
            searchEditText?.setSelection(title.length)
        }
    }

    /** A recent search tapped in the child list is searched again, as if submitted from the box. */
    fun onSearchQuery(query: String) {
        setSearchText(query)
        childFragmentSearch.submitSearch(query)
        childFragmentSearch.onSearchSubmitted(query)
    }

    private fun setupHint() {
        // The hint is the resource string with "..." appended.
        searchEditText?.hint = getString(StringIds.community_search_here) + "..."
    }

    private fun setupSearchListeners() {
        clearButton.setOnClickListener {
            // The check skips setText on an already empty box, avoiding an extra onQueryCleared
            // call from the watcher.
            if (searchEditText?.text?.isNotEmpty() == true) {
                searchEditText?.setText("")
            }
        }

        searchEditText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    if (!TextUtils.isEmpty(it.toString())) {
                        childFragmentSearch.onQueryChanged(it.toString())
                        // After each non-empty change, the caret is pinned to the end of the text.
                        searchEditText?.setSelection(it.toString().length)
                    } else {
                        childFragmentSearch.onQueryCleared()
                        searchEditText?.setSelection(0)
                    }
                } ?: run {
                    // Also reached when the text field is gone after handling non-null text
                    childFragmentSearch.onQueryCleared()
                    searchEditText?.setSelection(0)
                }
            }
        })

        searchEditText?.setOnEditorActionListener { _, actionId, _ ->
            var handled = false
            // The search action is reported as handled even when the box is empty, so the
            // keyboard's default action does not run; other actions return false.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (!TextUtils.isEmpty(searchEditText?.text)) {
                    // The same text is passed to both child methods, submitSearch first and then
                    // onSearchSubmitted.
                    childFragmentSearch.submitSearch(searchEditText?.text.toString())
                    childFragmentSearch.onSearchSubmitted(searchEditText?.text.toString())
                }
                handled = true
            }
            handled
        }
    }

}
