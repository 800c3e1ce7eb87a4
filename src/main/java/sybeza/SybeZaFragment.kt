/*
 * Runs a GIF picker inside a feed item's binding: trending GIFs are shown at first, and typed text
 * triggers a search. A tap on likeButton sets the model's searching flag and shows the search
 * container. SearchTextCallback then watches searchInput and waits 700 ms on the main-thread
 * handler before runPendingSearch resets the view model and calls searchGifs. Clearing the text
 * reloads trending instead. Both loaders add a loading row and observe the client's result with
 * the fragment's view lifecycle owner. TrendingResultHandler and SearchResultHandler then add rows
 * to the view model's itemAdapter and store the paging cursors the next request reads.
 */
package sybeza

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import androidx.databinding.Observable
import androidx.lifecycle.ViewModelProvider
import app.base3.BaseFragment
import com.bumptech.glide.Glide
import com.alrato.data.GifsResponse
import app.ui.binding4.FeedItemBinding
import animation.showKeyboard
import app.community.callback.SybeZaListener
import app.log.Logger
import app.prefs.TickledPrefs as UserPrefs
import resource.Error
import resource.Failure
import resource.Resource
import resource.Success
import app.community.rows.SybeZaViewModel
import app.community.rows.AlraToRow
import app.constants.GifConfig
import app.constants.GifViewModel

/**
 * Both constructor arguments are nullable; when fragment is null, init sets nothing and the load
 * methods return early.
 */
