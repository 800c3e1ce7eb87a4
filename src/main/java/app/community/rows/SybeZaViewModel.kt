/*
 * Holds the state of a horizontally scrolling search list: the typed query, visibility flags,
 * cursors and the paged adapter. bindRecycler creates the adapter, attaches a page-scroll listener
 * and watches the searching flag. bindEditText mirrors typed text into searchInput. When the list
 * needs more items, an empty query calls onGifDismissed and a non-empty one calls onGifSelected
 * with the query, each only while the adapter is not loading. reset and showNoGifRow act only on
 * an adapter that bindRecycler has created.
 */
package app.community.rows

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.emoji.widget.EmojiAppCompatEditText
import androidx.lifecycle.ViewModel
import app.adapter.PagedModelController
import app.community.callback.SybeZaListener
import com.dallenia.recycler.view.customviews.HorizontalCustomRecyclerView
import io.PageScrollListener

class SybeZaViewModel : ViewModel() {
    var itemAdapter: PagedModelController? = null
    var count: Int = 0



    val clearButtonVisibility = ObservableInt(View.GONE)
    val searching = ObservableBoolean(false)
    val progressVisibility = ObservableInt(View.GONE)
    var trendingCursor: String = ""
    var searchCursor: String = ""
    val searchInput: ObservableField<String> = ObservableField("")
    var searchListener: SybeZaListener? = null
    private var visibilityCallback: Observable.OnPropertyChangedCallback? = null

    companion object {
        @JvmStatic
        fun bindRecycler(
            recyclerView: HorizontalCustomRecyclerView,
            viewModel: SybeZaViewModel?
        ) {
            fun onItemClick(v: View) {
            }
            if (viewModel != null) {
                // Each bind creates a fresh adapter that replaces any earlier one; item clicks do
                // nothing.
                viewModel.itemAdapter = PagedModelController(::onItemClick)
                recyclerView.bindListApi(viewModel.itemAdapter)
                recyclerView.pageScrolledListener = SearchPageScrollListener(viewModel)
                // Each bind replaces the callback on searching.
                viewModel.visibilityCallback?.let { viewModel.searching.removeOnPropertyChangedCallback(it) }
                // The same view model fills both constructor parameters.
                val callback = VisibilityCallback(viewModel, viewModel)
                viewModel.visibilityCallback = callback
                viewModel.searching.addOnPropertyChangedCallback(callback)
            }
        }

        @JvmStatic
        fun bindEditText(
            etSybeZa: EmojiAppCompatEditText,
            viewModel: SybeZaViewModel?
        ) {
            if (viewModel != null) {
                // Each call adds another watcher, and watchers added by earlier calls stay
                // attached.
                etSybeZa.addTextChangedListener(SearchTextWatcher(viewModel))
            }
        }

        class SearchPageScrollListener(private val viewModel: SybeZaViewModel) : PageScrollListener {
            override fun loadIfNeeded() {
                if (TextUtils.isEmpty(viewModel.searchInput.get())) {
                    // With no adapter yet, this comparison is false, so neither callback fires.
                    if (viewModel.itemAdapter?.isLoading() == false) {
                        viewModel.searchListener?.onGifDismissed()
                    }
                } else {
                    if (viewModel.itemAdapter?.isLoading() == false) {
                        // The !! depends on searchInput never holding null; the text watcher
                        // stores an empty string rather than null.
                        viewModel.searchListener?.onGifSelected(viewModel.searchInput.get()!!)
                    }
                }
            }
        }

        class VisibilityCallback(
            private val viewModel: SybeZaViewModel,
            private val model: SybeZaViewModel
        ) : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // The callback runs on every change but reads the current value, so only a switch
                // to true calls onGifDismissed.
                if (viewModel.searching.get()) {
                    model.searchListener?.onGifDismissed()
                }
            }
        }

        class SearchTextWatcher(private val viewModel: SybeZaViewModel) : TextWatcher {

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(text: Editable) {
                // Progress is shown while any text is present and hidden once it is cleared. The
                // query is stored as a plain String, which the scroll listener reads.
                if (text.isNotEmpty()) {
                    viewModel.progressVisibility.set(View.VISIBLE)
                    viewModel.searchInput.set(text.toString())
                } else {
                    viewModel.progressVisibility.set(View.GONE)
                    viewModel.searchInput.set("")
                }
            }
        }
    }

    /**
     * Does nothing while itemAdapter is still null.
     */
    fun reset() {
        itemAdapter?.reset()
    }

    /**
     * Appends the NoGifRow ("no GIF found") after the rows already in the adapter; it empties nothing.
     */
    fun showNoGifRow() {
        itemAdapter?.appendModel(NoGifRow())
    }

}
