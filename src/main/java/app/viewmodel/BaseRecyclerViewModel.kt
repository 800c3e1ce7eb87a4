package app.viewmodel

import adapter.ObservableListAdapter
import android.content.Context
import android.view.View
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableInt
import androidx.lifecycle.ViewModel
import app.items.LoadingItem
import base.BaseRowItem
import io.PageScrollListener
import viewmodel.BaseErrorViewModel

/**
 * The rows and paging of a list screen (BaseRecyclerFragment). Each page is asked for with
 * [showLoading], which counts the page and puts the loading row at the end; the page's rows then
 * replace that row. The retry layout shows the empty state (state 0, [Config]) or the error state
 * (state 1, [ErrorConfig]) through [errorViewModel].
 */
class BaseRecyclerViewModel(private val context: Context, private val listener: PageScrollListener?) : ViewModel() {
    private val items = ObservableArrayList<BaseRowItem>()
    private val adapter = ObservableListAdapter(items)
    private val loadingItem = LoadingItem()
    val errorViewModel = BaseErrorViewModel()
    private val contentVisibility = ObservableInt(View.VISIBLE)
    private val loaderVisibility = ObservableInt(View.GONE)
    private val customLayoutVisibility = ObservableInt(View.GONE)
    val stateVisibility = ObservableInt(View.GONE)
    private var emptyConfig = Config.Builder().build()
    private var errorConfig = ErrorConfig.Builder().build()
    private var customLayoutId = -1
    private var page = 0
    private var loading = false
    private var moreAvailable = true
    private var contentEmpty = false
    private var pagingEnabled = true
    private var autoLoadEnabled = true
    private var refreshEnabled = true

    fun getAdapter(): ObservableListAdapter<BaseRowItem> = adapter

    fun setEmptyStateConfig(config: Config) {
        emptyConfig = config
    }

    fun setErrorStateConfig(config: ErrorConfig) {
        errorConfig = config
    }

    fun getContentVisibility() = contentVisibility

    fun getLoaderVisibility() = loaderVisibility

    fun getCustomLayoutVisibility() = customLayoutVisibility

    fun isRefreshEnabled() = refreshEnabled

    fun enableRefresh() {
        refreshEnabled = true
    }

    fun disableRefresh() {
        refreshEnabled = false
    }

    fun setPagingEnabled(enabled: Boolean) {
        pagingEnabled = enabled
    }

    fun setAutoLoadEnabled(enabled: Boolean) {
        autoLoadEnabled = enabled
    }

    fun setCanLoadMore(canLoadMore: Boolean) {
        moreAvailable = canLoadMore
    }

    fun setLoadMoreEnabled(enabled: Boolean) = setCanLoadMore(enabled)
    fun setHasMorePages(hasMore: Boolean) = setCanLoadMore(hasMore)
    fun setHasMoreData(hasMore: Boolean) = setCanLoadMore(hasMore)
    fun setHasMore(hasMore: Boolean) = setCanLoadMore(hasMore)

    fun hasMorePages() = moreAvailable
    fun hasMoreData() = moreAvailable
    fun hasNextPage() = moreAvailable
    fun isLoadMoreEnabled() = moreAvailable

    /** Another page may be asked for: paging is on, more pages exist and none is loading. */
    fun canLoadMore() = pagingEnabled && autoLoadEnabled && moreAvailable && !loading

    fun isLoading() = loading

    // vip: a list of one page (the report reasons) asks for it while none has come or is loading
    fun canLoad() = !loading && page == 0

    fun setLoading(loading: Boolean) {
        this.loading = loading
    }

    /** The empty state was shown for this list and nothing was added since. */
    fun isContentEmpty() = contentEmpty

    fun getPageCount() = page

    /** The rows of the list, without the loading row. */
    fun getTotalCount() = items.size - (if (items.contains(loadingItem)) 1 else 0)

    fun getItemCount() = items.size
    fun notifyDataChanged() = adapter.notifyDataSetChanged() // shopping: rows whose state changed in place

    // The blocked users list counts its rows
    fun getBlockedCount() = getTotalCount()

    fun getItem(position: Int): BaseRowItem = items[position]

    fun indexOfItem(item: BaseRowItem?) = items.indexOf(item)

    fun getItems(): MutableList<BaseRowItem> = items

    // The details screen's paging names: a footer state (0: no more pages), starting the
    // paging over on the next load, and dropping the rows from an index on
    fun setFooterState(state: Int) = setCanLoadMore(state != 0)
    fun setClearOnLoad(clear: Boolean) { if (clear) page = 0 }
    fun removeFrom(index: Int) { while (items.size > index.coerceAtLeast(0)) items.removeAt(items.size - 1) }

    /** Puts [item] at [position] (the end when past it), e.g. a header above the loading row. */
    fun addItemAt(item: BaseRowItem, position: Int) {
        items.add(position.coerceIn(0, items.size), item)
        contentEmpty = false
    }

