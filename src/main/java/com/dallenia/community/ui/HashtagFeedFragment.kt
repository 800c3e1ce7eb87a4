/*
 * Shows a three-column photo grid of feed posts for one hashtag, fetched page by page. The hashtag
 * comes in as a fragment argument and is read in onAttach. onViewCreated sets up the grid, the
 * toolbar and an observer on the loading state. loadData asks the community view model for page
 * pageCount and turns each returned feed into a PhotoGridModel row. Paging stops once a page comes
 * back with no feeds, and a change to the profile block preference is pushed into the loading
 * state, whose observer reloads the list.
 */
package com.dallenia.community.ui

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import app.widget.cache.ModelCache
import com.dallenia.community.data.dtos.feed.PrivaRioFeedList
import com.dallenia.utils.network.Response
import com.dallenia.utils.network.ResponseModel
import app.common2.ConsumableValue
import app.common2.NetworkUtils
import com.velvovan.app.R.drawable as DrawableIds
import com.velvovan.app.R.layout as LayoutIds
import com.velvovan.app.R.id as ViewIds
import app.items.LoadingItem
import app.items.LoadMoreItem
import app.log.Logger
import app.prefs.TickledPrefs as AppPrefs
import resource.Error
import resource.Failure
import resource.Success
import app.community.rows.PrivaRioStateHolder
import app.community.rows.PhotoGridModel

class HashtagFeedFragment : CommunityBaseFragment() {

    companion object {
        /**
         * Builds the fragment with the hashtag stored in its arguments under
         * CommunityPrivaRioHashTagActivity.hashtagKey; a null hashtag is stored as it is.
         */
        fun newInstance(hashtag: String?): HashtagFeedFragment {
            return HashtagFeedFragment().apply {
                arguments = Bundle().apply {
                    putString(CommunityPrivaRioHashTagActivity.hashtagKey, hashtag)
                }
            }
        }
    }

    /**
     * Hashtag sent with the feed request; it stays empty when onAttach finds no "hashtag"
     * argument.
     */
    var hashtag = ""
    private var toolbar: Toolbar? = null

    override fun onClick(v: View?) {
        when {
            v != null && v.id == ViewIds.btn_retry -> {
                loadData()
            }
        }
    }

    /**
     * Does nothing once the adapter reports no more pages, so calls after the last page make no
     * request; when offline it shows the empty state instead of the loading row.
     */
    override fun loadData() {
        if (isFragmentInactive()) {
            return
        }
        if (adapter.hasMorePages()) {
            if (!NetworkUtils.isConnected(requireContext())) {
                showEmptyState()
                return
            }

            showLoading()

            // The page number is sent as text, for example page 2 as "2", and each emitted
            // resource is taken out of its wrapper before its type is checked.
            communityViewModel?.getHashtagFeed(hashtag, pageCount.toString())?.observe(
                viewLifecycleOwner
            ) {
                when (val resource = it.take()) {
                    is Success<*> -> {
                        // The view may be gone by the time the request finishes, so rows are added
                        // only while the fragment is still active.
                        if (isFragmentInactive()) return@observe
                        val model = (resource.data as Response<*>).data as PrivaRioFeedList?
                        if (model?.feeds != null) {
                            // A null feed list and an empty one both end paging; only a non-empty
                            // page adds rows.
                            if (!model.feeds.isNullOrEmpty()) {
                                // The layout animation plays only for the first page, so later
                                // pages are appended without playing it again.
                                if (pageCount == 1) {
                                    playLayoutAnimation()
                                }

                                model?.feeds?.let { it ->
                                    it.forEach {
                                        // Each feed gets a fresh id from ModelCache and has the
                                        // fragment as its listener before it is wrapped as a
                                        // one-cell grid row.
                                        val stateHolder = PrivaRioStateHolder(
                                            this,
                                            it,
                                            ModelCache.nextId(),
                                            this,
                                            ""
                                        ).apply {
                                            setListener(this@HashtagFeedFragment)
                                        }
                                        addItem(
                                            PhotoGridModel(
                                                stateHolder,
                                                this@HashtagFeedFragment
                                            )
                                        )
                                    }
                                }
                            } else {
                                adapter.setHasMorePages(false)
                            }
                        } else {
                            adapter.setHasMorePages(false)
                        }

                        // Content is shown on every success, including the final empty page.
                        showContent()
                    }
                    is Error<*> -> {
                        // The server's message, which may be null, becomes the message of the
                        // error shown.
                        val responseModel: ResponseModel? = resource.data as Response<*>?
                        val message = responseModel?.message
                        showError(Throwable(message))
                    }
                    is Failure<*> -> {
                        val throwable = resource.throwable
                        Logger.e("CommunityBaseFragment", "Exception ", throwable)
                        showError(throwable)
                    }
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        arguments?.let {
            // Reads the key "hashtag"; when no value is found, the hashtag keeps its previous
            // value.
            val value = it.getString("hashtag")
            if (value != null) {
                hashtag = value
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Three columns; the full-width span of 3 in the lookup below must match this count for
        // those rows to fill a whole line.
        setGridSpanCount(3)
        binding.recyclerView.g1(binding.recyclerView.mVerticalSpaceItemDecoration)

        inflateTertiaryView(LayoutIds.toolbar)
        toolbar = tertiaryView?.findViewById(ViewIds.toolbar)
        setHasOptionsMenu(true)
        setupToolbar()

        // The span lookup is installed only when the list uses a grid layout manager.
        if (binding.recyclerView.layoutManager is GridLayoutManager) {
            val layoutManager = binding.recyclerView.layoutManager as GridLayoutManager?
            layoutManager?.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // Loading and empty rows span the full grid width
                    return when (adapter.getItem(position)) {
                        is LoadMoreItem, is LoadingItem -> {
                            3
                        }
                        else -> {
                            // Every feed row takes a single cell, so three posts share a line.
                            1
                        }
                    }
                }
            })
        }

        // Only a non-null value taken from the loading state leads to reloadData followed by a
        // fresh loadData; a null value is ignored.
        getLoadingState().observe(viewLifecycleOwner) { t ->
            if (t.take() != null) {
                reloadData()
                loadData()
            }
        }
    }


    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        // The key match ignores case, and changes to any other key are ignored.
        if ("profile_block_status".equals(key, true)) {
            if (isFragmentInactive()) return
            // The current blocked flag is wrapped in a ConsumableValue and handed to the loading
            // state observed in onViewCreated, which then reloads the feed.
            getLoadingState().m(ConsumableValue(AppPrefs.isProfileBlocked(requireContext())))
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // Home goes back, and the superclass result is still returned afterwards.
                requireActivity().onBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Does nothing when the inflated toolbar layout has no toolbar view.
     */
    private fun setupToolbar() {
        toolbar?.also {
            setToolbar(it)
            getSupportActionBar()?.apply {
                s(true)
            }

            getSupportActionBar()?.apply {
                w(DrawableIds.ic_back_arrow)
            }
        }
    }
}
