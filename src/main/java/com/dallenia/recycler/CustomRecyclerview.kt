/*
 * Extends RecyclerView to show a RecyclerListApi's item list through a RecyclerAdapter and to ask
 * for further pages as the user scrolls. attachListApi or attachListApiWithLayout must run first.
 * They register the view as the list's notifier, set a layout manager and build the adapter, which
 * the ListNotifier overrides then forward change events to. onScrolled reads the typed fields that
 * applyLayoutManager sets to find the last visible item. When that item is the last one, it posts
 * a PageScrollRunnable that calls the listener's onLoadNextPage.
 */
package com.dallenia.recycler

import android.content.Context
import android.util.AttributeSet
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import common.ui.recycler.ListItem
import common.ui.recycler.ListNotifier
import common.ui.recycler.PageScrollListener
import common.ui.recycler.RecyclerAdapter
import common.ui.recycler.RecyclerListApi
import common.ui.recycler.VerticalSpaceItemDecoration
import common.widget.res.R

class CustomRecyclerview : RecyclerView, ListNotifier {

    private var listApi: RecyclerListApi? = null
    /**
     * Set by attachListApi. onScrolled never reads it and relies on the three typed fields below
     * instead.
     */
    var mLayoutManager: LayoutManager? = null
    /**
     * At most one of these three fields is non-null at a time, because applyLayoutManager clears
     * all three before setting the one that matches.
     */
    private var linearLayoutManager: LinearLayoutManager? = null
    private var staggeredLayoutManager: StaggeredGridLayoutManager? = null
    private var gridLayoutManager: GridLayoutManager? = null
    private var adapter: RecyclerAdapter<ListItem>? = null
    private var pageScrolledListener: PageScrollListener? = null

    /**
     * Half the activity vertical margin, converted to whole pixels. attachListApi adds it and
     * removeSpaceItemDecoration takes it off.
     */
    var mVerticalSpaceItemDecoration =
        VerticalSpaceItemDecoration(resources.getDimension(R.dimen.activity_vertical_margin_half).toInt())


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
     * Redraws every item, then calls onLoadNextPage directly rather than through a posted
     * runnable, so the listener runs before this returns.
     */
    override fun notifyPageChanged() {
        this.adapter?.notifyDataSetChanged()
        val mListener = pageScrolledListener
        mListener?.apply {
            onLoadNextPage()
        }
    }

    /**
     * Registration runs first, so a null listApi only fails with NullPointerException at the
     * adapter line, after the layout manager and spacing are already in place.
     */
    fun attachListApi(listApi: RecyclerListApi?) {
        this.listApi = listApi
        this.listApi?.registerNotifier(this)

        val manager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        mLayoutManager = manager
        layoutManager = applyLayoutManager(manager)
        val decor: ItemDecoration = mVerticalSpaceItemDecoration
        addItemDecoration(decor)
        adapter = RecyclerAdapter(this.listApi?.getItemList() ?: throw NullPointerException())
        setAdapter(adapter)
    }

    /**
     * This skips applyLayoutManager, so onScrolled only pages if applyLayoutManager was called
     * elsewhere with the same kind of manager. No spacing decoration is added here.
     */
    fun attachListApiWithLayout(listApi: RecyclerListApi, layout: LayoutManager?) {
        this.listApi = listApi
        this.listApi?.registerNotifier(this)

        layoutManager = layout
        adapter = RecyclerAdapter(this.listApi?.getItemList() ?: throw NullPointerException())
        setAdapter(adapter)
    }

    fun removeSpaceItemDecoration() {
        removeItemDecoration(mVerticalSpaceItemDecoration)
    }

    fun runLayoutAnimation(animationRes: Int) {
        val controller =
            AnimationUtils.loadLayoutAnimation(context, animationRes)
        layoutAnimation = controller
        scheduleLayoutAnimation()
    }

    /**
     * Stores the manager in the field matching its class and returns that same manager.
     * GridLayoutManager is tested first because it is also a LinearLayoutManager. A null layout
     * falls to the staggered branch and returns null, and any other manager type throws
     * ClassCastException.
     */
    fun applyLayoutManager(layout: LayoutManager?): LayoutManager? {
        var list = false
        linearLayoutManager = null
        gridLayoutManager = null
        staggeredLayoutManager = null

        if (layout is GridLayoutManager) {
            gridLayoutManager = layout
        } else if (layout is LinearLayoutManager) {
            linearLayoutManager = layout
            list = true
        } else {
            staggeredLayoutManager = layout as StaggeredGridLayoutManager?
        }

        return when {
            list && !(layout is GridLayoutManager) -> {
                linearLayoutManager?.D2(VERTICAL)
                linearLayoutManager
            }
            layout is GridLayoutManager -> {
                gridLayoutManager?.D2(VERTICAL)
                gridLayoutManager
            }
            else -> {
                staggeredLayoutManager?.I2(VERTICAL)
                staggeredLayoutManager
            }
        }
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
    }


    // Asks for the next page once the last item of the list has become visible.
    override fun onScrolled(dx: Int, dy: Int) {
        super.onScrolled(dx, dy)
        var lastVisiblePosition: Int?

        if (gridLayoutManager != null) {
            lastVisiblePosition =
                if (gridLayoutManager != null) gridLayoutManager?.findLastVisibleItemPosition() else null
            if (listApi?.isLoading() == false &&
                (lastVisiblePosition == null || lastVisiblePosition != RecyclerView.NO_POSITION)
            ) {
                if (lastVisiblePosition == gridLayoutManager?.let { it.itemCount - 1 }) {
                    // Only the grid and staggered branches check hasMorePages. The linear branch
                    // posts whenever the last item shows while scrolling down.
                    if (listApi?.hasMorePages() == true) {
                        // Posting defers onLoadNextPage to a later pass of the message queue,
                        // outside this scroll callback.
                        post(scrollCheckRunnable)
                    }
                }
            }
        } else if (linearLayoutManager == null) {
            val layout = staggeredLayoutManager
            if (layout != null) {
                // Passing null lets the manager allocate one entry per span. Only index 1 is
                // compared, so this path needs at least two spans.
                val lastVisibleItemPositions: IntArray? =
                    layout.findLastVisibleItemPositions(null)
                if (lastVisibleItemPositions != null) {
                    if (listApi?.hasMorePages() == true) {
                        if (listApi?.isLoading() == false &&
                            dy > 0 && lastVisibleItemPositions[1] != -1
                        ) {
                            lastVisiblePosition = lastVisibleItemPositions[1]
                            if (lastVisiblePosition == layout.itemCount - 1) {
                                post(scrollCheckRunnable)
                            }
                        }
                    }
                }
            }
        } else {
            lastVisiblePosition = if (linearLayoutManager != null) {
                linearLayoutManager?.findLastVisibleItemPosition()
            } else {
                null
            }
            if (listApi?.isLoading() == false &&
                dy > 0 && (lastVisiblePosition == null || lastVisiblePosition != RecyclerView.NO_POSITION)
            ) {
                if (lastVisiblePosition == linearLayoutManager?.let { it.itemCount - 1 }) {
                    post(scrollCheckRunnable)
                }
            }
        }
    }

    fun setPageScrolledListener(pageScrolledListener: PageScrollListener?) {
        this.pageScrolledListener = pageScrolledListener
    }

    private val scrollCheckRunnable = PageScrollRunnable(this)

    companion object {
        // Gives PageScrollRunnable read access to the private listener.
        fun getPageScrolledListener(recyclerview: CustomRecyclerview): PageScrollListener? {
            return recyclerview.pageScrolledListener
        }
    }



}
