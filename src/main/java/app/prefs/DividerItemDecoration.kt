/*
 * Draws a divider from a drawable resource below every visible RecyclerView child, spanning the
 * list width inside its horizontal padding. Each divider starts at the child's bottom plus its
 * bottom margin and is as tall as the drawable's intrinsic height.
 */
package app.prefs

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

class DividerItemDecoration(ctx: Context, dividerRes: Int) : RecyclerView.ItemDecoration() {

    companion object {
        private val ATTRS = intArrayOf(android.R.attr.listDivider)
    }

    private var divider: Drawable? = ContextCompat.getDrawable(ctx, dividerRes)

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left: Int = parent.paddingLeft
        val right: Int = parent.width - parent.paddingRight

        val childCount: Int = parent.childCount
        for (i in 0 until childCount) {
            val child: View = parent.getChildAt(i)

            val params = child.layoutParams as RecyclerView.LayoutParams

            val top: Int = child.bottom + params.bottomMargin
            // If the resource could not be loaded, divider is null and nothing is drawn.
            divider?.let {
                val bottom: Int = top + it.intrinsicHeight

                it.setBounds(left, top, right, bottom)
                it.draw(canvas)
            }
        }
    }
}
