/*
 * Turns a RecyclerView into a paged list driven by a PagedModelController. Binding registers the
 * view as the controller's listener and wraps the controller's models in an ObservableListAdapter,
 * and the controller then calls the notify methods to refresh that adapter. While scrolling, the
 * view reads the last visible position through whichever cached layout-manager field is set. When
 * the last item shows, the controller is not loading and paging is allowed, it posts a task that
 * calls pageScrolledListener.loadIfNeeded. The cached fields must match the installed manager, so
 * managers go in through applyLayoutManager or are followed by onLayoutManagerChanged.
 */
package com.dallenia.recycler.view.customviews

import adapter.ObservableListAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import common.R
import app.adapter.PagedModelController
import app.prefs.SpacingItemDecoration
import base.BaseRowItem
import io.PageScrollListener
import paging.PagedView

class CustomRecyclerview : RecyclerView, PagedView {
  /**
   * The manager most recently installed through this class, or copied from layoutManager by
   * onLayoutManagerChanged.
   */
  var mLayoutManager: LayoutManager? = null
  /**
   * Built once from the half vertical margin and reused, so removeItemDecoration finds the same
   * instance that was added.
   */
  var mVerticalSpaceItemDecoration: SpacingItemDecoration =
    SpacingItemDecoration(resources.getDimension(R.dimen.activity_vertical_margin_half).toInt())
  var listApi: PagedModelController? = null
  var linearLayoutManager: LinearLayoutManager? = null
  var staggeredGridLayoutManager: StaggeredGridLayoutManager? = null
  var gridLayoutManager: GridLayoutManager? = null
  private var adapter: ObservableListAdapter<BaseRowItem>? = null
  var pageScrolledListener: PageScrollListener? = null
  /**
   * A single Runnable, so every post reuses one object and loadIfNeeded runs later from the view's
   * message queue rather than inside the scroll callback.
   */
  private val pageScrolledTask = Runnable { notifyPageScrolled(this@CustomRecyclerview) }

  constructor(context: Context) : super(context)
  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

  /**
   * Installs a new vertical linear manager, adds spacing and builds the adapter; resetAdapter
   * asserts the models with !!, so a null controller or null models throws.
   */
  fun bindListApi(recyclerListApi: PagedModelController?) {
    listApi = recyclerListApi
    listApi?.setListener(this)
    mLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    layoutManager = applyLayoutManager(mLayoutManager)
    addItemDecoration(mVerticalSpaceItemDecoration)
    resetAdapter()
  }

  /** Spaces the rows apart with the list's spacing, once however often it is called. */
  fun applyItemSpacing() {
    removeItemDecoration(mVerticalSpaceItemDecoration)
    addItemDecoration(mVerticalSpaceItemDecoration)
  }

  /**
   * Shows the rows of a list that pages by itself (BaseRecyclerViewModel): vertical, spaced, and with no
   * list API, so the end of the list goes to the page scroll listener alone.
   */
  fun setupAdapter(listAdapter: ObservableListAdapter<BaseRowItem>) {
    mLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    layoutManager = applyLayoutManager(mLayoutManager)
    addItemDecoration(mVerticalSpaceItemDecoration)
    adapter = listAdapter
    setAdapter(listAdapter)
  }

  /** Records the layout manager set since, as the one in use. */
  fun onLayoutManagerChanged() {
    mLayoutManager = layoutManager
    cacheLayoutManager(layoutManager)
  }

  /**
   * The grid case is tested first and the linear field is set only when it is not a grid, so
   * onScrolled never sees both the grid and linear fields set for one manager.
   */
  private fun cacheLayoutManager(manager: LayoutManager?) {
    gridLayoutManager = manager as? GridLayoutManager
    linearLayoutManager = if (gridLayoutManager == null) manager as? LinearLayoutManager else null
    staggeredGridLayoutManager = manager as? StaggeredGridLayoutManager
  }

  /**
   * Keeps the caller's manager and its orientation and adds no spacing, unlike bindListApi;
   * getModels() must not return null.
   */
  fun setupWithListApi(recyclerListApi: PagedModelController, manager: LayoutManager?) {
    listApi = recyclerListApi
    listApi?.setListener(this)
    layoutManager = manager
    onLayoutManagerChanged()
    adapter = ObservableListAdapter<BaseRowItem>(listApi?.getModels()!!)
    setAdapter(adapter)
  }

  /**
   * Loads the layout animation resource and schedules it to play on the next layout pass.
   */
  fun setLayoutAnimationRes(rssId: Int) {
    layoutAnimation = AnimationUtils.loadLayoutAnimation(context, rssId)
    scheduleLayoutAnimation()
  }

  /**
   * Creates a new adapter over the current models on every call, so a controller must already be
   * bound.
   */
  fun resetAdapter() {
    adapter = ObservableListAdapter<BaseRowItem>(listApi?.getModels()!!)
    setAdapter(adapter)
  }

