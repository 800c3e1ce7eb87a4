/*
 * Lays out a RecyclerListApi's items in one horizontal row and asks for further pages when the row
 * is scrolled to its end. attachListApi must run first. It registers the view as the notifier,
 * installs a horizontal LinearLayoutManager and builds the adapter that the ListNotifier overrides
 * forward to. onScrolled then checks the last visible item and posts a ScrollCheckRunnable, which
 * calls the listener's onLoadNextPage.
 */
package com.dallenia.recycler

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import common.ui.recycler.ListItem
import common.ui.recycler.ListNotifier
import common.ui.recycler.PageScrollListener
import common.ui.recycler.RecyclerAdapter
import common.ui.recycler.RecyclerListApi

class HorizontalCustomRecyclerView : RecyclerView, ListNotifier {

    private var listApi: RecyclerListApi? = null
    /**
     * Public and mutable. onScrolled uses whatever manager is stored here and does nothing while
     * it is null.
     */
    var mLayoutManager: LinearLayoutManager? = null
    private var adapter: RecyclerAdapter<ListItem>? = null
    private var pageScrolledListener: PageScrollListener? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    override fun notifyItemChanged(position: Int, payLoad: String?) {
        adapter?.notifyItemChanged(position, payLoad)
    }

    override fun notifyItemInserted(position: Int) {
        adapter?.notifyItemInserted(position)
    }

    override fun refreshAdapter() {
        adapter?.notifyDataSetChanged()
    }

    override fun reloadAdapter() {
        adapter?.notifyDataSetChanged()
    }

    /**
     * Unlike the scroll path, this calls onLoadNextPage at once, right after redrawing every item.
     */
    override fun notifyPageChanged() {
        this.adapter?.notifyDataSetChanged()
        pageScrolledListener?.apply {
            onLoadNextPage()
        }
    }

    /**
     * A null listApi or a null item list throws NullPointerException at the adapter line, after
     * the layout manager is already installed.
     */
    fun attachListApi(listApi: RecyclerListApi?) {
        this.listApi = listApi
        this.listApi?.registerNotifier(this)

        mLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        layoutManager = mLayoutManager
        adapter =
            RecyclerAdapter(this@HorizontalCustomRecyclerView.listApi?.getItemList() ?: throw NullPointerException())
        setAdapter(adapter)
    }

    // Asks for the next page once the last item of the row has become visible.
    override fun onScrolled(dx: Int, dy: Int) {
        super.onScrolled(dx, dy)
        var lastVisiblePosition: Int?
        if (mLayoutManager != null) {
            lastVisiblePosition =
                if (mLayoutManager != null) mLayoutManager?.findLastVisibleItemPosition() else null
            // Only scrolling toward the end (dx > 0) counts, and hasMorePages is not checked. With
            // 10 items, a last visible position of 9 posts the runnable.
            if (listApi?.isLoading() == false && dx > 0 &&
                (lastVisiblePosition == null || lastVisiblePosition != RecyclerView.NO_POSITION)
            ) {
                if (lastVisiblePosition == mLayoutManager?.let { it.itemCount - 1 }) {
                    post(scrollCheckRunnable)
                }
            }
        }
    }

    fun setPageScrolledListener(pageScrolledListener: PageScrollListener?) {
        this.pageScrolledListener = pageScrolledListener
    }

    /**
     * One instance is reused by each post. It reads the listener when it runs, so the current
     * listener is used.
     */
    private val scrollCheckRunnable =
        ScrollCheckRunnable(this)

    companion object {
        fun getPageScrolledListener(view: HorizontalCustomRecyclerView): PageScrollListener? {
            return view.pageScrolledListener
        }
    }
}