    fun removeItem(item: BaseRowItem?) = items.remove(item)

    // A community tab's paging: a new sub-filter drops the rows under its header, the page
    // count starts over, and a row whose data changed is drawn again
    fun setSelectedIndex(index: Int) = removeFrom(index + 1)
    fun setPageCount(count: Int) { page = count }
    fun replaceItem(item: BaseRowItem) { val i = items.indexOf(item); if (i >= 0) items[i] = item }

    /** Puts [item] in the list at [position], as the contest list does with its winners banner. */
    fun bindItemHolder(item: BaseRowItem, position: Int) = addItemAt(item, position)

    fun getLoadingLayout(): BaseRowItem = loadingItem

    /** Starts the next page: counts it and puts [row] (the loading row) at the end of the list. */
    fun showLoading(row: BaseRowItem) {
        loading = true
        page++
        contentEmpty = false
        if (!items.contains(row)) items.add(row)
    }

    /** A row of the page that is loading takes the place of the loading row. */
    fun addItem(item: BaseRowItem?) {
        items.remove(loadingItem)
        if (item != null) items.add(item)
        contentEmpty = false
    }

    /** The page has come: the loading row goes, and a list that is still empty shows the empty state. */
    fun onContentShown() {
        items.remove(loadingItem)
        loading = false
        autoLoadEnabled = true
        loaderVisibility.set(View.GONE)
        if (items.isEmpty()) {
            showEmptyLayout()
            showState(context, 0)
        } else {
            contentVisibility.set(View.VISIBLE)
            hideStateLayout()
        }
    }

    /** The page failed: the loading row goes and the same page is asked for again next time. */
    fun onError() {
        items.remove(loadingItem)
        loaderVisibility.set(View.GONE)
        if (loading && page > 0) page--
        loading = false
    }

    fun showEmptyLayout() {
        contentEmpty = true
        showErrorLayout()
    }

    fun showErrorLayout() {
        loaderVisibility.set(View.GONE)
        contentVisibility.set(View.GONE)
        stateVisibility.set(View.VISIBLE)
    }

    fun hideStateLayout() = stateVisibility.set(View.GONE)

    /** 0 the empty state, 1 the error state; any other state hides the retry layout. */
    fun showState(context: Context, state: Int) {
        val config = when (state) {
            0 -> BaseErrorViewModel.ErrorState(emptyConfig.title, emptyConfig.message, emptyConfig.icon, emptyConfig.buttonText)
            1 -> BaseErrorViewModel.ErrorState(0, errorConfig.label, errorConfig.icon, 0)
            else -> return hideStateLayout()
        }
        errorViewModel.setErrorState(config)
        errorViewModel.showError(context, 2)
        stateVisibility.set(View.VISIBLE)
    }

    fun hasCustomLayout() = customLayoutId != -1

    fun onCustomLayoutHidden(layoutId: Int) {
        customLayoutId = layoutId
    }

    fun clearData() {
        items.clear()
        contentEmpty = false
    }

    /** Empties the list and lets paging go on; the page count stays. */
    fun resetPaging() {
        clearData()
        loading = false
        moreAvailable = true
        autoLoadEnabled = true
    }

    /** Starts the list again from its first page. */
    fun reloadData() {
        page = 0
        resetPaging()
        listener?.loadIfNeeded()
    }

    /** What the empty state shows: string and drawable resource ids, 0 for none. */
    class Config(val title: Int, val message: Int, val icon: Int, val buttonText: Int) {
        class Builder {
            private var title = 0
            private var message = 0
            private var icon = 0
            private var buttonText = 0

            fun setTitle(res: Int) = apply { title = res }
            fun setMessage(res: Int) = apply { message = res }
            fun setLabel(res: Int) = setMessage(res)
            fun setEmptyText(res: Int) = setMessage(res)
            fun setEmptyMessage(res: Int) = setMessage(res)
            fun message(res: Int) = setMessage(res)
            fun setIcon(res: Int) = apply { icon = res }
            fun setIconRes(res: Int) = setIcon(res)
            fun setImage(res: Int) = setIcon(res)
            fun setEmptyIcon(res: Int) = setIcon(res)
            fun image(res: Int) = setIcon(res)
            fun setButtonText(res: Int) = apply { buttonText = res }
            fun build() = Config(title, message, icon, buttonText)
        }
    }

    /** What the error state shows: a label and an icon (resource ids) and a colour. */
    class ErrorConfig(val label: Int, val icon: Int, val color: Int) {
        class Builder {
            private var label = 0
            private var icon = 0
            private var color = 0

            fun setLabel(res: Int) = apply { label = res }
            fun setIcon(res: Int) = apply { icon = res }
            fun setColor(color: Int) = apply { this.color = color }
            fun build() = ErrorConfig(label, icon, color)
        }
    }
}