class SybeZaFragment(
    val fragment: BaseFragment?,
    private val binding: FeedItemBinding?
) {
    /**
     * Set only in init through ViewModelProvider, so every use goes through a null-safe call.
     */
    var viewModel: SybeZaViewModel? = null
        private set
    /**
     * Bound to the main looper, so the delayed search runnable runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Assigned in init only when fragment is non-null; SearchTextCallback reads it on every text
     * change.
     */
    private lateinit var searchGifRunnable: Runnable
    /**
     * Cached so showSearch can remove this same instance before adding it again, which keeps it
     * registered only once.
     */
    private var searchTextCallback: SearchTextCallback? = null
    private lateinit var tenorClient: GifViewModel

    init {
        fragment?.run {
            val mContext = requireContext()
            // Each request asks for up to 20 results, in the locale stored in the user's
            // preferences.
            val config: GifConfig? = GifConfig.Builder()
                .setApiKey("YOUR_TENOR_API_KEY")
                .setLocale(UserPrefs.getUserLanguage(mContext))
                .setContentFilter("minimal")
                .setMediaFilter("all")
                .setStickers("off")
                .setLimit(20).build()
            if (config != null) {
                // tenorClient is assigned only when the builder returns a config; the load methods
                // read it without a check.
                tenorClient = GifViewModel.create(config)
            }
            viewModel = ViewModelProvider(this).get(SybeZaViewModel::class.java)
            searchGifRunnable = Runnable {  runPendingSearch(this@SybeZaFragment) }
        }
    }

    fun setupClickListeners() {
        if (binding == null) {
            return
        }
        binding.likeButton.setOnClickListener { onOpenSearchClicked(binding, this, it) }
    }

    /**
     * Runs on every change to the model's searchInput.
     */
    internal class SearchTextCallback(
        private val binding: FeedItemBinding,
        private val owner: SybeZaFragment
    ) : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable, propertyId: Int) {
            val text = binding.model?.searchInput?.get()
            // Cancels any pending search first. Typing "cat" quickly posts three times, and each
            // post cancels the one before, so one search runs 700 ms after the last keystroke.
            owner.handler.removeCallbacks(owner.searchGifRunnable)
            if (TextUtils.isEmpty(text)) {
                binding.model?.reset()
                owner.loadTrending()
            } else {
                // Debounce: search only once typing pauses
                owner.handler.postDelayed(owner.searchGifRunnable, 700)
            }
        }
    }

    /**
     * Consumes trending results: it appends one AlraToRow per GIF and stores the next trending
     * cursor.
     */
    internal class TrendingResultHandler(
        private val fragment: BaseFragment,
        private val owner: SybeZaFragment
    ) : (Resource<GifsResponse>) -> Unit {
        override fun invoke(p1: Resource<GifsResponse>) {
            handleTrendingResult(p1)
        }

        private fun handleTrendingResult(resource: Resource<GifsResponse>?) {
            if (resource is Success) {
                // Returns before removeLoading, so the loading row is left as it is once the view
                // is gone.
                if (fragment.isViewDestroyed()) {
                    return
                }
                val list = resource.data.results
                list?.run {
                    // The string template turns a null next into the text "null".
                    owner.viewModel?.trendingCursor = "${resource.data.next}"
                    if (this.isNotEmpty()) {
                        for (it in this) {
                            owner.viewModel?.itemAdapter?.run {
                                // Requires the fragment to implement SybeZaListener, or the cast
                                // throws ClassCastException.
                                appendModel(
                                    AlraToRow(
                                        it,
                                        fragment as SybeZaListener,
                                        Glide.with(fragment)
                                    )
                                )
                            }
                        }
                    }
                }
                // Runs on every Success, even with a null or empty list, so the loading row is
                // always removed. Error and Failure log and remove the row too.
                owner.viewModel?.itemAdapter?.removeLoading()
            } else if (resource is Error) {
                Logger.d("GIFClientHandler", "Error while fetching trending gif")
                owner.viewModel?.itemAdapter?.removeLoading()
            } else if (resource is Failure) {
                Logger.c("GIFClientHandler", "Failure while fetching trending gif", resource.throwable)
                owner.viewModel?.itemAdapter?.removeLoading()
            }
        }

    }

    /**
     * Consumes search results the same way, with extra handling for an empty first page.
     */
    internal class SearchResultHandler(
        private val fragment: BaseFragment,
        private val owner: SybeZaFragment
    ) : (Resource<GifsResponse>) -> Unit {
        override fun invoke(p1: Resource<GifsResponse>) {
            handleSearchResult(p1)
        }

        private fun handleSearchResult(resource: Resource<GifsResponse>?) {
            if (resource is Success) {
                if (fragment.isViewDestroyed()) {
                    return
                }
                val list = resource.data.results

                list?.run {
                    if (this.isEmpty()) {
                        owner.viewModel?.itemAdapter?.run {
                            // An empty result on page 1 clears the list and shows the no-GIF row.
                            // An empty result on a later page keeps the rows already shown.
                            if (getPage() == 1) {
                                clearModels()
                                owner.viewModel?.showNoGifRow()
                            }
                        }
                    }
                    if (this.isNotEmpty()) {
                        // Set only when results arrived, so an empty page leaves the last cursor
                        // in place.
                        owner.viewModel?.searchCursor = "${resource.data.next}"
                        for (it in this) {
                            owner.viewModel?.itemAdapter?.run {
                                appendModel(
                                    AlraToRow(
                                        it,
                                        fragment as SybeZaListener,
                                        Glide.with(fragment)
                                    )
                                )
                            }
                        }
                    }
                }
                owner.viewModel?.itemAdapter?.removeLoading()
            } else if (resource is Error) {
                Logger.d("GIFClientHandler", "Error while searching gif")
                owner.viewModel?.itemAdapter?.removeLoading()
            } else if (resource is Failure) {
                Logger.c("GIFClientHandler", "Failure while searching gif", resource.throwable)
                owner.viewModel?.itemAdapter?.removeLoading()
            }
        }

    }

    fun loadTrending() {
        fragment ?: return
        viewModel?.run {
            // count 0 marks trending mode. Clearing searchCursor makes the next search start from
            // its first page.
            count = 0
            searchCursor = ""
            itemAdapter?.showLoadingMore(-1)
        }
        // When the client returns null, nothing is observed and the loading row stays.
        val d = tenorClient.loadGifsPage(viewModel?.trendingCursor)
        if (d != null) {
            val trendingResultHandler = TrendingResultHandler(fragment, this)
            d.observe(fragment.viewLifecycleOwner, trendingResultHandler::invoke)
        }
    }

    fun searchGifs(searchText: String) {
        fragment ?: return
        // Returns before the loading check, so no request starts for a destroyed view.
        if (fragment.isViewDestroyed()) {
            return
        }
        // Only start a new search when no page is currently loading
        if (viewModel?.itemAdapter?.isLoading() != false) {
            return
        }
        viewModel?.run {
            itemAdapter?.showLoadingMore(-1)
            // count 1 marks search mode. Clearing trendingCursor makes the next trending load
            // start from the first page.
            count = 1
            trendingCursor = ""
        }
        val d = tenorClient.searchGifs(searchText, viewModel?.searchCursor)
        if (d != null) {
            val searchResultHandler = SearchResultHandler(fragment, this)
            d.observe(fragment.viewLifecycleOwner, searchResultHandler::invoke)
        }
    }

    /**
     * Restores the top layout and moves focus to tagInput.
     */
    fun hideSearch() {
        binding?.run {
            container.visibility = View.GONE
            layoutTop.visibility = View.VISIBLE
            tagInput.requestFocus()
        }
    }

    /**
     * Shows the container, focuses captionInput and opens the keyboard. labelThree then closes the
     * search, and imageIcon clears the text.
     */
    fun showSearch() {
        binding?.run {
            container.visibility = View.VISIBLE
            captionInput.requestFocus()
            captionInput.showKeyboard()
            if (layoutTop.visibility == View.VISIBLE) {
                layoutTop.visibility = View.GONE
            }
            labelThree.setOnClickListener {
                hideSearch()
            }
            imageIcon.setOnClickListener {
                captionInput.text?.clear()
            }
            val callback = searchTextCallback
                ?: SearchTextCallback(this, this@SybeZaFragment).also { searchTextCallback = it }
            // The callback is removed before it is added, so repeated showSearch calls never
            // register it twice.
            model?.searchInput?.removeOnPropertyChangedCallback(callback)
            model?.searchInput?.addOnPropertyChangedCallback(callback)
        }
    }

    companion object {
        @JvmStatic
        fun runPendingSearch(sybeZa: SybeZaFragment) {
            // Reads the text from the view model's searchInput; a null value means no search.
            val text = sybeZa.viewModel?.searchInput?.get() ?: return
            // Resets the view model before the new query, so results are not added to the previous
            // query's rows.
            sybeZa.viewModel?.reset()
            sybeZa.searchGifs(text)
        }

        @JvmStatic
        fun onOpenSearchClicked(
            binding: FeedItemBinding,
            sybeZa: SybeZaFragment,
            view: View?
        ) {
            // The searching flag is set before the container is shown.
            binding.model?.searching?.set(true)
            sybeZa.showSearch()
        }
    }
}
