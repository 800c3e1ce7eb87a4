/*
 * A Runnable posted by CustomRecyclerview that calls its page listener's onLoadNextPage, and does
 * nothing when no listener is set.
 */
package com.dallenia.recycler

class PageScrollRunnable(private val recyclerview: CustomRecyclerview) : Runnable{
    override fun run() {
        if (CustomRecyclerview.getPageScrolledListener(recyclerview)!=null) {
            CustomRecyclerview.getPageScrolledListener(recyclerview)?.onLoadNextPage()
        }
    }
}
