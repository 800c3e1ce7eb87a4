/*
 * A Runnable posted by HorizontalCustomRecyclerView that looks up the view's current listener when
 * run and calls onLoadNextPage if one is set.
 */
package com.dallenia.recycler

class ScrollCheckRunnable(private val recyclerView: HorizontalCustomRecyclerView) : Runnable {
    override fun run() {
        if (HorizontalCustomRecyclerView.getPageScrolledListener(recyclerView)!=null) {
            HorizontalCustomRecyclerView.getPageScrolledListener(recyclerView)?.onLoadNextPage()
        }
    }
}