  // Grid is checked first because GridLayoutManager extends LinearLayoutManager.
  fun applyLayoutManager(manager: LayoutManager?): LayoutManager? {
    // Cleared first so a field from a previous manager cannot stay set and steer onScrolled.
    linearLayoutManager = null
    gridLayoutManager = null
    staggeredGridLayoutManager = null
    val isGrid: Boolean = manager is GridLayoutManager
    val isLinear: Boolean
    if (isGrid) {
      gridLayoutManager = manager as GridLayoutManager
      isLinear = false
    } else if (manager is LinearLayoutManager) {
      linearLayoutManager = manager
      isLinear = true
    } else {
      // Null passes the nullable cast and leaves all three fields null, so the method returns
      // null; any other manager type throws ClassCastException.
      staggeredGridLayoutManager = manager as StaggeredGridLayoutManager?
      isLinear = false
    }
    // Every branch forces VERTICAL, so a horizontal manager passed in is turned vertical.
    return if (isLinear && !isGrid) {
      linearLayoutManager?.orientation = VERTICAL
      linearLayoutManager
    } else if (isGrid) {
      gridLayoutManager?.orientation = VERTICAL
      gridLayoutManager
    } else {
      staggeredGridLayoutManager?.orientation = VERTICAL
      staggeredGridLayoutManager
    }
  }

  // Requests the next page once the last item becomes visible.
  override fun onScrolled(dx: Int, dy: Int) {
    super.onScrolled(dx, dy)
    // The grid branch does not check dy, so reaching the end triggers a request on any scroll
    // callback, including upward scrolls.
    if (gridLayoutManager != null) {
      val lastVisibleItemPos = (gridLayoutManager as GridLayoutManager).findLastVisibleItemPosition()
      if (listApi?.isLoading() != true && lastVisibleItemPos != RecyclerView.NO_POSITION &&
        lastVisibleItemPos == (gridLayoutManager as GridLayoutManager).itemCount - 1) {
        if (listApi?.isAllowPaging() != false) {
          post(pageScrolledTask)
        }
      }
    } else if (linearLayoutManager != null) {
      val lastVisibleItemPos = linearLayoutManager!!.findLastVisibleItemPosition()

      // With no controller, both null-safe checks pass, so paging still reaches the listener; dy >
      // 0 limits this to downward scrolling.
      if (listApi?.isLoading() != true &&
        listApi?.isAllowPaging() != false &&
        dy > 0 &&
        lastVisibleItemPos != RecyclerView.NO_POSITION &&
        lastVisibleItemPos == linearLayoutManager!!.itemCount - 1) {
        post(pageScrolledTask)
      }
    } else if (staggeredGridLayoutManager != null) {
      // Returns one last-visible position per span, and the largest is used; spans showing [17,
      // 19] with 20 items give 19, which equals the last index.
      val lastVisibleItemPositions = staggeredGridLayoutManager!!.findLastVisibleItemPositions(null)
      if (lastVisibleItemPositions != null && listApi?.isAllowPaging() != false) {
        // An empty array gives NO_POSITION, which the check below rejects.
        val lastPos = lastVisibleItemPositions.maxOrNull() ?: RecyclerView.NO_POSITION
        if (listApi?.isLoading() != true &&
          dy > 0 &&
          lastPos != RecyclerView.NO_POSITION &&
          lastPos == staggeredGridLayoutManager!!.itemCount - 1) {
          post(pageScrolledTask)
        }
      }
    }
  }

  override fun notifyDataChanged() {
    adapter?.notifyDataSetChanged()
  }

  override fun notifyItemPayloadChanged(itemId: Int, payLoad: String?) {
    adapter?.notifyItemChanged(itemId, payLoad)
  }

  /**
   * The item id is ignored and the whole list is redrawn.
   */
  override fun notifyItemsChanged(itemId: Int) {
    adapter?.notifyDataSetChanged()
  }

  override fun notifyModelsChanged() {
    adapter?.notifyDataSetChanged()
  }

  /**
   * After a page arrives, the listener is called directly rather than through the posted task, so
   * a load check happens without waiting for another scroll.
   */
  override fun notifyPageChanged() {
    adapter?.notifyDataSetChanged()
    if (pageScrolledListener != null) {
      pageScrolledListener!!.loadIfNeeded()
    }
  }

  private fun notifyPageScrolled(recyclerView: CustomRecyclerview) {
    if (recyclerView.pageScrolledListener != null) {
      recyclerView.pageScrolledListener!!.loadIfNeeded()
    }
  }

  /**
   * Pairs with applyItemSpacing, which adds the same decoration back.
   */
  fun removeItemSpacing() {
    removeItemDecoration(mVerticalSpaceItemDecoration)
  }

  override fun onScrollStateChanged(state: Int) {
    super.onScrollStateChanged(state)
  }
}
