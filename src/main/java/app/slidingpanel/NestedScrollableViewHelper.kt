/*
 * Tells the sliding panel library how far its scrollable child is scrolled. For a ViewPager that
 * is sliding up, it checks the grid on the current sticker page instead of the pager itself. Any
 * other view reports 0.
 */
package app.slidingpanel

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager.widget.ViewPager
import app.log.Logger
import com.sothree.slidinguppanel.ScrollableViewHelper
import app.common.photobooth.adapter.StickerPagerAdapter
import app.common.photobooth.adapter.StickerGridFragment

class NestedScrollableViewHelper : ScrollableViewHelper() {

    private val logTag = "NestedSViewHelper"
    /**
     * When sliding up it returns 200 unless item 0 of the grid is fully visible. A first fully
     * visible position of 3, or -1 when no item is fully visible, gives 200, and 0 gives 0.
     */
    override fun getScrollableViewScrollPosition(
        scrollableView: View,
        isSlidingUp: Boolean
    ): Int {

        if (scrollableView is ViewPager) {
            return if (!isSlidingUp) {
                scrollableView.scrollY
            } else {
                // Assumes a StickerPagerAdapter whose current page is a
                // StickerGridFragment; any other type throws ClassCastException.
                val adapter = scrollableView.adapter as StickerPagerAdapter
                val fragment =
                    adapter.instantiateItem(scrollableView, scrollableView.currentItem) as StickerGridFragment
                // If the page has no recyclerView, the block is skipped and 0 is returned.
                var scrollY = 0
                fragment.recyclerView?.run {
                    val layoutManager = layoutManager as GridLayoutManager
                    val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
                    val firstCompletelyVisiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition()
                    Logger.d(logTag, "Sliding up %d %d", firstVisiblePosition, firstCompletelyVisiblePosition)
                    scrollY = if (firstCompletelyVisiblePosition != 0) 200 else 0

                }
                scrollY
            }
        }
        return 0
    }
}
