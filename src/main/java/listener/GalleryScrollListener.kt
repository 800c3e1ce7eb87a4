/*
 * Watches touches on the thumbnail strip and, on a single tap over a child, reports that view and
 * its adapter position, without taking the touch from the list.
 */
package listener

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Tells the gallery which thumbnail of its strip was tapped. */
class GalleryScrollListener(context: Context, private val callback: ScrollCallback) : RecyclerView.SimpleOnItemTouchListener() {

    interface ScrollCallback {
        fun onThumbnailClick(view: View, position: Int)
    }

    private val taps = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        // Returning true marks a lift as a tap, so onTouchEvent returns true on that up event.
        override fun onSingleTapUp(e: MotionEvent) = true
    })

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        val child = rv.findChildViewUnder(e.x, e.y)
        if (child != null && taps.onTouchEvent(e)) callback.onThumbnailClick(child, rv.getChildAdapterPosition(child))
        // Always false, so scrolling and the children's own clicks carry on as usual.
        return false
    }
}
