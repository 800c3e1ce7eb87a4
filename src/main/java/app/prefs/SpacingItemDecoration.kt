/*
 * Adds horizontal spacing to list items: every item gets spacing on its right, and only adapter
 * position 0 also gets it on its left, so gaps between neighbours are not doubled.
 */
package app.prefs

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect, view: View,
        parent: RecyclerView, state: RecyclerView.State
    ) {
        val position: Int = parent.getChildAdapterPosition(view)
        outRect.right = spacing
        //add left spacing only for the first item
        if (position == 0) {
            outRect.left = spacing
        } else {
            outRect.left = 0
        }
    }
}
