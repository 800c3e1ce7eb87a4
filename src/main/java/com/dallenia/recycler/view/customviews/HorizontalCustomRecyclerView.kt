/*
 * Shows a controller's models as a horizontal paged list. bindListApi registers the view with the
 * PagedModelController, installs a horizontal linear manager and wraps the models in an
 * ObservableListAdapter, and the controller's notify calls then refresh that adapter. Scrolling
 * right to the last item while the controller is not loading posts a task that calls
 * pageScrolledListener.loadIfNeeded.
 */
package com.dallenia.recycler.view.customviews

import adapter.ObservableListAdapter
import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.PagedModelController
import base.BaseRowItem
import io.PageScrollListener
import paging.PagedView

class HorizontalCustomRecyclerView : RecyclerView, PagedView {
  var mLayoutManager: LinearLayoutManager? = null
  var listApi: PagedModelController? = null
  private var adapter: ObservableListAdapter<BaseRowItem>? = null
  var pageScrolledListener: PageScrollListener? = null
  private val pageScrolledTask = Runnable { notifyPageScrolled(this@HorizontalCustomRecyclerView) }

  constructor(context: Context) : super(context)
  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

  /**
   * The models are asserted with !!, so a null controller or null models throws here.
   */
  fun bindListApi(recyclerListApi: PagedModelController?) {
    listApi = recyclerListApi
    listApi?.setListener(this)
    mLayoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
    layoutManager = mLayoutManager
    adapter = ObservableListAdapter<BaseRowItem>(listApi?.getModels()!!)
    setAdapter(adapter)
  }

  // Requests the next page once the last item becomes visible.
  override fun onScrolled(dx: Int, dy: Int) {
    super.onScrolled(dx, dy)
    if (mLayoutManager != null) {
      val lastVisibleItemPos = mLayoutManager?.findLastVisibleItemPosition()

      // Unlike the vertical list, this does not check isAllowPaging, and only rightward scrolls
      // (dx > 0) count.
      if (listApi?.isLoading() != true &&
        dx > 0 &&
        lastVisibleItemPos != RecyclerView.NO_POSITION &&
        lastVisibleItemPos == mLayoutManager?.itemCount?.minus(1)) {
        post(pageScrolledTask)
      }
    }
  }

  override fun notifyDataChanged() {
    adapter?.notifyDataSetChanged()
  }

  override fun notifyModelsChanged() {
    adapter?.notifyDataSetChanged()
  }

  /**
   * The listener is called directly after the refresh, so a load check happens without another
   * scroll.
   */
  override fun notifyPageChanged() {
    adapter?.notifyDataSetChanged()
    if (pageScrolledListener != null) {
      pageScrolledListener!!.loadIfNeeded()
    }
  }

  /**
   * The item id is ignored and the whole list is redrawn.
   */
  override fun notifyItemsChanged(itemId: Int) {
    adapter?.notifyDataSetChanged()
  }

  override fun notifyItemPayloadChanged(itemId: Int, payLoad: String?) {
    adapter?.notifyItemChanged(itemId, payLoad)
  }

  private fun notifyPageScrolled(recyclerView: HorizontalCustomRecyclerView) {
    if (recyclerView.pageScrolledListener != null) {
      recyclerView.pageScrolledListener!!.loadIfNeeded()
    }
  }
}
