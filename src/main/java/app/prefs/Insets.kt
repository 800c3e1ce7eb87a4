package app.prefs

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A list decoration that puts the same space (in pixels) around every row. */
class Insets(private val left: Int, private val top: Int, private val right: Int, private val bottom: Int) :
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(left, top, right, bottom)
    }
}
